/*
 * Dagger factory that builds SetupAccountViewModel from seven injected providers. The constructor
 * or create stores the providers, and each call to get pulls one value from every provider. It
 * then passes them in a fixed order to newInstance, which calls the view model constructor.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.UpdateAccount;
import uk.co.valroro.feature.account.domain.onboarding.GetOnBoardingState;
import uk.co.valroro.feature.account.domain.onboarding.OnAvatarUpload;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.upload.domain.FileUpload;
import uk.co.valroro.lib.appevents.AppEvents;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SetupAccountViewModel_Factory implements Factory<SetupAccountViewModel> {
  /**
   * Each provider is queried anew on every get call, so the view model receives whatever instance
   * its binding's scope yields at that moment.
   */
  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AppEvents> appEventsProvider;

  private final Provider<GetOnBoardingState> onBoardingStateProvider;

  private final Provider<FileUpload> fileUploadProvider;

  private final Provider<OnAvatarUpload> onAvatarUploadProvider;

  private final Provider<UpdateAccount> updateAccountProvider;

  public SetupAccountViewModel_Factory(Provider<GetConfiguration> configurationProvider,
      Provider<AccountRepository> accountRepositoryProvider, Provider<AppEvents> appEventsProvider,
      Provider<GetOnBoardingState> onBoardingStateProvider,
      Provider<FileUpload> fileUploadProvider,
      Provider<OnAvatarUpload> onAvatarUploadProvider,
      Provider<UpdateAccount> updateAccountProvider) {
    // Providers are kept, not resolved, so no dependency is created until get runs.
    this.configurationProvider = configurationProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.appEventsProvider = appEventsProvider;
    this.onBoardingStateProvider = onBoardingStateProvider;
    this.fileUploadProvider = fileUploadProvider;
    this.onAvatarUploadProvider = onAvatarUploadProvider;
    this.updateAccountProvider = updateAccountProvider;
  }

  @Override
  public SetupAccountViewModel get() {
    // Arguments go in newInstance's parameter order, and because all seven types differ, a swap
    // fails to compile rather than miswiring.
    return newInstance(configurationProvider.get(), accountRepositoryProvider.get(), appEventsProvider.get(), onBoardingStateProvider.get(), fileUploadProvider.get(), onAvatarUploadProvider.get(), updateAccountProvider.get());
  }

  /**
   * Static alternative to the constructor that returns a new factory holding the same seven
   * providers.
   */
  public static SetupAccountViewModel_Factory create(
      Provider<GetConfiguration> configurationProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<GetOnBoardingState> onBoardingStateProvider,
      Provider<FileUpload> fileUploadProvider,
      Provider<OnAvatarUpload> onAvatarUploadProvider,
      Provider<UpdateAccount> updateAccountProvider) {
    return new SetupAccountViewModel_Factory(configurationProvider, accountRepositoryProvider, appEventsProvider, onBoardingStateProvider, fileUploadProvider, onAvatarUploadProvider, updateAccountProvider);
  }

  /**
   * Builds a view model directly from ready values and skips the providers; get delegates here, so
   * construction lives in one place.
   */
  public static SetupAccountViewModel newInstance(GetConfiguration configuration,
      AccountRepository accountRepository, AppEvents appEvents,
      GetOnBoardingState onBoardingState, FileUpload fileUpload,
      OnAvatarUpload onAvatarUpload, UpdateAccount updateAccount) {
    return new SetupAccountViewModel(configuration, accountRepository, appEvents, onBoardingState, fileUpload, onAvatarUpload, updateAccount);
  }
}
