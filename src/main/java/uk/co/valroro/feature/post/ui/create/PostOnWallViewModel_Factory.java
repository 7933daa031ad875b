/*
 * Assembles PostOnWallViewModel from fifteen dependencies covering the application, saved state,
 * post creation and editing, file uploads, account and group data, configuration and paywall
 * lookup. The constructor stores one Provider for each. get() resolves all fifteen and passes them
 * to newInstance, and create() and newInstance offer the same two steps as static calls. Nothing
 * is cached, so each get() builds a new view model and any reuse is up to the caller.
 */
package uk.co.valroro.feature.post.ui.create;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.group.domain.ObserveAccountGroups;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.feature.post.data.CreatePost;
import uk.co.valroro.feature.post.data.EditPost;
import uk.co.valroro.feature.post.domain.CreatePostOptions;
import uk.co.valroro.feature.post.domain.PostsRepository;
import uk.co.valroro.feature.upload.domain.BatchFileUpload;
import uk.co.valroro.feature.upload.domain.UploadFile;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostOnWallViewModel_Factory implements Factory<PostOnWallViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * Hilt binds SavedStateHandle in the view-model component, where BindsModule for this view model
   * is installed, so the handle belongs to the view model being built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PostsRepository> postsRepositoryProvider;

  private final Provider<CreatePost> createPostProvider;

  /**
   * Resolving this provider can construct a whole OnPostCreate chain with its own seven
   * dependencies, including a ProcessingPosts.
   */
  private final Provider<OnPostCreate> onPostCreateProvider;

  private final Provider<EditPost> editPostProvider;

  /**
   * When OnPostEdit_Factory backs this provider, each call returns a new OnPostEdit with no
   * further lookups.
   */
  private final Provider<OnPostEdit> onPostEditProvider;

  private final Provider<BatchFileUpload> batchFileUploadProvider;

  /**
   * A factory is injected instead of an UploadFile, so upload objects can be made later with
   * call-time arguments instead of one fixed instance here.
   */
  private final Provider<UploadFile.Factory> uploadFileFactoryProvider;

  /**
   * The same pattern applies here: a CreatePostOptions.Factory is passed in, not a finished
   * options object.
   */
  private final Provider<CreatePostOptions.Factory> createPostOptionsFactoryProvider;

  private final Provider<ObserveAccountGroups> observeAccountGroupsProvider;

  /**
   * PostCogwheel_Factory has no scope, so when it backs this provider each view model built here
   * gets its own cogwheel.
   */
  private final Provider<PostCogwheel> postCogwheelProvider;

  private final Provider<ObserveAccount> observeAccountProvider;

  private final Provider<GetConfiguration> getConfigurationProvider;

  /**
   * GetPaywall also goes into OnPostCreate, so the view model can reach paywall data directly and
   * through its OnPostCreate dependency.
   */
  private final Provider<GetPaywall> getPaywallProvider;

  public PostOnWallViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PostsRepository> postsRepositoryProvider, Provider<CreatePost> createPostProvider,
      Provider<OnPostCreate> onPostCreateProvider, Provider<EditPost> editPostProvider,
      Provider<OnPostEdit> onPostEditProvider, Provider<BatchFileUpload> batchFileUploadProvider,
      Provider<UploadFile.Factory> uploadFileFactoryProvider,
      Provider<CreatePostOptions.Factory> createPostOptionsFactoryProvider,
      Provider<ObserveAccountGroups> observeAccountGroupsProvider,
      Provider<PostCogwheel> postCogwheelProvider, Provider<ObserveAccount> observeAccountProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<GetPaywall> getPaywallProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.postsRepositoryProvider = postsRepositoryProvider;
    this.createPostProvider = createPostProvider;
    this.onPostCreateProvider = onPostCreateProvider;
    this.editPostProvider = editPostProvider;
    this.onPostEditProvider = onPostEditProvider;
    this.batchFileUploadProvider = batchFileUploadProvider;
    this.uploadFileFactoryProvider = uploadFileFactoryProvider;
    this.createPostOptionsFactoryProvider = createPostOptionsFactoryProvider;
    this.observeAccountGroupsProvider = observeAccountGroupsProvider;
    this.postCogwheelProvider = postCogwheelProvider;
    this.observeAccountProvider = observeAccountProvider;
    this.getConfigurationProvider = getConfigurationProvider;
    this.getPaywallProvider = getPaywallProvider;
  }

  @Override
  public PostOnWallViewModel get() {
    // The fifteen providers are called left to right in constructor-parameter order. If one
    // throws, the later providers are never asked and no view model is created.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), postsRepositoryProvider.get(), createPostProvider.get(), onPostCreateProvider.get(), editPostProvider.get(), onPostEditProvider.get(), batchFileUploadProvider.get(), uploadFileFactoryProvider.get(), createPostOptionsFactoryProvider.get(), observeAccountGroupsProvider.get(), postCogwheelProvider.get(), observeAccountProvider.get(), getConfigurationProvider.get(), getPaywallProvider.get());
  }

  public static PostOnWallViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PostsRepository> postsRepositoryProvider, Provider<CreatePost> createPostProvider,
      Provider<OnPostCreate> onPostCreateProvider, Provider<EditPost> editPostProvider,
      Provider<OnPostEdit> onPostEditProvider, Provider<BatchFileUpload> batchFileUploadProvider,
      Provider<UploadFile.Factory> uploadFileFactoryProvider,
      Provider<CreatePostOptions.Factory> createPostOptionsFactoryProvider,
      Provider<ObserveAccountGroups> observeAccountGroupsProvider,
      Provider<PostCogwheel> postCogwheelProvider, Provider<ObserveAccount> observeAccountProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<GetPaywall> getPaywallProvider) {
    // Building the factory resolves nothing; providers are only asked for values when get() runs.
    return new PostOnWallViewModel_Factory(applicationProvider, savedStateHandleProvider, postsRepositoryProvider, createPostProvider, onPostCreateProvider, editPostProvider, onPostEditProvider, batchFileUploadProvider, uploadFileFactoryProvider, createPostOptionsFactoryProvider, observeAccountGroupsProvider, postCogwheelProvider, observeAccountProvider, getConfigurationProvider, getPaywallProvider);
  }

  public static PostOnWallViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, PostsRepository postsRepository, CreatePost createPost,
      OnPostCreate onPostCreate, EditPost editPost, OnPostEdit onPostEdit,
      BatchFileUpload batchFileUpload, UploadFile.Factory uploadFileFactory,
      CreatePostOptions.Factory createPostOptionsFactory,
      ObserveAccountGroups observeAccountGroups, PostCogwheel postCogwheel,
      ObserveAccount observeAccount, GetConfiguration getConfiguration, GetPaywall getPaywall) {
    // Callers already holding all fifteen values can skip the providers and construct through this
    // method.
    return new PostOnWallViewModel(application, savedStateHandle, postsRepository, createPost, onPostCreate, editPost, onPostEdit, batchFileUpload, uploadFileFactory, createPostOptionsFactory, observeAccountGroups, postCogwheel, observeAccount, getConfiguration, getPaywall);
  }
}
