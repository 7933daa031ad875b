/*
 * Dagger factory for OnPostCreateImpl that holds one provider per constructor dependency. get()
 * asks all seven providers for a value and forwards the values to newInstance, which passes them
 * to the constructor in the same order. newInstance can also be called directly with ready values.
 */
package uk.co.valroro.domain.wall.addpost;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.feature.post.domain.PostUploadedRepository;
import uk.co.valroro.feature.post.domain.PostUploadedRepositoryV2;
import uk.co.valroro.feature.post.domain.PostsConverter;
import uk.co.valroro.feature.post.domain.WallPostConverter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnPostCreateImpl_Factory implements Factory<OnPostCreateImpl> {
  /**
   * get() dereferences all seven provider fields, so each must be assigned before it runs; a null
   * one makes get() throw NullPointerException.
   */
  public Provider<Retrofit> retrofitProvider;

  public Provider<GetPaywall> paywallProvider;

  public Provider<WallPostConverter> wallPostConverterProvider;

  public Provider<PostsConverter> postsConverterProvider;

  public Provider<PostUploadedRepository> postUploadedRepositoryProvider;

  public Provider<PostUploadedRepositoryV2> postUploadedRepositoryV2Provider;

  public Provider<DiscipleEventBus> eventBusProvider;

  @Override
  public OnPostCreateImpl get() {
    // Each call builds a new OnPostCreateImpl. Whether the dependencies inside it are shared
    // depends on what the providers return.
    return newInstance(retrofitProvider.get(), paywallProvider.get(), wallPostConverterProvider.get(), postsConverterProvider.get(), postUploadedRepositoryProvider.get(), postUploadedRepositoryV2Provider.get(), eventBusProvider.get());
  }

  public static OnPostCreateImpl newInstance(Retrofit retrofit, GetPaywall paywall,
      WallPostConverter wallPostConverter, PostsConverter postsConverter,
      PostUploadedRepository postUploadedRepository,
      PostUploadedRepositoryV2 postUploadedRepositoryV2, DiscipleEventBus eventBus) {
    return new OnPostCreateImpl(retrofit, paywall, wallPostConverter, postsConverter, postUploadedRepository, postUploadedRepositoryV2, eventBus);
  }
}
