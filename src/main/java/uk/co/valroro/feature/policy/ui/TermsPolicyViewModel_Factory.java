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
   public Provider<SavedStateHandle> handleProvider;
   public Provider<AccountRepository> repositoryProvider;
   public Provider<ReportLegalDocuments> documentsProvider;
   public Provider<GetConfiguration> configurationProvider;

   /**
    * Lets callers build the view model from values they already hold, without providers.
    */
   public static TermsPolicyViewModel newInstance(SavedStateHandle handle, AccountRepository repository, ReportLegalDocuments documents, GetConfiguration configuration) {
      return new TermsPolicyViewModel(handle, repository, documents, configuration);
   }

   @Override
   public TermsPolicyViewModel get() {
      return newInstance((SavedStateHandle)this.handleProvider.get(), (AccountRepository)this.repositoryProvider.get(), (ReportLegalDocuments)this.documentsProvider.get(), (GetConfiguration)this.configurationProvider.get());
   }
}
