/*
 * Builds MembersDirectoryVM and holds a Provider for each of its five constructor dependencies.
 * get() asks every provider once per call and passes the results to newInstance, which is the one
 * place the VM constructor is called. The constructor and create take the providers in the same
 * order in which the VM constructor takes its arguments.
 */
package uk.co.valroro.feature.member.ui.directory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.group.domain.MembersRepository;
import uk.co.valroro.feature.member.data.FiltersDataSource;
import uk.co.valroro.feature.member.domain.CreateConversation;
import uk.co.valroro.feature.member.ui.filter.MembersSearchParamFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MembersDirectoryVM_Factory implements Factory<MembersDirectoryVM> {
  /**
   * The provider is kept instead of a resolved repository, so the dependency is looked up each
   * time get() runs, not when the factory is built.
   */
  private final Provider<MembersRepository> repositoryProvider;

  private final Provider<FiltersDataSource> filtersDataSourceProvider;

  private final Provider<CreateConversation> conversationProvider;

  private final Provider<MemberDirectoryListItem.Factory> listItemFactoryProvider;

  private final Provider<MembersSearchParamFactory> searchParamFactoryProvider;

  public MembersDirectoryVM_Factory(Provider<MembersRepository> repositoryProvider,
      Provider<FiltersDataSource> filtersDataSourceProvider,
      Provider<CreateConversation> conversationProvider,
      Provider<MemberDirectoryListItem.Factory> listItemFactoryProvider,
      Provider<MembersSearchParamFactory> searchParamFactoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.filtersDataSourceProvider = filtersDataSourceProvider;
    this.conversationProvider = conversationProvider;
    this.listItemFactoryProvider = listItemFactoryProvider;
    this.searchParamFactoryProvider = searchParamFactoryProvider;
  }

  @Override
  public MembersDirectoryVM get() {
    // This factory stores no VM, so each call constructs a new MembersDirectoryVM and draws fresh
    // values from all five providers.
    return newInstance(repositoryProvider.get(), filtersDataSourceProvider.get(), conversationProvider.get(), listItemFactoryProvider.get(), searchParamFactoryProvider.get());
  }

  public static MembersDirectoryVM_Factory create(Provider<MembersRepository> repositoryProvider,
      Provider<FiltersDataSource> filtersDataSourceProvider,
      Provider<CreateConversation> conversationProvider,
      Provider<MemberDirectoryListItem.Factory> listItemFactoryProvider,
      Provider<MembersSearchParamFactory> searchParamFactoryProvider) {
    return new MembersDirectoryVM_Factory(repositoryProvider, filtersDataSourceProvider, conversationProvider, listItemFactoryProvider, searchParamFactoryProvider);
  }

  public static MembersDirectoryVM newInstance(MembersRepository repository,
      FiltersDataSource filtersDataSource, CreateConversation conversation,
      MemberDirectoryListItem.Factory listItemFactory,
      MembersSearchParamFactory searchParamFactory) {
    // The arguments must stay in the VM constructor's order, with the repository and the filters
    // data source first and the search-param factory last.
    return new MembersDirectoryVM(repository, filtersDataSource, conversation, listItemFactory, searchParamFactory);
  }
}
