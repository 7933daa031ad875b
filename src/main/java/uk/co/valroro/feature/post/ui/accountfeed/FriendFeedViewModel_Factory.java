/*
 * Builds FriendFeedViewModel instances for the dependency graph. Ten Providers are stored at
 * construction. get draws one value from each, in the order the view model constructor expects,
 * and forwards them to newInstance. Unlike the account feed factory, the first argument is a
 * SavedStateHandle, passed alongside the application, the account, friend account, conversation
 * and friend-request repositories, the configuration, the widget and wall item factories, and the
 * wall posts source.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.FriendAccountRepository;
import uk.co.valroro.feature.account.domain.FriendRequestsRepository;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.message.data.ConversationsRepository;
import uk.co.valroro.feature.post.domain.GetWallPosts;
import uk.co.valroro.feature.post.ui.adapter.WallItem;
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FriendFeedViewModel_Factory implements Factory<FriendFeedViewModel> {
  /**
   * The SavedStateHandle Provider is queried afresh on each get, so every view model built here
   * receives whatever handle the Provider yields at that moment rather than one fixed when the
   * factory was made.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<FriendAccountRepository> friendAccountRepositoryProvider;

  private final Provider<ConversationsRepository> conversationsRepositoryProvider;

  private final Provider<FriendRequestsRepository> friendRequestsRepositoryProvider;

  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<WidgetCustomField.Factory> widgetFactoryProvider;

  private final Provider<GetWallPosts> wallPostsProvider;

  private final Provider<WallItem.Factory> wallItemFactoryProvider;

  /**
   * All ten parameter types differ, so wiring a Provider into the wrong slot is a compile error
   * rather than a silent swap; this order must stay in step with create, get and newInstance.
   */
  public FriendFeedViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider, Provider<AccountRepository> accountRepositoryProvider,
      Provider<FriendAccountRepository> friendAccountRepositoryProvider,
      Provider<ConversationsRepository> conversationsRepositoryProvider,
      Provider<FriendRequestsRepository> friendRequestsRepositoryProvider,
      Provider<GetConfiguration> configurationProvider,
      Provider<WidgetCustomField.Factory> widgetFactoryProvider,
      Provider<GetWallPosts> wallPostsProvider,
      Provider<WallItem.Factory> wallItemFactoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationProvider = applicationProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.friendAccountRepositoryProvider = friendAccountRepositoryProvider;
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
    this.friendRequestsRepositoryProvider = friendRequestsRepositoryProvider;
    this.configurationProvider = configurationProvider;
    this.widgetFactoryProvider = widgetFactoryProvider;
    this.wallPostsProvider = wallPostsProvider;
    this.wallItemFactoryProvider = wallItemFactoryProvider;
  }

  /**
   * Each call makes a new FriendFeedViewModel and nothing is cached here; whether two instances
   * share a repository depends only on how each Provider is scoped.
   */
  @Override
  public FriendFeedViewModel get() {
    return newInstance(savedStateHandleProvider.get(), applicationProvider.get(), accountRepositoryProvider.get(), friendAccountRepositoryProvider.get(), conversationsRepositoryProvider.get(), friendRequestsRepositoryProvider.get(), configurationProvider.get(), widgetFactoryProvider.get(), wallPostsProvider.get(), wallItemFactoryProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same parameter order; it returns a new factory
   * every time and checks nothing for null, so a null Provider fails only inside get.
   */
  public static FriendFeedViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider, Provider<AccountRepository> accountRepositoryProvider,
      Provider<FriendAccountRepository> friendAccountRepositoryProvider,
      Provider<ConversationsRepository> conversationsRepositoryProvider,
      Provider<FriendRequestsRepository> friendRequestsRepositoryProvider,
      Provider<GetConfiguration> configurationProvider,
      Provider<WidgetCustomField.Factory> widgetFactoryProvider,
      Provider<GetWallPosts> wallPostsProvider,
      Provider<WallItem.Factory> wallItemFactoryProvider) {
    return new FriendFeedViewModel_Factory(savedStateHandleProvider, applicationProvider, accountRepositoryProvider, friendAccountRepositoryProvider, conversationsRepositoryProvider, friendRequestsRepositoryProvider, configurationProvider, widgetFactoryProvider, wallPostsProvider, wallItemFactoryProvider);
  }

  /**
   * Calls the view model constructor directly, so an instance can be built from ready values,
   * including a SavedStateHandle, without going through any Provider.
   */
  public static FriendFeedViewModel newInstance(SavedStateHandle savedStateHandle,
      Application application, AccountRepository accountRepository,
      FriendAccountRepository friendAccountRepository,
      ConversationsRepository conversationsRepository,
      FriendRequestsRepository friendRequestsRepository, GetConfiguration configuration,
      WidgetCustomField.Factory widgetFactory, GetWallPosts wallPosts,
      WallItem.Factory wallItemFactory) {
    return new FriendFeedViewModel(savedStateHandle, application, accountRepository, friendAccountRepository, conversationsRepository, friendRequestsRepository, configuration, widgetFactory, wallPosts, wallItemFactory);
  }
}
