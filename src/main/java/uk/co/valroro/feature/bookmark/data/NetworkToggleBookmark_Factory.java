/*
 * Dagger factory that builds NetworkToggleBookmark from a Retrofit provider and an IsBookmarked
 * provider. get resolves both, Retrofit first, and passes them to newInstance, which calls the
 * constructor. Each get call repeats both lookups.
 */
package uk.co.valroro.feature.bookmark.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.bookmark.domain.IsBookmarked;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkToggleBookmark_Factory implements Factory<NetworkToggleBookmark> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<IsBookmarked> isBookmarkedProvider;

  public NetworkToggleBookmark_Factory(Provider<Retrofit> retrofitProvider,
      Provider<IsBookmarked> isBookmarkedProvider) {
    this.retrofitProvider = retrofitProvider;
    this.isBookmarkedProvider = isBookmarkedProvider;
  }

  @Override
  public NetworkToggleBookmark get() {
    // The argument order must match the constructor: Retrofit, then IsBookmarked.
    return newInstance(retrofitProvider.get(), isBookmarkedProvider.get());
  }

  public static NetworkToggleBookmark_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<IsBookmarked> isBookmarkedProvider) {
    return new NetworkToggleBookmark_Factory(retrofitProvider, isBookmarkedProvider);
  }

  /**
   * Lets code build the class from existing instances without any providers.
   */
  public static NetworkToggleBookmark newInstance(Retrofit retrofit, IsBookmarked isBookmarked) {
    return new NetworkToggleBookmark(retrofit, isBookmarked);
  }
}
