/*
 * Builds CommentsRepository objects for Dagger from five Providers. The constructor stores the
 * providers. Each get() call pulls one value from every provider and passes them to newInstance,
 * which calls the CommentsRepository constructor. create is the static way to wrap the providers
 * in a new factory. The factory keeps no built repository, so each get() asks every provider again
 * and constructs a fresh repository. Whether the same Retrofit or PubNubClient object comes back
 * each time depends on how those providers are scoped.
 */
package uk.co.valroro.feature.comment.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.account.domain.FriendRequestsRepository;
import uk.co.valroro.feature.comment.data.CommentsConverter;
import uk.co.valroro.feature.comment.data.SetCommentMetadata;
import uk.co.valroro.lib.pubnub.PubNubClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CommentsRepository_Factory implements Factory<CommentsRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<PubNubClient> pubNubClientProvider;

  private final Provider<FriendRequestsRepository> friendRequestsRepositoryProvider;

  private final Provider<CommentsConverter> commentsConverterProvider;

  private final Provider<SetCommentMetadata> setCommentMetadataProvider;

  public CommentsRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<PubNubClient> pubNubClientProvider,
      Provider<FriendRequestsRepository> friendRequestsRepositoryProvider,
      Provider<CommentsConverter> commentsConverterProvider,
      Provider<SetCommentMetadata> setCommentMetadataProvider) {
    this.retrofitProvider = retrofitProvider;
    this.pubNubClientProvider = pubNubClientProvider;
    this.friendRequestsRepositoryProvider = friendRequestsRepositoryProvider;
    this.commentsConverterProvider = commentsConverterProvider;
    this.setCommentMetadataProvider = setCommentMetadataProvider;
  }

  @Override
  public CommentsRepository get() {
    // Each provider is called once per get(). If any provider throws, construction stops before a
    // repository exists. The arguments line up by position with newInstance's parameters.
    return newInstance(retrofitProvider.get(), pubNubClientProvider.get(), friendRequestsRepositoryProvider.get(), commentsConverterProvider.get(), setCommentMetadataProvider.get());
  }

  public static CommentsRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<PubNubClient> pubNubClientProvider,
      Provider<FriendRequestsRepository> friendRequestsRepositoryProvider,
      Provider<CommentsConverter> commentsConverterProvider,
      Provider<SetCommentMetadata> setCommentMetadataProvider) {
    return new CommentsRepository_Factory(retrofitProvider, pubNubClientProvider, friendRequestsRepositoryProvider, commentsConverterProvider, setCommentMetadataProvider);
  }

  // Static, so callers that already hold concrete dependencies rather than providers can build a
  // repository without a factory instance.
  public static CommentsRepository newInstance(Retrofit retrofit, PubNubClient pubNubClient,
      FriendRequestsRepository friendRequestsRepository, CommentsConverter commentsConverter,
      SetCommentMetadata setCommentMetadata) {
    return new CommentsRepository(retrofit, pubNubClient, friendRequestsRepository, commentsConverter, setCommentMetadata);
  }
}
