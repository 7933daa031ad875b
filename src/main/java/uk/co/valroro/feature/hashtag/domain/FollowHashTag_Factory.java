/*
 * Declares the Dagger factory binding for FollowHashTag, a final Factory whose get() is the
 * provision method for that type, with scope and qualifier metadata.
 */
package uk.co.valroro.feature.hashtag.domain;

import dagger.internal.DaggerGenerated;
import javax.inject.Provider;
import retrofit2.Retrofit;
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
public final class FollowHashTag_Factory implements Factory<FollowHashTag> {
  private final Provider<Retrofit> retrofitProvider;

  private FollowHashTag_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final FollowHashTag get() {
    return newInstance(retrofitProvider.get());
  }

  public static FollowHashTag_Factory create(Provider<Retrofit> retrofitProvider) {
    return new FollowHashTag_Factory(retrofitProvider);
  }

  public static FollowHashTag newInstance(Retrofit retrofit) {
    return new FollowHashTag(retrofit);
  }
}
