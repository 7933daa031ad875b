/*
 * Supplies CommentsViewModel objects to Dagger from three providers: a BatchFileUpload, an
 * UploadFile.Factory and a CommentsRepository. The constructor stores the providers. get() reads
 * each one once, in that order, and passes the values to newInstance, which calls the view model
 * constructor. create() wraps the providers in a new factory.
 */
package uk.co.valroro.feature.comment.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.comment.domain.CommentsRepository;
import uk.co.valroro.feature.upload.domain.BatchFileUpload;
import uk.co.valroro.feature.upload.domain.UploadFile;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CommentsViewModel_Factory implements Factory<CommentsViewModel> {
  private final Provider<BatchFileUpload> uploadProvider;

  private final Provider<UploadFile.Factory> uploadFileFactoryProvider;

  private final Provider<CommentsRepository> repositoryProvider;

  public CommentsViewModel_Factory(Provider<BatchFileUpload> uploadProvider,
      Provider<UploadFile.Factory> uploadFileFactoryProvider,
      Provider<CommentsRepository> repositoryProvider) {
    this.uploadProvider = uploadProvider;
    this.uploadFileFactoryProvider = uploadFileFactoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CommentsViewModel get() {
    // No view model is cached, so each get() yields a new one. Whether it shares a repository with
    // others depends on how the repository provider is scoped, since CommentsRepository_Factory
    // builds a new repository per call.
    return newInstance(uploadProvider.get(), uploadFileFactoryProvider.get(), repositoryProvider.get());
  }

  public static CommentsViewModel_Factory create(Provider<BatchFileUpload> uploadProvider,
      Provider<UploadFile.Factory> uploadFileFactoryProvider,
      Provider<CommentsRepository> repositoryProvider) {
    return new CommentsViewModel_Factory(uploadProvider, uploadFileFactoryProvider, repositoryProvider);
  }

  // Static, so callers holding concrete dependencies can build the view model without going
  // through providers.
  public static CommentsViewModel newInstance(BatchFileUpload upload,
      UploadFile.Factory uploadFileFactory, CommentsRepository repository) {
    return new CommentsViewModel(upload, uploadFileFactory, repository);
  }
}
