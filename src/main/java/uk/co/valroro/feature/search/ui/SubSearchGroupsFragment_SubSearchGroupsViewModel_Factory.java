/*
 * Builds SubSearchGroupsViewModel instances from four providers: the Application, a
 * GroupPageElementFactory.Factory, the NetworkSearchGroups source and the SavedStateHandle. get()
 * resolves each provider once and passes the values to newInstance, which calls the view model
 * constructor; create() only wraps the providers. The providers are kept rather than resolved up
 * front, so each get() call builds a separate view model.
 */
package uk.co.valroro.feature.search.ui;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.search.data.NetworkSearchGroups;
import uk.co.valroro.feature.search.ui.component.GroupPageElementFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SubSearchGroupsFragment_SubSearchGroupsViewModel_Factory implements Factory<SubSearchGroupsFragment.SubSearchGroupsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<GroupPageElementFactory.Factory> pageElementFactoryProvider;

  private final Provider<NetworkSearchGroups> groupsProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SubSearchGroupsFragment_SubSearchGroupsViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<GroupPageElementFactory.Factory> pageElementFactoryProvider,
      Provider<NetworkSearchGroups> groupsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.applicationProvider = applicationProvider;
    this.pageElementFactoryProvider = pageElementFactoryProvider;
    this.groupsProvider = groupsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SubSearchGroupsFragment.SubSearchGroupsViewModel get() {
    // Nothing is cached here, so two calls return two view models, each built from newly requested
    // provider values.
    return newInstance(applicationProvider.get(), pageElementFactoryProvider.get(), groupsProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Stores the providers only; none of them is resolved until get() runs.
   */
  public static SubSearchGroupsFragment_SubSearchGroupsViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<GroupPageElementFactory.Factory> pageElementFactoryProvider,
      Provider<NetworkSearchGroups> groupsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SubSearchGroupsFragment_SubSearchGroupsViewModel_Factory(applicationProvider, pageElementFactoryProvider, groupsProvider, savedStateHandleProvider);
  }

  /**
   * Static, so callers holding plain values can build the view model without providers. The order
   * is app, page-element factory, groups, saved state; the hashtag and member factories instead
   * take the saved state third.
   */
  public static SubSearchGroupsFragment.SubSearchGroupsViewModel newInstance(Application app,
      GroupPageElementFactory.Factory pageElementFactory, NetworkSearchGroups groups,
      SavedStateHandle savedStateHandle) {
    return new SubSearchGroupsFragment.SubSearchGroupsViewModel(app, pageElementFactory, groups, savedStateHandle);
  }
}
