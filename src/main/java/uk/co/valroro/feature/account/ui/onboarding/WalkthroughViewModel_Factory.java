/*
 * Dagger factory that builds WalkthroughViewModel from five providers, including a
 * SavedStateHandle and the Application. The constructor and create both store the providers; get
 * resolves all five on each call and hands them to newInstance, which calls the view model
 * constructor.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.onboarding.GetWalkthroughContext;
import uk.co.valroro.feature.account.domain.onboarding.MarkStepAsSeen;
import uk.co.valroro.lib.appevents.AppEvents;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WalkthroughViewModel_Factory implements Factory<WalkthroughViewModel> {
  /**
   * Resolved on every get, so each view model built receives whatever handle this provider returns
   * at that time.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<GetWalkthroughContext> walkthroughContextProvider;

  private final Provider<MarkStepAsSeen> markStepAsSeenProvider;

  private final Provider<AppEvents> appEventsProvider;

  public WalkthroughViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider,
      Provider<GetWalkthroughContext> walkthroughContextProvider,
      Provider<MarkStepAsSeen> markStepAsSeenProvider, Provider<AppEvents> appEventsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationProvider = applicationProvider;
    this.walkthroughContextProvider = walkthroughContextProvider;
    this.markStepAsSeenProvider = markStepAsSeenProvider;
    this.appEventsProvider = appEventsProvider;
  }

  @Override
  public WalkthroughViewModel get() {
    // Values pass in newInstance's order: saved state, application, walkthrough context,
    // mark-step-as-seen, then app events; the five distinct types make a swap fail to compile.
    return newInstance(savedStateHandleProvider.get(), applicationProvider.get(), walkthroughContextProvider.get(), markStepAsSeenProvider.get(), appEventsProvider.get());
  }

  public static WalkthroughViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider,
      Provider<GetWalkthroughContext> walkthroughContextProvider,
      Provider<MarkStepAsSeen> markStepAsSeenProvider, Provider<AppEvents> appEventsProvider) {
    // Returns a new factory on each call and keeps no shared instance, unlike the key-set
    // factories.
    return new WalkthroughViewModel_Factory(savedStateHandleProvider, applicationProvider, walkthroughContextProvider, markStepAsSeenProvider, appEventsProvider);
  }

  public static WalkthroughViewModel newInstance(SavedStateHandle savedStateHandle,
      Application application, GetWalkthroughContext walkthroughContext,
      MarkStepAsSeen markStepAsSeen, AppEvents appEvents) {
    // Builds the view model from ready values without touching the providers, so get and any
    // direct caller share one construction path.
    return new WalkthroughViewModel(savedStateHandle, application, walkthroughContext, markStepAsSeen, appEvents);
  }
}
