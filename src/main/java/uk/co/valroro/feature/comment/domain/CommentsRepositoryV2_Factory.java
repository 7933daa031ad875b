/*
 * Builds CommentsRepositoryV2 objects from seven providers: an event bus, a posts repository, a
 * PubNub client, a Retrofit instance, a friend-requests repository and two comment converters, one
 * of each converter class. get resolves every provider once per call and passes the results to
 * newInstance in field order, which forwards them unchanged to the constructor. No scope is
 * recorded and nothing is cached, so each call yields a separate repository holding whatever
 * instances the providers return.
 */
package uk.co.valroro.feature.comment.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;
import uk.co.valroro.feature.account.domain.FriendRequestsRepository;
import uk.co.valroro.feature.comment.data.CommentsConverter;
import uk.co.valroro.feature.comment.data.CommentsV2Converter;
import uk.co.valroro.feature.post.domain.PostsRepositoryV2;
import uk.co.valroro.lib.pubnub.PubNubClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommentsRepositoryV2_Factory implements Factory<CommentsRepositoryV2> {
  /**
   * Providers are kept rather than resolved values, so each get call can obtain its dependencies
   * anew.
   */
  private final Provider<DiscipleEventBus> eventBusProvider;

  private final Provider<PostsRepositoryV2> postsRepositoryProvider;

  private final Provider<PubNubClient> pubNubClientProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<FriendRequestsRepository> friendRequestsRepositoryProvider;

  private final Provider<CommentsV2Converter> commentsV2ConverterProvider;

  private final Provider<CommentsConverter> commentsConverterProvider;

  public CommentsRepositoryV2_Factory(Provider<DiscipleEventBus> eventBusProvider,
      Provider<PostsRepositoryV2> postsRepositoryProvider,
      Provider<PubNubClient> pubNubClientProvider, Provider<Retrofit> retrofitProvider,
      Provider<FriendRequestsRepository> friendRequestsRepositoryProvider,
      Provider<CommentsV2Converter> commentsV2ConverterProvider,
      Provider<CommentsConverter> commentsConverterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.postsRepositoryProvider = postsRepositoryProvider;
    this.pubNubClientProvider = pubNubClientProvider;
    this.retrofitProvider = retrofitProvider;
    this.friendRequestsRepositoryProvider = friendRequestsRepositoryProvider;
    this.commentsV2ConverterProvider = commentsV2ConverterProvider;
    this.commentsConverterProvider = commentsConverterProvider;
  }

  @Override
  public CommentsRepositoryV2 get() {
    // All seven providers are resolved before construction, left to right; if any provider throws,
    // no repository is built and the providers after it are not called.
    return newInstance(eventBusProvider.get(), postsRepositoryProvider.get(), pubNubClientProvider.get(), retrofitProvider.get(), friendRequestsRepositoryProvider.get(), commentsV2ConverterProvider.get(), commentsConverterProvider.get());
  }

  public static CommentsRepositoryV2_Factory create(Provider<DiscipleEventBus> eventBusProvider,
      Provider<PostsRepositoryV2> postsRepositoryProvider,
      Provider<PubNubClient> pubNubClientProvider, Provider<Retrofit> retrofitProvider,
      Provider<FriendRequestsRepository> friendRequestsRepositoryProvider,
      Provider<CommentsV2Converter> commentsV2ConverterProvider,
      Provider<CommentsConverter> commentsConverterProvider) {
    return new CommentsRepositoryV2_Factory(eventBusProvider, postsRepositoryProvider, pubNubClientProvider, retrofitProvider, friendRequestsRepositoryProvider, commentsV2ConverterProvider, commentsConverterProvider);
  }

  /**
   * Both converter types are parameters, so code that builds a repository without providers must
   * supply one of each alongside the five other dependencies.
   */
  public static CommentsRepositoryV2 newInstance(DiscipleEventBus eventBus,
      PostsRepositoryV2 postsRepository, PubNubClient pubNubClient, Retrofit retrofit,
      FriendRequestsRepository friendRequestsRepository, CommentsV2Converter commentsV2Converter,
      CommentsConverter commentsConverter) {
    return new CommentsRepositoryV2(eventBus, postsRepository, pubNubClient, retrofit, friendRequestsRepository, commentsV2Converter, commentsConverter);
  }
}
