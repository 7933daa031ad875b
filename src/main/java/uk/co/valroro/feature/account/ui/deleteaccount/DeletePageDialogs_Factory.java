/*
 * Builds DeletePageDialogs from a view model provider, a BackNavigation and a LogOutAction. The
 * view model is not resolved in get(). The Provider itself goes to DeletePageDialogs, which can
 * obtain a DeleteAccountViewModel later. BackNavigation and LogOutAction are drawn from their
 * providers on each get().
 */
package uk.co.valroro.feature.account.ui.deleteaccount;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DeletePageDialogs_Factory implements Factory<DeletePageDialogs> {
  private final Provider<DeleteAccountViewModel> viewModelProvider;

  private final Provider<BackNavigation> backNavigationProvider;

  private final Provider<LogOutAction> logOutActionProvider;

  public DeletePageDialogs_Factory(Provider<DeleteAccountViewModel> viewModelProvider,
      Provider<BackNavigation> backNavigationProvider,
      Provider<LogOutAction> logOutActionProvider) {
    this.viewModelProvider = viewModelProvider;
    this.backNavigationProvider = backNavigationProvider;
    this.logOutActionProvider = logOutActionProvider;
  }

  @Override
  public DeletePageDialogs get() {
    // Passing viewModelProvider itself rather than its get() result defers view model creation
    // until DeletePageDialogs asks for one.
    return newInstance(viewModelProvider, backNavigationProvider.get(), logOutActionProvider.get());
  }

  public static DeletePageDialogs_Factory create(
      Provider<DeleteAccountViewModel> viewModelProvider,
      Provider<BackNavigation> backNavigationProvider,
      Provider<LogOutAction> logOutActionProvider) {
    return new DeletePageDialogs_Factory(viewModelProvider, backNavigationProvider, logOutActionProvider);
  }

  public static DeletePageDialogs newInstance(Provider<DeleteAccountViewModel> viewModelProvider,
      BackNavigation backNavigation, LogOutAction logOutAction) {
    return new DeletePageDialogs(viewModelProvider, backNavigation, logOutAction);
  }
}
