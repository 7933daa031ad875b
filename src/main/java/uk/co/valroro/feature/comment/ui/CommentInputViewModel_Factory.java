/*
 * Supplies CommentInputViewModel objects to Dagger from a SavedStateHandle provider and a
 * GetConfiguration provider. get() reads both providers and hands the values to newInstance, which
 * calls the view model constructor. create wraps the two providers in a new factory.
 */
package uk.co.valroro.feature.comment.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CommentInputViewModel_Factory implements Factory<CommentInputViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetConfiguration> getConfigurationProvider;

  public CommentInputViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetConfiguration> getConfigurationProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getConfigurationProvider = getConfigurationProvider;
  }

  @Override
  public CommentInputViewModel get() {
    // Nothing is cached here, so each call builds a new view model with whatever the providers
    // return at that moment.
    return newInstance(savedStateHandleProvider.get(), getConfigurationProvider.get());
  }

  public static CommentInputViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetConfiguration> getConfigurationProvider) {
    return new CommentInputViewModel_Factory(savedStateHandleProvider, getConfigurationProvider);
  }

  // Static entry point for callers that already hold both dependencies and need no factory
  // instance.
  public static CommentInputViewModel newInstance(SavedStateHandle savedStateHandle,
      GetConfiguration getConfiguration) {
    return new CommentInputViewModel(savedStateHandle, getConfiguration);
  }
}
