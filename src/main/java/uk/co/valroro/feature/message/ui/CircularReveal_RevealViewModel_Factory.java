/*
 * Dagger Factory for CircularReveal.RevealViewModel, whose only dependency is a SavedStateHandle.
 * get asks the provider for a handle on every call and wraps it in a new view model through
 * newInstance, while create only stores the provider.
 */
package uk.co.valroro.feature.message.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CircularReveal_RevealViewModel_Factory implements Factory<CircularReveal.RevealViewModel> {
  private final Provider<SavedStateHandle> handleProvider;

  public CircularReveal_RevealViewModel_Factory(Provider<SavedStateHandle> handleProvider) {
    this.handleProvider = handleProvider;
  }

  @Override
  public CircularReveal.RevealViewModel get() {
    return newInstance(handleProvider.get());
  }

  public static CircularReveal_RevealViewModel_Factory create(
      Provider<SavedStateHandle> handleProvider) {
    return new CircularReveal_RevealViewModel_Factory(handleProvider);
  }

  public static CircularReveal.RevealViewModel newInstance(SavedStateHandle handle) {
    return new CircularReveal.RevealViewModel(handle);
  }
}
