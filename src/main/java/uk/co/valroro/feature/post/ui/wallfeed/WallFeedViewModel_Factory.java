/*
 * Builds WallFeedViewModel from eight dependencies: GetWallPosts, GroupsRepository,
 * HasScheduledPosts, GetConfiguration, MemberGroup.Factory, WallItem.Factory, AccountRepository
 * and ProcessingPosts. The constructor and create() only store providers, so nothing is built
 * until get(). get() reads every provider once and passes the values in a fixed order to
 * newInstance, which calls the WallFeedViewModel constructor.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.group.domain.GroupsRepository;
import uk.co.valroro.feature.member.ui.groupInfo.MemberGroup;
import uk.co.valroro.feature.post.domain.GetWallPosts;
import uk.co.valroro.feature.post.ui.adapter.WallItem;
import uk.co.valroro.feature.post.ui.create.ProcessingPosts;
import uk.co.valroro.feature.post.ui.widgets.wall.group.HasScheduledPosts;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WallFeedViewModel_Factory implements Factory<WallFeedViewModel> {
  private final Provider<GetWallPosts> getWallPostsProvider;

  private final Provider<GroupsRepository> groupsRepositoryProvider;

  private final Provider<HasScheduledPosts> hasScheduledPostsProvider;

  private final Provider<GetConfiguration> getConfigurationProvider;

  private final Provider<MemberGroup.Factory> memberGroupFactoryProvider;

  private final Provider<WallItem.Factory> wallItemFactoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ProcessingPosts> processingPostsProvider;

  /**
   * Stores the providers without calling them, so a dependency that fails to build only fails when
   * get() runs.
   */
  public WallFeedViewModel_Factory(Provider<GetWallPosts> getWallPostsProvider,
      Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<HasScheduledPosts> hasScheduledPostsProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<MemberGroup.Factory> memberGroupFactoryProvider,
      Provider<WallItem.Factory> wallItemFactoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ProcessingPosts> processingPostsProvider) {
    this.getWallPostsProvider = getWallPostsProvider;
    this.groupsRepositoryProvider = groupsRepositoryProvider;
    this.hasScheduledPostsProvider = hasScheduledPostsProvider;
    this.getConfigurationProvider = getConfigurationProvider;
    this.memberGroupFactoryProvider = memberGroupFactoryProvider;
    this.wallItemFactoryProvider = wallItemFactoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.processingPostsProvider = processingPostsProvider;
  }

  @Override
  public WallFeedViewModel get() {
    // Each call asks every provider again, so a new ViewModel may receive new dependency instances
    // unless a provider is scoped. The eight parameter types are all different, so passing the
    // arguments in the wrong order would not compile.
    return newInstance(getWallPostsProvider.get(), groupsRepositoryProvider.get(), hasScheduledPostsProvider.get(), getConfigurationProvider.get(), memberGroupFactoryProvider.get(), wallItemFactoryProvider.get(), accountRepositoryProvider.get(), processingPostsProvider.get());
  }

  /**
   * Static counterpart of the constructor that takes the same eight providers in the same order.
   */
  public static WallFeedViewModel_Factory create(Provider<GetWallPosts> getWallPostsProvider,
      Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<HasScheduledPosts> hasScheduledPostsProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<MemberGroup.Factory> memberGroupFactoryProvider,
      Provider<WallItem.Factory> wallItemFactoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ProcessingPosts> processingPostsProvider) {
    return new WallFeedViewModel_Factory(getWallPostsProvider, groupsRepositoryProvider, hasScheduledPostsProvider, getConfigurationProvider, memberGroupFactoryProvider, wallItemFactoryProvider, accountRepositoryProvider, processingPostsProvider);
  }

  /**
   * Bypasses providers, so a caller already holding the eight values can build the ViewModel
   * directly, in the same argument order as the constructor.
   */
  public static WallFeedViewModel newInstance(GetWallPosts getWallPosts,
      GroupsRepository groupsRepository, HasScheduledPosts hasScheduledPosts,
      GetConfiguration getConfiguration, MemberGroup.Factory memberGroupFactory,
      WallItem.Factory wallItemFactory, AccountRepository accountRepository,
      ProcessingPosts processingPosts) {
    return new WallFeedViewModel(getWallPosts, groupsRepository, hasScheduledPosts, getConfiguration, memberGroupFactory, wallItemFactory, accountRepository, processingPosts);
  }
}
