/*
 * Assembles NetworkBatchFileUpload from three injected dependencies: the Application, a
 * GetS3UploadParameters and an AmazonS3Factory. The factory keeps one Provider per dependency, and
 * each get call pulls all three in that order and passes them to newInstance, which calls the
 * constructor directly.
 */
package uk.co.valroro.feature.upload.data;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkBatchFileUpload_Factory implements Factory<NetworkBatchFileUpload> {
  private final Provider<Application> applicationProvider;

  private final Provider<GetS3UploadParameters> parametersProvider;

  private final Provider<AmazonS3Factory> s3FactoryProvider;

  public NetworkBatchFileUpload_Factory(Provider<Application> applicationProvider,
      Provider<GetS3UploadParameters> parametersProvider,
      Provider<AmazonS3Factory> s3FactoryProvider) {
    this.applicationProvider = applicationProvider;
    this.parametersProvider = parametersProvider;
    this.s3FactoryProvider = s3FactoryProvider;
  }

  @Override
  public NetworkBatchFileUpload get() {
    // Providers are asked on every call rather than once at construction, so each call builds a
    // separate upload object.
    return newInstance(applicationProvider.get(), parametersProvider.get(), s3FactoryProvider.get());
  }

  public static NetworkBatchFileUpload_Factory create(Provider<Application> applicationProvider,
      Provider<GetS3UploadParameters> parametersProvider,
      Provider<AmazonS3Factory> s3FactoryProvider) {
    return new NetworkBatchFileUpload_Factory(applicationProvider, parametersProvider, s3FactoryProvider);
  }

  /**
   * Usable without providers by any code that already holds the three dependencies.
   */
  public static NetworkBatchFileUpload newInstance(Application application,
      GetS3UploadParameters parameters, AmazonS3Factory s3Factory) {
    return new NetworkBatchFileUpload(application, parameters, s3Factory);
  }
}
