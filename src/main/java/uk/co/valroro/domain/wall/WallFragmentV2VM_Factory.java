/*
 * Creates WallFragmentV2VM instances from fifteen providers. get reads one value from each
 * provider in constructor order, casts each value to its parameter type and passes them all to
 * newInstance. newInstance just calls the constructor. No instance is kept between calls, so each
 * get builds a new view model.
 */
package uk.co.valroro.domain.wall;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;
import uk.co.valroro.domain.groupInfo.MemberGroup;
import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.group.domain.GetGroup;
import uk.co.valroro.feature.group.domain.GroupsRepository;
import uk.co.valroro.feature.hashtag.domain.GetFollowedHashtags;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.feature.post.domain.PostsRepositoryV2;
import uk.co.valroro.feature.startup.domain.SubscriptionRepository;
import uk.co.valroro.heptic.Heptic;
import uk.co.valroro.kernel.subscription.SubscriptionVM;
import uk.co.valroro.widgets.wall.group.HasScheduledPosts;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WallFragmentV2VM_Factory implements Factory<WallFragmentV2VM> {
  /**
   * Each field is declared as a raw Provider, so the type is fixed only by the cast in get. The
   * field order mirrors the constructor's parameter order.
   */
  public Provider savedStateHandleProvider;

  public Provider subscriptionRepositoryProvider;

  public Provider groupsRepositoryProvider;

  public Provider getGroupProvider;

  public Provider accountRepositoryProvider;

  public Provider discipleEventBusProvider;

  public Provider subscriptionVMProvider;

  public Provider hasScheduledPostsProvider;

  public Provider applicationProvider;

  public Provider memberGroupFactoryProvider;

  public Provider getConfigurationProvider;

  public Provider getFollowedHashtagsProvider;

  public Provider getPaywallProvider;

  public Provider hepticProvider;

  public Provider postsRepositoryV2Provider;

  @Override
  public WallFragmentV2VM get() {
    // Each provider is asked once per call, and its value is cast to the type at the same position
    // in newInstance. For example, the value from memberGroupFactoryProvider must be a
    // MemberGroup.Factory, because it fills the tenth parameter. A provider that returns another
    // type fails here with ClassCastException before the constructor runs.
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(), (SubscriptionRepository) subscriptionRepositoryProvider.get(), (GroupsRepository) groupsRepositoryProvider.get(), (GetGroup) getGroupProvider.get(), (AccountRepository) accountRepositoryProvider.get(), (DiscipleEventBus) discipleEventBusProvider.get(), (SubscriptionVM) subscriptionVMProvider.get(), (HasScheduledPosts) hasScheduledPostsProvider.get(), (Application) applicationProvider.get(), (MemberGroup.Factory) memberGroupFactoryProvider.get(), (GetConfiguration) getConfigurationProvider.get(), (GetFollowedHashtags) getFollowedHashtagsProvider.get(), (GetPaywall) getPaywallProvider.get(), (Heptic) hepticProvider.get(), (PostsRepositoryV2) postsRepositoryV2Provider.get());
  }

  /**
   * The static form builds the view model from already resolved dependencies. The arguments pass
   * straight through in the same order to the constructor.
   */
  public static WallFragmentV2VM newInstance(SavedStateHandle savedStateHandle,
      SubscriptionRepository subscriptionRepository, GroupsRepository groupsRepository,
      GetGroup getGroup, AccountRepository accountRepository, DiscipleEventBus discipleEventBus,
      SubscriptionVM subscriptionVM, HasScheduledPosts hasScheduledPosts, Application application,
      MemberGroup.Factory memberGroupFactory, GetConfiguration getConfiguration,
      GetFollowedHashtags getFollowedHashtags, GetPaywall getPaywall, Heptic heptic,
      PostsRepositoryV2 postsRepositoryV2) {
    return new WallFragmentV2VM(savedStateHandle, subscriptionRepository, groupsRepository, getGroup, accountRepository, discipleEventBus, subscriptionVM, hasScheduledPosts, application, memberGroupFactory, getConfiguration, getFollowedHashtags, getPaywall, heptic, postsRepositoryV2);
  }
}
