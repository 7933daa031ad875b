/*
 * Builds IsLivestreamAvailable objects for the Dagger graph from a Retrofit provider. get asks the
 * provider for a Retrofit on each call and hands it to newInstance, so each call yields a new
 * IsLivestreamAvailable. create and newInstance let other code build the factory or the object
 * directly.
 */
package uk.co.valroro.feature.event.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IsLivestreamAvailable_Factory implements Factory<IsLivestreamAvailable> {
  private final Provider<Retrofit> retrofitProvider;

  public IsLivestreamAvailable_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IsLivestreamAvailable get() {
    return newInstance(retrofitProvider.get());
  }

  public static IsLivestreamAvailable_Factory create(Provider<Retrofit> retrofitProvider) {
    return new IsLivestreamAvailable_Factory(retrofitProvider);
  }

  public static IsLivestreamAvailable newInstance(Retrofit retrofit) {
    return new IsLivestreamAvailable(retrofit);
  }
}
