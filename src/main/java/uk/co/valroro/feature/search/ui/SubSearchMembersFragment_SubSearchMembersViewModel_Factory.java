/*
 * Builds SubSearchMembersViewModel instances from the Application, a
 * MemberPageElementFactory.Factory, the SavedStateHandle and the NetworkSearchMembers source.
 * get() resolves all four providers and passes the values to newInstance, which calls the view
 * model constructor; create() only stores the providers. Each get() call returns a new view model,
 * since nothing is cached here.
 */
package uk.co.valroro.feature.search.ui;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.search.data.NetworkSearchMembers;
import uk.co.valroro.feature.search.ui.component.MemberPageElementFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SubSearchMembersFragment_SubSearchMembersViewModel_Factory implements Factory<SubSearchMembersFragment.SubSearchMembersViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<MemberPageElementFactory.Factory> pageElementFactoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Passed last, after the saved-state handle, matching the hashtag factory's order rather than
   * the groups one.
   */
  private final Provider<NetworkSearchMembers> membersProvider;

  public SubSearchMembersFragment_SubSearchMembersViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<MemberPageElementFactory.Factory> pageElementFactoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NetworkSearchMembers> membersProvider) {
    this.applicationProvider = applicationProvider;
    this.pageElementFactoryProvider = pageElementFactoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.membersProvider = membersProvider;
  }

  @Override
  public SubSearchMembersFragment.SubSearchMembersViewModel get() {
    // The order is app, page-element factory, saved state, members. All four types differ, so a
    // mismatched order would fail to compile.
    return newInstance(applicationProvider.get(), pageElementFactoryProvider.get(), savedStateHandleProvider.get(), membersProvider.get());
  }

  /**
   * Stores the providers without resolving any; resolution happens in get().
   */
  public static SubSearchMembersFragment_SubSearchMembersViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<MemberPageElementFactory.Factory> pageElementFactoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NetworkSearchMembers> membersProvider) {
    return new SubSearchMembersFragment_SubSearchMembersViewModel_Factory(applicationProvider, pageElementFactoryProvider, savedStateHandleProvider, membersProvider);
  }

  /**
   * Static wrapper usable without providers. It performs no checks, so null arguments go straight
   * to the view model constructor.
   */
  public static SubSearchMembersFragment.SubSearchMembersViewModel newInstance(Application app,
      MemberPageElementFactory.Factory pageElementFactory, SavedStateHandle savedStateHandle,
      NetworkSearchMembers members) {
    return new SubSearchMembersFragment.SubSearchMembersViewModel(app, pageElementFactory, savedStateHandle, members);
  }
}
