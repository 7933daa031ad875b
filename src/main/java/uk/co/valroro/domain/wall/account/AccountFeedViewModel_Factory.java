/*
 * Builds AccountFeedViewModel instances from eleven providers. get resolves every provider on each
 * call and passes the values by position to newInstance, which calls the view model constructor.
 * The argument order in get, newInstance and that constructor must stay aligned, because several
 * parameters could be swapped without any type error showing it. Each call to get yields a new
 * view model, since newInstance always uses new.
 */
package uk.co.valroro.domain.wall.account;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;
import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.account.domain.OnAvatarUpload;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.feature.post.domain.PostsRepositoryV2;
import uk.co.valroro.feature.startup.domain.SubscriptionRepository;
import uk.co.valroro.feature.upload.domain.FileUpload;
import uk.co.valroro.heptic.Heptic;
import uk.co.valroro.widgets.account.WidgetCustomField;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountFeedViewModel_Factory implements Factory<AccountFeedViewModel> {
  /**
   * Queries all eleven providers on every call, so sharing of repositories, the event bus or the
   * Application between view models depends only on how each provider is scoped. Example: two get
   * calls build two view models, and an unscoped FileUpload provider would give each its own
   * FileUpload.
   */
  @Override
  public AccountFeedViewModel get() {
    return newInstance(postsRepositoryProvider.get(), accountRepositoryProvider.get(), observeAccountProvider.get(), fileUploadProvider.get(), onAvatarUploadProvider.get(), applicationProvider.get(), eventBusProvider.get(), subscriptionRepositoryProvider.get(), widgetCustomFieldFactoryProvider.get(), getPaywallProvider.get(), hepticProvider.get());
  }

  /**
   * The provider fields are public and non-final, so code holding this factory can replace a
   * provider after construction; get reads whatever is stored at call time.
   */
  public Provider<PostsRepositoryV2> postsRepositoryProvider;

  public Provider<AccountRepository> accountRepositoryProvider;

  public Provider<ObserveAccount> observeAccountProvider;

  public Provider<FileUpload> fileUploadProvider;

  public Provider<OnAvatarUpload> onAvatarUploadProvider;

  public Provider<Application> applicationProvider;

  public Provider<DiscipleEventBus> eventBusProvider;

  public Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  public Provider<WidgetCustomField.Factory> widgetCustomFieldFactoryProvider;

  public Provider<GetPaywall> getPaywallProvider;

  public Provider<Heptic> hepticProvider;

  /**
   * Stores each provider unchanged and resolves nothing, so building the factory is cheap. A
   * failing dependency only surfaces when get is called.
   */
  public AccountFeedViewModel_Factory(Provider<PostsRepositoryV2> postsRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ObserveAccount> observeAccountProvider, Provider<FileUpload> fileUploadProvider,
      Provider<OnAvatarUpload> onAvatarUploadProvider,
      Provider<Application> applicationProvider, Provider<DiscipleEventBus> eventBusProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<WidgetCustomField.Factory> widgetCustomFieldFactoryProvider,
      Provider<GetPaywall> getPaywallProvider, Provider<Heptic> hepticProvider) {
    this.postsRepositoryProvider = postsRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.observeAccountProvider = observeAccountProvider;
    this.fileUploadProvider = fileUploadProvider;
    this.onAvatarUploadProvider = onAvatarUploadProvider;
    this.applicationProvider = applicationProvider;
    this.eventBusProvider = eventBusProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.widgetCustomFieldFactoryProvider = widgetCustomFieldFactoryProvider;
    this.getPaywallProvider = getPaywallProvider;
    this.hepticProvider = hepticProvider;
  }

  /**
   * Public and static so that a caller holding concrete dependencies can build the view model
   * without any providers. Its parameters mirror the AccountFeedViewModel constructor one for one,
   * in the same order.
   */
  public static AccountFeedViewModel newInstance(PostsRepositoryV2 postsRepository,
      AccountRepository accountRepository, ObserveAccount observeAccount, FileUpload fileUpload,
      OnAvatarUpload onAvatarUpload, Application application, DiscipleEventBus eventBus,
      SubscriptionRepository subscriptionRepository,
      WidgetCustomField.Factory widgetCustomFieldFactory, GetPaywall getPaywall, Heptic heptic) {
    return new AccountFeedViewModel(postsRepository, accountRepository, observeAccount, fileUpload, onAvatarUpload, application, eventBus, subscriptionRepository, widgetCustomFieldFactory, getPaywall, heptic);
  }
}
