/*
 * Dagger factory that assembles a RegisterViewModel from seven dependencies: SavedStateHandle,
 * AccountRepository, ReportLegalDocuments, GetConfiguration, RestoreOwnedSubscriptions, AppEvents
 * and GcmManager. The constructor and create only keep the providers, and nothing is resolved
 * until get. get pulls one value from each provider and passes them to newInstance, the single
 * place that calls the RegisterViewModel constructor.
 */
package uk.co.valroro.feature.account.ui.register;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.data.policy.ReportLegalDocuments;
import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.ui.gcm.GcmManager;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions;
import uk.co.valroro.lib.appevents.AppEvents;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RegisterViewModel_Factory implements Factory<RegisterViewModel> {
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    private final Provider<AccountRepository> repositoryProvider;

    private final Provider<ReportLegalDocuments> documentsProvider;

    private final Provider<GetConfiguration> configurationProvider;

    private final Provider<RestoreOwnedSubscriptions> subscriptionsProvider;

    private final Provider<AppEvents> eventsProvider;

    private final Provider<GcmManager> managerProvider;

    /**
     * The same seven-parameter order is used here, in create, in get and in newInstance. All seven
     * types differ, so a misordered argument fails to compile instead of wiring the wrong
     * dependency.
     */
    public RegisterViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<AccountRepository> repositoryProvider,
            Provider<ReportLegalDocuments> documentsProvider,
            Provider<GetConfiguration> configurationProvider,
            Provider<RestoreOwnedSubscriptions> subscriptionsProvider,
            Provider<AppEvents> eventsProvider, Provider<GcmManager> managerProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.repositoryProvider = repositoryProvider;
        this.documentsProvider = documentsProvider;
        this.configurationProvider = configurationProvider;
        this.subscriptionsProvider = subscriptionsProvider;
        this.eventsProvider = eventsProvider;
        this.managerProvider = managerProvider;
    }

    @Override
    public RegisterViewModel get() {
        // Each call fetches every dependency again and builds a new view model. Whether those
        // dependencies are shared across view models depends only on each provider's binding.
        return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), documentsProvider.get(), configurationProvider.get(), subscriptionsProvider.get(), eventsProvider.get(), managerProvider.get());
    }

    /**
     * Equivalent to calling the constructor with the same providers.
     */
    public static RegisterViewModel_Factory create(
            Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<AccountRepository> repositoryProvider,
            Provider<ReportLegalDocuments> documentsProvider,
            Provider<GetConfiguration> configurationProvider,
            Provider<RestoreOwnedSubscriptions> subscriptionsProvider,
            Provider<AppEvents> eventsProvider, Provider<GcmManager> managerProvider) {
        return new RegisterViewModel_Factory(savedStateHandleProvider, repositoryProvider, documentsProvider, configurationProvider, subscriptionsProvider, eventsProvider, managerProvider);
    }

    /**
     * Static, so a caller already holding all seven values can build the view model with no
     * providers involved.
     */
    public static RegisterViewModel newInstance(SavedStateHandle savedStateHandle,
            AccountRepository accountRepository, ReportLegalDocuments documents,
            GetConfiguration configuration, RestoreOwnedSubscriptions subscriptions,
            AppEvents appEvents, GcmManager gcmManager) {
        return new RegisterViewModel(savedStateHandle, accountRepository, documents, configuration, subscriptions, appEvents, gcmManager);
    }
}
