/*
 * Dagger factory for TermsPolicyViewModel, holding one provider per constructor argument: a
 * SavedStateHandle, an AccountRepository, ReportLegalDocuments and GetConfiguration. get() pulls
 * one value from each provider in constructor order and passes them to newInstance, which calls
 * the view-model constructor directly. create only forwards to this factory's constructor.
 */
package uk.co.valroro.feature.policy.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.policy.data.ReportLegalDocuments;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TermsPolicyViewModel_Factory implements Factory<TermsPolicyViewModel> {
   private final Provider<SavedStateHandle> handleProvider;
   private final Provider<AccountRepository> repositoryProvider;
   private final Provider<ReportLegalDocuments> documentsProvider;
   private final Provider<GetConfiguration> configurationProvider;

   /**
    * Only the providers are stored, so every get() builds a new view model from freshly provided
    * arguments.
    */
   public TermsPolicyViewModel_Factory(Provider<SavedStateHandle> handleProvider, Provider<AccountRepository> repositoryProvider, Provider<ReportLegalDocuments> documentsProvider, Provider<GetConfiguration> configurationProvider) {
      this.handleProvider = handleProvider;
      this.repositoryProvider = repositoryProvider;
      this.documentsProvider = documentsProvider;
      this.configurationProvider = configurationProvider;
   }

   public static TermsPolicyViewModel_Factory create(Provider<SavedStateHandle> handleProvider, Provider<AccountRepository> repositoryProvider, Provider<ReportLegalDocuments> documentsProvider, Provider<GetConfiguration> configurationProvider) {
      return new TermsPolicyViewModel_Factory(handleProvider, repositoryProvider, documentsProvider, configurationProvider);
   }

   /**
    * Takes already-built arguments, so a view model can be made without any providers.
    */
   public static TermsPolicyViewModel newInstance(SavedStateHandle handle, AccountRepository repository, ReportLegalDocuments documents, GetConfiguration configuration) {
      return new TermsPolicyViewModel(handle, repository, documents, configuration);
   }

   @Override
   public TermsPolicyViewModel get() {
      // Each provider is called exactly once per get(), in the constructor's argument order.
      return newInstance((SavedStateHandle)this.handleProvider.get(), (AccountRepository)this.repositoryProvider.get(), (ReportLegalDocuments)this.documentsProvider.get(), (GetConfiguration)this.configurationProvider.get());
   }
}
