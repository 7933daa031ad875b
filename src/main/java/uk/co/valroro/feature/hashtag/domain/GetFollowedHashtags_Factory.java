/*
 * Declares the Dagger factory binding for GetFollowedHashtags, a final Factory whose get() is the
 * provision method for that type, with scope and qualifier metadata annotations.
 */
package uk.co.valroro.feature.hashtag.domain;

import dagger.internal.DaggerGenerated;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.feature.hashtag.data.HashtagsConverter;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetFollowedHashtags_Factory implements Factory<GetFollowedHashtags> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<HashtagsConverter> converterProvider;

  private GetFollowedHashtags_Factory(Provider<Retrofit> retrofitProvider, Provider<HashtagsConverter> converterProvider) {
    this.retrofitProvider = retrofitProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public final GetFollowedHashtags get() {
    return newInstance(retrofitProvider.get(), converterProvider.get());
  }

  public static GetFollowedHashtags_Factory create(Provider<Retrofit> retrofitProvider, Provider<HashtagsConverter> converterProvider) {
    return new GetFollowedHashtags_Factory(retrofitProvider, converterProvider);
  }

  public static GetFollowedHashtags newInstance(Retrofit retrofit, HashtagsConverter converter) {
    return new GetFollowedHashtags(retrofit, converter);
  }
}
