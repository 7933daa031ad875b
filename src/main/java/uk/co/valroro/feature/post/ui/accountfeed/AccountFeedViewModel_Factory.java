/*
 * Builds AccountFeedViewModel instances for the dependency graph. The constructor or create stores
 * ten Providers. Each call to get pulls one value from every Provider in a fixed order and passes
 * them to newInstance, which calls the view model constructor with its arguments in that same
 * order. Because newInstance is public and static, a caller with ready values can build the view
 * model without any Provider.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.account.domain.onboarding.OnAvatarUpload;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.post.domain.GetWallPosts;
import uk.co.valroro.feature.post.ui.adapter.WallItem;
import uk.co.valroro.feature.post.ui.create.ProcessingPosts;
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField;
import uk.co.valroro.feature.upload.domain.FileUpload;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountFeedViewModel_Factory implements Factory<AccountFeedViewModel> {
  /**
   * The Provider order across these fields, the constructor, create, get and newInstance follows
   * the view model's constructor parameters. All ten types differ, so a mismatch in order fails to
   * compile rather than silently wiring one dependency into another's slot.
   */
  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<AccountRepository> repositoryProvider;

  private final Provider<ObserveAccount> accountProvider;

  private final Provider<FileUpload> uploadProvider;

  private final Provider<OnAvatarUpload> avatarUploadProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<WidgetCustomField.Factory> widgetFactoryProvider;

  private final Provider<GetWallPosts> wallPostsProvider;

  private final Provider<WallItem.Factory> wallItemFactoryProvider;

  private final Provider<ProcessingPosts> processingPostsProvider;

  /**
   * Stores the Providers without calling them, so building the factory does not create any
   * dependency; the work happens only in get.
   */
  public AccountFeedViewModel_Factory(Provider<GetConfiguration> configurationProvider,
      Provider<AccountRepository> repositoryProvider, Provider<ObserveAccount> accountProvider,
      Provider<FileUpload> uploadProvider, Provider<OnAvatarUpload> avatarUploadProvider,
      Provider<Application> applicationProvider,
      Provider<WidgetCustomField.Factory> widgetFactoryProvider,
      Provider<GetWallPosts> wallPostsProvider,
      Provider<WallItem.Factory> wallItemFactoryProvider,
      Provider<ProcessingPosts> processingPostsProvider) {
    this.configurationProvider = configurationProvider;
    this.repositoryProvider = repositoryProvider;
    this.accountProvider = accountProvider;
    this.uploadProvider = uploadProvider;
    this.avatarUploadProvider = avatarUploadProvider;
    this.applicationProvider = applicationProvider;
    this.widgetFactoryProvider = widgetFactoryProvider;
    this.wallPostsProvider = wallPostsProvider;
    this.wallItemFactoryProvider = wallItemFactoryProvider;
    this.processingPostsProvider = processingPostsProvider;
  }

  /**
   * Nothing is cached: each call builds a new view model and calls get on all ten Providers, so
   * two calls give two distinct objects. Whether those objects share a repository or upload
   * instance depends only on each Provider's scope.
   */
  @Override
  public AccountFeedViewModel get() {
    return newInstance(configurationProvider.get(), repositoryProvider.get(), accountProvider.get(), uploadProvider.get(), avatarUploadProvider.get(), applicationProvider.get(), widgetFactoryProvider.get(), wallPostsProvider.get(), wallItemFactoryProvider.get(), processingPostsProvider.get());
  }

  /**
   * Static equivalent of the constructor; it returns a new factory on each call and performs no
   * null checks, so a null Provider surfaces only when get runs.
   */
  public static AccountFeedViewModel_Factory create(
      Provider<GetConfiguration> configurationProvider,
      Provider<AccountRepository> repositoryProvider, Provider<ObserveAccount> accountProvider,
      Provider<FileUpload> uploadProvider, Provider<OnAvatarUpload> avatarUploadProvider,
      Provider<Application> applicationProvider,
      Provider<WidgetCustomField.Factory> widgetFactoryProvider,
      Provider<GetWallPosts> wallPostsProvider,
      Provider<WallItem.Factory> wallItemFactoryProvider,
      Provider<ProcessingPosts> processingPostsProvider) {
    return new AccountFeedViewModel_Factory(configurationProvider, repositoryProvider, accountProvider, uploadProvider, avatarUploadProvider, applicationProvider, widgetFactoryProvider, wallPostsProvider, wallItemFactoryProvider, processingPostsProvider);
  }

  /**
   * Passes its arguments straight to the view model constructor in order; the Application argument
   * is the process-wide application object, not a screen-level context.
   */
  public static AccountFeedViewModel newInstance(GetConfiguration configuration,
      AccountRepository repository, ObserveAccount account, FileUpload upload,
      OnAvatarUpload avatarUpload, Application application,
      WidgetCustomField.Factory widgetFactory, GetWallPosts wallPosts, WallItem.Factory wallItemFactory,
      ProcessingPosts processingPosts) {
    return new AccountFeedViewModel(configuration, repository, account, upload, avatarUpload, application, widgetFactory, wallPosts, wallItemFactory, processingPosts);
  }
}
