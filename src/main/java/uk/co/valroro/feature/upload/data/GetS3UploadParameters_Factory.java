/*
 * Builds GetS3UploadParameters for dependency injection from a Retrofit pulled through a Provider.
 * create only wraps the provider; each get call asks it for a Retrofit at that moment and passes
 * it to newInstance. Whether two results share one Retrofit therefore depends on how that provider
 * is bound.
 */
package uk.co.valroro.feature.upload.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GetS3UploadParameters_Factory implements Factory<GetS3UploadParameters> {
  private final Provider<Retrofit> retrofitProvider;

  public GetS3UploadParameters_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetS3UploadParameters get() {
    return newInstance(retrofitProvider.get());
  }

  public static GetS3UploadParameters_Factory create(Provider<Retrofit> retrofitProvider) {
    return new GetS3UploadParameters_Factory(retrofitProvider);
  }

  public static GetS3UploadParameters newInstance(Retrofit retrofit) {
    return new GetS3UploadParameters(retrofit);
  }
}
