/*
 * Builds FriendFeedViewModel instances from thirteen providers, including the SavedStateHandle of
 * the view model being created. get resolves every provider on each call and passes the values by
 * position to newInstance, which calls the view model constructor. The argument order in get,
 * newInstance and the constructor must stay aligned. Several parameters share a role, such as the
 * account, friend account, friend request and conversation repositories, so a swap in order would
 * have to be caught by type. Each call to get builds a new view model through new.
 */
package uk.co.valroro.domain.wall.account;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;
import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.FriendAccountRepository;
import uk.co.valroro.feature.account.domain.FriendRequestsRepository;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.message.data.ConversationsRepository;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.feature.post.domain.PostsRepositoryV2;
import uk.co.valroro.feature.startup.domain.SubscriptionRepository;
import uk.co.valroro.heptic.Heptic;
import uk.co.valroro.widgets.account.WidgetCustomField;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FriendFeedViewModel_Factory implements Factory<FriendFeedViewModel> {
  @Override
  public FriendFeedViewModel get() {
    return newInstance(savedStateHandleProvider.get(), applicationProvider.get(), accountRepositoryProvider.get(), friendAccountRepositoryProvider.get(), conversationsRepositoryProvider.get(), friendRequestsRepositoryProvider.get(), getConfigurationProvider.get(), eventBusProvider.get(), subscriptionRepositoryProvider.get(), widgetCustomFieldFactoryProvider.get(), postsRepositoryProvider.get(), getPaywallProvider.get(), hepticProvider.get());
  }

  /**
   * The SavedStateHandle comes first in the constructor order, and get resolves it like any other
   * dependency.
   */
  public Provider<SavedStateHandle> savedStateHandleProvider;

  public Provider<Application> applicationProvider;

  public Provider<AccountRepository> accountRepositoryProvider;

  public Provider<FriendAccountRepository> friendAccountRepositoryProvider;

  public Provider<ConversationsRepository> conversationsRepositoryProvider;

  public Provider<FriendRequestsRepository> friendRequestsRepositoryProvider;

  /**
   * The provider fields are public and non-final, so a provider can be replaced after
   * construction; get always uses the value stored when it runs.
   */
  public Provider<GetConfiguration> getConfigurationProvider;

  public Provider<DiscipleEventBus> eventBusProvider;

  public Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  public Provider<WidgetCustomField.Factory> widgetCustomFieldFactoryProvider;

  public Provider<PostsRepositoryV2> postsRepositoryProvider;

  public Provider<GetPaywall> getPaywallProvider;

  public Provider<Heptic> hepticProvider;

  /**
   * Stores each provider unchanged without resolving anything, so a failing dependency only
   * appears when get is called, not when the factory is built.
   */
  public FriendFeedViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<FriendAccountRepository> friendAccountRepositoryProvider,
      Provider<ConversationsRepository> conversationsRepositoryProvider,
      Provider<FriendRequestsRepository> friendRequestsRepositoryProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<DiscipleEventBus> eventBusProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<WidgetCustomField.Factory> widgetCustomFieldFactoryProvider,
      Provider<PostsRepositoryV2> postsRepositoryProvider, Provider<GetPaywall> getPaywallProvider,
      Provider<Heptic> hepticProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationProvider = applicationProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.friendAccountRepositoryProvider = friendAccountRepositoryProvider;
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
    this.friendRequestsRepositoryProvider = friendRequestsRepositoryProvider;
    this.getConfigurationProvider = getConfigurationProvider;
    this.eventBusProvider = eventBusProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.widgetCustomFieldFactoryProvider = widgetCustomFieldFactoryProvider;
    this.postsRepositoryProvider = postsRepositoryProvider;
    this.getPaywallProvider = getPaywallProvider;
    this.hepticProvider = hepticProvider;
  }

  /**
   * Public and static so that a caller with concrete dependencies, including a SavedStateHandle,
   * can build the view model directly. Its thirteen parameters mirror the FriendFeedViewModel
   * constructor in the same order, and new runs on every call.
   */
  public static FriendFeedViewModel newInstance(SavedStateHandle savedStateHandle,
      Application application, AccountRepository accountRepository,
      FriendAccountRepository friendAccountRepository,
      ConversationsRepository conversationsRepository,
      FriendRequestsRepository friendRequestsRepository, GetConfiguration getConfiguration,
      DiscipleEventBus eventBus, SubscriptionRepository subscriptionRepository,
      WidgetCustomField.Factory widgetCustomFieldFactory, PostsRepositoryV2 postsRepository,
      GetPaywall getPaywall, Heptic heptic) {
    return new FriendFeedViewModel(savedStateHandle, application, accountRepository, friendAccountRepository, conversationsRepository, friendRequestsRepository, getConfiguration, eventBus, subscriptionRepository, widgetCustomFieldFactory, postsRepository, getPaywall, heptic);
  }
}
