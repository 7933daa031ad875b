/*
 * Dagger factory that builds a TermsPolicyViewModel from four providers: SavedStateHandle,
 * GetConfiguration, GetTermsPolicyState and ReportLegalDocuments. The constructor and create only
 * store the providers, and nothing is resolved until get. get reads one value from each provider
 * and passes them to newInstance, which is the one place that calls the view model constructor.
 */
package uk.co.valroro.feature.account.ui.policy;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.data.policy.ReportLegalDocuments;
import uk.co.valroro.feature.account.domain.policy.GetTermsPolicyState;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TermsPolicyViewModel_Factory implements Factory<TermsPolicyViewModel> {
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    private final Provider<GetConfiguration> configurationProvider;

    private final Provider<GetTermsPolicyState> stateProvider;

    private final Provider<ReportLegalDocuments> documentsProvider;

    /**
     * The four parameter types are all different, so passing providers in the wrong order fails to
     * compile rather than wiring the wrong dependency.
     */
    public TermsPolicyViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<GetConfiguration> configurationProvider,
            Provider<GetTermsPolicyState> stateProvider,
            Provider<ReportLegalDocuments> documentsProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.configurationProvider = configurationProvider;
        this.stateProvider = stateProvider;
        this.documentsProvider = documentsProvider;
    }

    @Override
    public TermsPolicyViewModel get() {
        // Every call reads each provider again and builds a new view model. Whether the
        // dependencies are shared between view models depends only on how each provider is bound.
        return newInstance(savedStateHandleProvider.get(), configurationProvider.get(), stateProvider.get(), documentsProvider.get());
    }

    public static TermsPolicyViewModel_Factory create(
            Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<GetConfiguration> configurationProvider,
            Provider<GetTermsPolicyState> stateProvider,
            Provider<ReportLegalDocuments> documentsProvider) {
        return new TermsPolicyViewModel_Factory(savedStateHandleProvider, configurationProvider, stateProvider, documentsProvider);
    }

    /**
     * Static, so a caller holding the four values can build the view model without providers. The
     * argument order must match the TermsPolicyViewModel constructor.
     */
    public static TermsPolicyViewModel newInstance(SavedStateHandle savedStateHandle,
            GetConfiguration configuration, GetTermsPolicyState state,
            ReportLegalDocuments documents) {
        return new TermsPolicyViewModel(savedStateHandle, configuration, state, documents);
    }
}
