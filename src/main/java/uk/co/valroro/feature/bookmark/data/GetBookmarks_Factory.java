/*
 * Dagger factory that builds GetBookmarks from five providers: a BookmarkMapper, group
 * observation, the paywall lookup, configuration lookup and a Retrofit instance. The constructor
 * and create only store the providers. get asks each provider for a value, in argument order, and
 * passes the results to newInstance, which calls the GetBookmarks constructor. A fresh set of
 * lookups happens on every get, so any sharing of dependencies comes from the providers
 * themselves.
 */
package uk.co.valroro.feature.bookmark.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.group.domain.ObserveGroups;
import uk.co.valroro.feature.paywall.domain.GetPaywall;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetBookmarks_Factory implements Factory<GetBookmarks> {
  /**
   * Typically supplied by BookmarkMapper_Factory, though any Provider of BookmarkMapper works.
   */
  private final Provider<BookmarkMapper> bookmarkMapperProvider;

  private final Provider<ObserveGroups> observeGroupsProvider;

  private final Provider<GetPaywall> getPaywallProvider;

  private final Provider<GetConfiguration> getConfigurationProvider;

  private final Provider<Retrofit> retrofitProvider;

  public GetBookmarks_Factory(Provider<BookmarkMapper> bookmarkMapperProvider,
      Provider<ObserveGroups> observeGroupsProvider, Provider<GetPaywall> getPaywallProvider,
      Provider<GetConfiguration> getConfigurationProvider, Provider<Retrofit> retrofitProvider) {
    this.bookmarkMapperProvider = bookmarkMapperProvider;
    this.observeGroupsProvider = observeGroupsProvider;
    this.getPaywallProvider = getPaywallProvider;
    this.getConfigurationProvider = getConfigurationProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetBookmarks get() {
    // Arguments must keep the constructor's order: mapper, groups, paywall, configuration,
    // Retrofit. Swapping two providers of different types would not compile, but any reordering
    // changes the sequence of the lookups.
    return newInstance(bookmarkMapperProvider.get(), observeGroupsProvider.get(), getPaywallProvider.get(), getConfigurationProvider.get(), retrofitProvider.get());
  }

  public static GetBookmarks_Factory create(Provider<BookmarkMapper> bookmarkMapperProvider,
      Provider<ObserveGroups> observeGroupsProvider, Provider<GetPaywall> getPaywallProvider,
      Provider<GetConfiguration> getConfigurationProvider, Provider<Retrofit> retrofitProvider) {
    // Same effect as calling the constructor.
    return new GetBookmarks_Factory(bookmarkMapperProvider, observeGroupsProvider, getPaywallProvider, getConfigurationProvider, retrofitProvider);
  }

  /**
   * Builds GetBookmarks from instances the caller already has.
   */
  public static GetBookmarks newInstance(BookmarkMapper bookmarkMapper, ObserveGroups observeGroups,
      GetPaywall getPaywall, GetConfiguration getConfiguration, Retrofit retrofit) {
    return new GetBookmarks(bookmarkMapper, observeGroups, getPaywall, getConfiguration, retrofit);
  }
}
