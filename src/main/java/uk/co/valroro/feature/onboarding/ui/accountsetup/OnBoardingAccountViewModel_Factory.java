/*
 * Builds OnBoardingAccountViewModel: get() asks each of the six providers for a value, in field
 * order, and passes them to newInstance, which forwards them unchanged to the constructor.
 */
package uk.co.valroro.feature.onboarding.ui.accountsetup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.OnAvatarUpload;
import uk.co.valroro.feature.account.domain.UpdateAccount;
import uk.co.valroro.feature.account.domain.onboarding.GetOnBoardingState;
import uk.co.valroro.feature.upload.domain.FileUpload;
import uk.co.valroro.lib.appevents.AppEvents;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnBoardingAccountViewModel_Factory implements Factory<OnBoardingAccountViewModel> {
  /**
   * All six provider fields must be assigned before get() is called. Any null one makes get()
   * throw NullPointerException.
   */
  public Provider<AccountRepository> repositoryProvider;

  public Provider<AppEvents> eventsProvider;

  public Provider<GetOnBoardingState> stateProvider;

  public Provider<FileUpload> uploadProvider;

  public Provider<OnAvatarUpload> avatarUploadProvider;

  public Provider<UpdateAccount> accountProvider;

  @Override
  public OnBoardingAccountViewModel get() {
    return newInstance(repositoryProvider.get(), eventsProvider.get(), stateProvider.get(), uploadProvider.get(), avatarUploadProvider.get(), accountProvider.get());
  }

  /**
   * Each of the six parameters has a distinct type, so passing them in the wrong order fails to
   * compile instead of mixing up dependencies.
   */
  public static OnBoardingAccountViewModel newInstance(AccountRepository repository,
      AppEvents events, GetOnBoardingState state, FileUpload upload,
      OnAvatarUpload avatarUpload, UpdateAccount account) {
    return new OnBoardingAccountViewModel(repository, events, state, upload, avatarUpload, account);
  }
}
