/*
 * Declares the Dagger factory binding for SearchHashtags, a final Factory whose get() is the
 * provision method for that type, with scope and qualifier metadata.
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
public final class SearchHashtags_Factory implements Factory<SearchHashtags> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<HashtagsConverter> converterProvider;

  private SearchHashtags_Factory(Provider<Retrofit> retrofitProvider, Provider<HashtagsConverter> converterProvider) {
    this.retrofitProvider = retrofitProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public final SearchHashtags get() {
    return newInstance(retrofitProvider.get(), converterProvider.get());
  }

  public static SearchHashtags_Factory create(Provider<Retrofit> retrofitProvider, Provider<HashtagsConverter> converterProvider) {
    return new SearchHashtags_Factory(retrofitProvider, converterProvider);
  }

  public static SearchHashtags newInstance(Retrofit retrofit, HashtagsConverter converter) {
    return new SearchHashtags(retrofit, converter);
  }
}
