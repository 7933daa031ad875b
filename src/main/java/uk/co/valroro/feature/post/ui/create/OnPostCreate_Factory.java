/*
 * Assembles OnPostCreate from seven dependencies: Retrofit, the paywall getter, both post
 * converters, the uploaded-post repository, ProcessingPosts and the event bus. The constructor
 * stores one Provider per dependency. get() asks each provider for a value and hands all seven to
 * newInstance. The static create() and newInstance let a component build this factory, or
 * construct the object directly without providers.
 */
package uk.co.valroro.feature.post.ui.create;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.feature.post.domain.PostUploadedRepository;
import uk.co.valroro.feature.post.domain.PostsConverter;
import uk.co.valroro.feature.post.domain.WallPostConverter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnPostCreate_Factory implements Factory<OnPostCreate> {
  /**
   * Providers are held instead of values, so each get() receives whatever each provider yields at
   * that moment, according to its own scope.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<GetPaywall> paywallProvider;

  private final Provider<WallPostConverter> wallPostConverterProvider;

  private final Provider<PostsConverter> postsConverterProvider;

  private final Provider<PostUploadedRepository> postUploadedRepositoryProvider;

  /**
   * ProcessingPosts_Factory carries Singleton scope metadata, so the component can hand every
   * OnPostCreate the same ProcessingPosts through this provider.
   */
  private final Provider<ProcessingPosts> processingPostsProvider;

  private final Provider<DiscipleEventBus> eventBusProvider;

  public OnPostCreate_Factory(Provider<Retrofit> retrofitProvider,
      Provider<GetPaywall> paywallProvider, Provider<WallPostConverter> wallPostConverterProvider,
      Provider<PostsConverter> postsConverterProvider,
      Provider<PostUploadedRepository> postUploadedRepositoryProvider,
      Provider<ProcessingPosts> processingPostsProvider, Provider<DiscipleEventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.paywallProvider = paywallProvider;
    this.wallPostConverterProvider = wallPostConverterProvider;
    this.postsConverterProvider = postsConverterProvider;
    this.postUploadedRepositoryProvider = postUploadedRepositoryProvider;
    this.processingPostsProvider = processingPostsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public OnPostCreate get() {
    // Java evaluates these arguments left to right, so the providers are called once each, in
    // declared order. If one throws, the later providers are never asked and no OnPostCreate is
    // built.
    return newInstance(retrofitProvider.get(), paywallProvider.get(), wallPostConverterProvider.get(), postsConverterProvider.get(), postUploadedRepositoryProvider.get(), processingPostsProvider.get(), eventBusProvider.get());
  }

  public static OnPostCreate_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<GetPaywall> paywallProvider, Provider<WallPostConverter> wallPostConverterProvider,
      Provider<PostsConverter> postsConverterProvider,
      Provider<PostUploadedRepository> postUploadedRepositoryProvider,
      Provider<ProcessingPosts> processingPostsProvider,
      Provider<DiscipleEventBus> eventBusProvider) {
    return new OnPostCreate_Factory(retrofitProvider, paywallProvider, wallPostConverterProvider, postsConverterProvider, postUploadedRepositoryProvider, processingPostsProvider, eventBusProvider);
  }

  public static OnPostCreate newInstance(Retrofit retrofit, GetPaywall paywall,
      WallPostConverter wallPostConverter, PostsConverter postsConverter,
      PostUploadedRepository postUploadedRepository, ProcessingPosts processingPosts,
      DiscipleEventBus eventBus) {
    return new OnPostCreate(retrofit, paywall, wallPostConverter, postsConverter, postUploadedRepository, processingPosts, eventBus);
  }
}
