/*
 * Dagger factory that supplies SetCommentMetadata with a Retrofit instance. Each get call asks the
 * provider again and builds a new SetCommentMetadata, while create and newInstance mirror the
 * constructor and direct construction.
 */
package uk.co.valroro.feature.comment.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SetCommentMetadata_Factory implements Factory<SetCommentMetadata> {
  private final Provider<Retrofit> retrofitProvider;

  public SetCommentMetadata_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SetCommentMetadata get() {
    // Retrofit is fetched when get runs, not when the factory is created, so it is resolved only
    // when a SetCommentMetadata is actually requested.
    return newInstance(retrofitProvider.get());
  }

  public static SetCommentMetadata_Factory create(Provider<Retrofit> retrofitProvider) {
    return new SetCommentMetadata_Factory(retrofitProvider);
  }

  public static SetCommentMetadata newInstance(Retrofit retrofit) {
    return new SetCommentMetadata(retrofit);
  }
}
