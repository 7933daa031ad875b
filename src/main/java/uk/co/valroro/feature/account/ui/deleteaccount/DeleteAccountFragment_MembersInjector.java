/*
 * Fills three fields of an already constructed DeleteAccountFragment: viewModelProvider,
 * backNavigation and deletePageDialogs. injectMembers writes them in that order. The view model is
 * injected as a Provider rather than an instance, so the fragment decides when, and how often, to
 * obtain a DeleteAccountViewModel. The other two fields are resolved immediately. Each static
 * inject method sets exactly one field and can be called on its own.
 */
package uk.co.valroro.feature.account.ui.deleteaccount;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DeleteAccountFragment_MembersInjector implements MembersInjector<DeleteAccountFragment> {
  /**
   * Passed through unchanged to the fragment. get() is never called on it in this class.
   */
  private final Provider<DeleteAccountViewModel> viewModelProvider;

  private final Provider<BackNavigation> backNavigationProvider;

  private final Provider<DeletePageDialogs> pageDialogsProvider;

  public DeleteAccountFragment_MembersInjector(
      Provider<DeleteAccountViewModel> viewModelProvider,
      Provider<BackNavigation> backNavigationProvider,
      Provider<DeletePageDialogs> pageDialogsProvider) {
    this.viewModelProvider = viewModelProvider;
    this.backNavigationProvider = backNavigationProvider;
    this.pageDialogsProvider = pageDialogsProvider;
  }

  public static MembersInjector<DeleteAccountFragment> create(
      Provider<DeleteAccountViewModel> viewModelProvider,
      Provider<BackNavigation> backNavigationProvider,
      Provider<DeletePageDialogs> pageDialogsProvider) {
    return new DeleteAccountFragment_MembersInjector(viewModelProvider, backNavigationProvider, pageDialogsProvider);
  }

  @Override
  public void injectMembers(DeleteAccountFragment instance) {
    // get() is not called here, which leaves view model creation to the fragment.
    injectViewModelProvider(instance, viewModelProvider);
    // get() runs during injection, so BackNavigation and DeletePageDialogs exist before the
    // fragment first uses these fields.
    injectBackNavigation(instance, backNavigationProvider.get());
    injectDeletePageDialogs(instance, pageDialogsProvider.get());
  }

  /**
   * The annotation names the target field. Assigning it directly requires the field to be
   * accessible from this package.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountFragment.viewModelProvider")
  public static void injectViewModelProvider(DeleteAccountFragment instance,
      Provider<DeleteAccountViewModel> viewModel) {
    instance.viewModelProvider = viewModel;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountFragment.backNavigation")
  public static void injectBackNavigation(DeleteAccountFragment instance,
      BackNavigation backNavigation) {
    instance.backNavigation = backNavigation;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountFragment.deletePageDialogs")
  public static void injectDeletePageDialogs(DeleteAccountFragment instance,
      DeletePageDialogs deletePageDialogs) {
    instance.deletePageDialogs = deletePageDialogs;
  }
}
