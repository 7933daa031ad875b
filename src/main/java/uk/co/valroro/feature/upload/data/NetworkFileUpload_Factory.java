/*
 * Creates NetworkFileUpload from a NetworkBatchFileUpload and an UploadFile.Factory, both supplied
 * through providers. Each get call resolves the batch uploader first, then the file factory, and
 * hands both to newInstance. The batch uploader can be the kind NetworkBatchFileUpload_Factory in
 * this package builds.
 */
package uk.co.valroro.feature.upload.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.upload.domain.UploadFile;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkFileUpload_Factory implements Factory<NetworkFileUpload> {
  private final Provider<NetworkBatchFileUpload> batchUploadProvider;

  private final Provider<UploadFile.Factory> fileFactoryProvider;

  public NetworkFileUpload_Factory(Provider<NetworkBatchFileUpload> batchUploadProvider,
      Provider<UploadFile.Factory> fileFactoryProvider) {
    this.batchUploadProvider = batchUploadProvider;
    this.fileFactoryProvider = fileFactoryProvider;
  }

  @Override
  public NetworkFileUpload get() {
    // A new NetworkFileUpload is built on every call; nothing is cached here.
    return newInstance(batchUploadProvider.get(), fileFactoryProvider.get());
  }

  public static NetworkFileUpload_Factory create(
      Provider<NetworkBatchFileUpload> batchUploadProvider,
      Provider<UploadFile.Factory> fileFactoryProvider) {
    return new NetworkFileUpload_Factory(batchUploadProvider, fileFactoryProvider);
  }

  public static NetworkFileUpload newInstance(NetworkBatchFileUpload batchUpload,
      UploadFile.Factory fileFactory) {
    return new NetworkFileUpload(batchUpload, fileFactory);
  }
}
