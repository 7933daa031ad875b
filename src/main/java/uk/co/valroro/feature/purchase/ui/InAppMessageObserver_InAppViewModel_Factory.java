/*
 * Produces InAppMessageObserver.InAppViewModel objects for Dagger from a provider of the in-app
 * message observer use case. No scope is declared, so each get() call creates a new view model
 * with a freshly requested ObserveInAppMessage.
 */
package uk.co.valroro.feature.purchase.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.purchase.domain.ObserveInAppMessage;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InAppMessageObserver_InAppViewModel_Factory implements Factory<InAppMessageObserver.InAppViewModel> {
  private final Provider<ObserveInAppMessage> observeMessageProvider;

  public InAppMessageObserver_InAppViewModel_Factory(
      Provider<ObserveInAppMessage> observeMessageProvider) {
    this.observeMessageProvider = observeMessageProvider;
  }

  @Override
  public InAppMessageObserver.InAppViewModel get() {
    return newInstance(observeMessageProvider.get());
  }

  public static InAppMessageObserver_InAppViewModel_Factory create(
      Provider<ObserveInAppMessage> observeMessageProvider) {
    return new InAppMessageObserver_InAppViewModel_Factory(observeMessageProvider);
  }

  /**
   * Static helper that skips the provider and passes an existing ObserveInAppMessage straight to
   * the view model's constructor.
   */
  public static InAppMessageObserver.InAppViewModel newInstance(
      ObserveInAppMessage observeMessage) {
    return new InAppMessageObserver.InAppViewModel(observeMessage);
  }
}
