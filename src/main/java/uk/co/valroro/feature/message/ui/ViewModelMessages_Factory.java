/*
 * Builds ViewModelMessages for dependency injection from seven providers: the Application, a
 * SavedStateHandle, the conversations, friend-request and account repositories, a Retrofit
 * instance and ObserveMessagesNotifications. The constructor and create() only store the
 * providers. Nothing is fetched until get(), which pulls one value from each provider and hands
 * them to newInstance, the single place that calls the ViewModelMessages constructor.
 */
package uk.co.valroro.feature.message.ui;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.FriendRequestsRepository;
import uk.co.valroro.feature.message.data.ConversationsRepository;
import uk.co.valroro.feature.message.domain.ObserveMessagesNotifications;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelMessages_Factory implements Factory<ViewModelMessages> {
  /**
   * The seven provider fields are final and set only in the constructor; each is read once per
   * get() call.
   */
  private final Provider<Application> applicationProvider;

  /**
   * Supplies the SavedStateHandle for the view model being built, passed second to the
   * constructor.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ConversationsRepository> conversationsRepositoryProvider;

  private final Provider<FriendRequestsRepository> friendRequestsRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ObserveMessagesNotifications> observeMessagesNotificationsProvider;

  /**
   * Keeps references only; no provider is called here, so no dependency is resolved before a view
   * model is requested.
   */
  public ViewModelMessages_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ConversationsRepository> conversationsRepositoryProvider,
      Provider<FriendRequestsRepository> friendRequestsRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider, Provider<Retrofit> retrofitProvider,
      Provider<ObserveMessagesNotifications> observeMessagesNotificationsProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
    this.friendRequestsRepositoryProvider = friendRequestsRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.retrofitProvider = retrofitProvider;
    this.observeMessagesNotificationsProvider = observeMessagesNotificationsProvider;
  }

  @Override
  public ViewModelMessages get() {
    // Values are read in constructor order. Each get() builds a new view model, and whether the
    // dependencies are shared between calls depends on each provider's scope.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), conversationsRepositoryProvider.get(), friendRequestsRepositoryProvider.get(), accountRepositoryProvider.get(), retrofitProvider.get(), observeMessagesNotificationsProvider.get());
  }

  public static ViewModelMessages_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ConversationsRepository> conversationsRepositoryProvider,
      Provider<FriendRequestsRepository> friendRequestsRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider, Provider<Retrofit> retrofitProvider,
      Provider<ObserveMessagesNotifications> observeMessagesNotificationsProvider) {
    // Static alternative to the constructor; it takes the providers in the same order and stores
    // them unchanged.
    return new ViewModelMessages_Factory(applicationProvider, savedStateHandleProvider, conversationsRepositoryProvider, friendRequestsRepositoryProvider, accountRepositoryProvider, retrofitProvider, observeMessagesNotificationsProvider);
  }

  public static ViewModelMessages newInstance(Application application,
      SavedStateHandle savedStateHandle, ConversationsRepository conversationsRepository,
      FriendRequestsRepository friendRequestsRepository, AccountRepository accountRepository,
      Retrofit retrofit, ObserveMessagesNotifications observeMessagesNotifications) {
    // Can also be called directly with ready-made values, bypassing the providers; the view model
    // receives exactly the seven objects passed in.
    return new ViewModelMessages(application, savedStateHandle, conversationsRepository, friendRequestsRepository, accountRepository, retrofit, observeMessagesNotifications);
  }
}
