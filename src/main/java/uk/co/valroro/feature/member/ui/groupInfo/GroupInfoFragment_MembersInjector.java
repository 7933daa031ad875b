/*
 * Sets GroupInfoFragment's filtersDataSource and navigationHandler fields from two providers.
 * injectMembers delegates to injectFragment, which takes one value from each provider and hands it
 * to a static setter. The setters can also be called on their own to assign a single field.
 */
package uk.co.valroro.feature.member.ui.groupInfo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.feature.member.data.FiltersDataSource;

@QualifierMetadata
@DaggerGenerated
public final class GroupInfoFragment_MembersInjector implements MembersInjector<GroupInfoFragment> {
  /**
   * get() is called on each injection, so whether fragments share one FiltersDataSource depends on
   * this provider's scope.
   */
  private final Provider<FiltersDataSource> filtersDataSourceProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  public GroupInfoFragment_MembersInjector(
      Provider<FiltersDataSource> filtersDataSourceProvider,
      Provider<INavigationHandler> navigationHandlerProvider) {
    this.filtersDataSourceProvider = filtersDataSourceProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
  }

  public static MembersInjector<GroupInfoFragment> create(
      Provider<FiltersDataSource> filtersDataSourceProvider,
      Provider<INavigationHandler> navigationHandlerProvider) {
    return new GroupInfoFragment_MembersInjector(filtersDataSourceProvider, navigationHandlerProvider);
  }

  @Override
  public void injectMembers(GroupInfoFragment instance) {
    injectFragment(instance);
  }

  /**
   * Both providers are asked again on every call, so injecting the same fragment twice overwrites
   * both fields with fresh values. The filters data source is set before the navigation handler.
   */
  public void injectFragment(GroupInfoFragment instance) {
    injectFiltersDataSource(instance, filtersDataSourceProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
  }

  @InjectedFieldSignature("uk.co.valroro.feature.member.ui.groupInfo.GroupInfoFragment.filtersDataSource")
  public static void injectFiltersDataSource(GroupInfoFragment instance,
      FiltersDataSource filtersDataSource) {
    // This is a direct field write, so the field must be visible from this package and cannot be
    // private.
    instance.filtersDataSource = filtersDataSource;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.member.ui.groupInfo.GroupInfoFragment.navigationHandler")
  public static void injectNavigationHandler(GroupInfoFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }
}
