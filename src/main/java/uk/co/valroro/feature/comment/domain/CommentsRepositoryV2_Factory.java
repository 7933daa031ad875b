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
  public Provider<DiscipleEventBus> eventBusProvider;

  public Provider<PostsRepositoryV2> postsRepositoryProvider;

  public Provider<PubNubClient> pubNubClientProvider;

  public Provider<Retrofit> retrofitProvider;

  public Provider<FriendRequestsRepository> friendRequestsRepositoryProvider;

  public Provider<CommentsV2Converter> commentsV2ConverterProvider;

  public Provider<CommentsConverter> commentsConverterProvider;

  @Override
  public CommentsRepositoryV2 get() {
    // All seven providers are resolved on every call, so each call builds a new repository; a
    // shared instance only comes from scoping outside this factory.
    return newInstance(eventBusProvider.get(), postsRepositoryProvider.get(), pubNubClientProvider.get(), retrofitProvider.get(), friendRequestsRepositoryProvider.get(), commentsV2ConverterProvider.get(), commentsConverterProvider.get());
  }

  /**
   * Parameter order mirrors the CommentsRepositoryV2 constructor. Both converters are passed, with
   * the V2 one before CommentsConverter; their types differ, so swapping them would not compile.
   */
  public static CommentsRepositoryV2 newInstance(DiscipleEventBus eventBus,
      PostsRepositoryV2 postsRepository, PubNubClient pubNubClient, Retrofit retrofit,
      FriendRequestsRepository friendRequestsRepository, CommentsV2Converter commentsV2Converter,
      CommentsConverter commentsConverter) {
    return new CommentsRepositoryV2(eventBus, postsRepository, pubNubClient, retrofit, friendRequestsRepository, commentsV2Converter, commentsConverter);
  }
}
