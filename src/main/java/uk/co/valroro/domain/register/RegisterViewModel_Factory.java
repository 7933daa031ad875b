/*
 * Builds a RegisterViewModel from eight dependencies held in raw Provider fields:
 * SavedStateHandle, AccountRepository, GetPaywall, IsPremiumApp, RestoreOwnedSubscriptions,
 * ReportLegalDocuments, GetConfiguration and AppEvents. get() reads each provider once, casts each
 * value to the type newInstance expects, and constructs the view model through newInstance.
 */
package uk.co.valroro.domain.register;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.configuration.domain.IsPremiumApp;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions;
import uk.co.valroro.feature.policy.data.ReportLegalDocuments;
import uk.co.valroro.lib.appevents.AppEvents;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RegisterViewModel_Factory implements Factory<RegisterViewModel> {
  public Provider handleProvider;

  public Provider repositoryProvider;

  public Provider paywallProvider;

  public Provider isPremiumAppProvider;

  public Provider subscriptionsProvider;

  public Provider documentsProvider;

  public Provider configurationProvider;

  public Provider eventsProvider;

  @Override
  public RegisterViewModel get() {
    // The fields are raw Provider, so types are checked only by these casts at run time: a
    // provider that yields the wrong type fails here with a ClassCastException, not at compile
    // time. Argument order must match the constructor's parameter order.
    return newInstance((SavedStateHandle) handleProvider.get(), (AccountRepository) repositoryProvider.get(),
        (GetPaywall) paywallProvider.get(), (IsPremiumApp) isPremiumAppProvider.get(),
        (RestoreOwnedSubscriptions) subscriptionsProvider.get(), (ReportLegalDocuments) documentsProvider.get(),
        (GetConfiguration) configurationProvider.get(), (AppEvents) eventsProvider.get());
  }

  public static RegisterViewModel newInstance(SavedStateHandle handle,
      AccountRepository repository, GetPaywall paywall, IsPremiumApp isPremiumApp,
      RestoreOwnedSubscriptions subscriptions, ReportLegalDocuments documents,
      GetConfiguration configuration, AppEvents events) {
    // Static so a caller holding the dependencies can build the view model without a factory
    // instance.
    return new RegisterViewModel(handle, repository, paywall, isPremiumApp, subscriptions, documents, configuration, events);
  }
}
