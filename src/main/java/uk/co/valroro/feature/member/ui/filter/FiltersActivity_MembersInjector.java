/*
 * Gives a FiltersActivity its FiltersDataSource. injectMembers takes one value from the provider
 * and passes it to the static injectFiltersDataSource, which stores it on the activity.
 */
package uk.co.valroro.feature.member.ui.filter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.member.data.FiltersDataSource;

/**
 * Field injector for FiltersActivity.filtersDataSource. It assigns the field directly, so the field must stay
 * visible to this package.
 */
@QualifierMetadata
@DaggerGenerated
public final class FiltersActivity_MembersInjector implements MembersInjector<FiltersActivity> {
  private final Provider<FiltersDataSource> sourceProvider;

  public FiltersActivity_MembersInjector(Provider<FiltersDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static MembersInjector<FiltersActivity> create(
      Provider<FiltersDataSource> sourceProvider) {
    return new FiltersActivity_MembersInjector(sourceProvider);
  }

  @Override
  public void injectMembers(FiltersActivity instance) {
    // Each injection calls get again, so whether two activities share a source depends on what the
    // provider returns.
    injectFiltersDataSource(instance, sourceProvider.get());
  }

  /**
   * The annotation names the exact field that this method writes.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.member.ui.filter.FiltersActivity.filtersDataSource")
  public static void injectFiltersDataSource(FiltersActivity instance, FiltersDataSource source) {
    // No null check is made, so whatever value was passed in is stored as is.
    instance.filtersDataSource = source;
  }
}
