/*
 * Dagger factory whose get builds a new UpdateCurrentLesson from the Retrofit its provider
 * supplies; newInstance builds one directly from a given Retrofit.
 */
package uk.co.valroro.feature.lms.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpdateCurrentLesson_Factory implements Factory<UpdateCurrentLesson> {
  private final Provider<Retrofit> retrofitProvider;

  public UpdateCurrentLesson_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UpdateCurrentLesson get() {
    // The provider is asked for Retrofit on each call, so how often Retrofit itself is created
    // depends on that provider's scoping.
    return newInstance(retrofitProvider.get());
  }

  public static UpdateCurrentLesson_Factory create(Provider<Retrofit> retrofitProvider) {
    return new UpdateCurrentLesson_Factory(retrofitProvider);
  }

  public static UpdateCurrentLesson newInstance(Retrofit retrofit) {
    return new UpdateCurrentLesson(retrofit);
  }
}
