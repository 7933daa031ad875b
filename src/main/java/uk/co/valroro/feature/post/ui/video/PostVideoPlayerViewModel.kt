/*
 * Backs a post's video player screen: on creation it loads the video URL and the post's sharing,
 * commenting and liking flags, and publishes each as a Result in LiveData. The SavedStateHandle is
 * the shared store: flags, liked state, video URL and seek position are written back to it so a
 * recreated instance reuses them instead of fetching again. Share and like actions go through the
 * posts repository, and analytics events go through LegacySendEvent. Subscriptions join one
 * composite cleared in onCleared, except the share request, which has its own disposable.
 */
package uk.co.valroro.feature.post.ui.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.media3.exoplayer.ExoPlayer
import com.github.davidmoten.rx2.RetryWhen
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostsRepository
import uk.co.valroro.feature.video.domain.UrlVideo
import uk.co.valroro.feature.video.domain.VideoRepository
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.postEvent
import kotlin.Result

@HiltViewModel
class PostVideoPlayerViewModel @Inject constructor(
  private val savedStateHandle: SavedStateHandle,
  private val videoRepository: VideoRepository,
  private val postsRepository: PostsRepository,
  private val sendEvent: LegacySendEvent
) : ViewModel() {

  /**
   * Required argument; construction throws if it is absent from the saved state.
   */
  val videoId: String =
    savedStateHandle[VIDEO_ID_ARG] ?: throw IllegalArgumentException("Fragment should be created with videoId arg")

  /**
   * Optional; when null, share and like return at once and the post state takes its all-false
   * defaults.
   */
  val postId: String? = savedStateHandle[POST_ID_ARG]

  val postState: LiveData<Result<PostState>> get() = _postState

  val playbackState: LiveData<Result<PlaybackState>> get() = _playbackState

  val shareEvent: LiveData<SingleUseEvent<Result<OnShare>>> get() = _shareEvent


  private val disposables = CompositeDisposable()

  private val _postState = MutableLiveData<Result<PostState>>()
  private val _playbackState = MutableLiveData<Result<PlaybackState>>()

  private val _shareEvent = MutableLiveData<SingleUseEvent<Result<OnShare>>>()

  /**
   * Starts out disposed so the first share call can dispose it unconditionally; each later call
   * cancels the previous request, so only the latest one posts an event.
   */
  private var shareDisposable: Disposable = Disposables.disposed()

  init {
    loadVideoUrl()
    loadPostState()
  }

  /**
   * Fetches a share link, then maps it to an OnShare for the chosen type. A link with a null url
   * gives an empty Maybe, which completes without posting any event.
   */
  fun share(shareType: ShareType) {
    val id = postId ?: return
    shareDisposable.dispose()
    shareDisposable = postsRepository
      .getShareLink(id)
      .flatMapMaybe { shareLink ->
        val shareLinkUrl = shareLink.url ?: return@flatMapMaybe Maybe.empty<OnShare>()

        when (shareType) {
          ShareType.FACEBOOK -> {
            Maybe.just<OnShare>(OnShare.Facebook(shareLinkUrl))
          }
          ShareType.TWITTER -> {
            Maybe.just<OnShare>(OnShare.Twitter(shareLinkUrl))
          }
          ShareType.ALL -> {
            val pId = postId ?: return@flatMapMaybe Maybe.empty<OnShare>()
            // The ALL case also loads the post so the share carries the author's display name and
            // content text, each empty when null.
            postsRepository.getPostById(pId)
              .map<OnShare> { post ->
                OnShare.Post(
                  shareLinkUrl,
                  post.author?.displayName.orEmpty(),
                  post.content?.toString().orEmpty()
                )
              }
              .toMaybe()
          }
        }
      }
      .subscribeBy(
        onSuccess = { result ->
          _shareEvent.postEvent(Result.success(result))
        },
        onError = { error ->
          Timber.e(error, "Failed to call sharePost()")
          _shareEvent.postEvent(Result.failure(error))
        }
      )
  }

  /**
   * The share disposable is disposed here on its own because it is never added to the composite.
   */
  override fun onCleared() {
    shareDisposable.dispose()
    disposables.clear()
  }

  /**
   * Does nothing until a post state has loaded successfully and a postId exists. It toggles using
   * the liked flag of a freshly fetched post, not the saved LIKED_ARG: if post.liked is true it
   * calls unlikePost, else likePost. The returned post is persisted, which updates observeLiked,
   * and its flags are merged into the current state.
   */
  fun like() {
    val state = postState.value?.getOrNull() ?: return
    val id = postId ?: return

    val likePost = postsRepository
      .getPostById(id)
      .flatMap { post ->
        if (post.liked) postsRepository.unlikePost(id) else postsRepository.likePost(id)
      }
      .doOnSuccess(::persistPostState)
      .map { post -> state.withPostFlags(post) }

    likePost
      .subscribeBy(
        onSuccess = { newState ->
          _postState.postValue(Result.success(newState))
        },
        onError = { error ->
          Timber.e(error, "Failed to update like state")
          _postState.postValue(Result.failure(error))
        }
      )
      .addTo(disposables)
  }

  /**
   * Each flag is null when its key is absent from the saved state.
   */
  private fun loadPostState() {
    createPostState(
      allowSharing = savedStateHandle.get(ALLOW_SHARING_ARG),
      allowCommenting = savedStateHandle.get(ALLOW_COMMENTING_ARG),
      allowLiking = savedStateHandle.get(ALLOW_LIKING_ARG)
    ).subscribeBy(
      onSuccess = { state ->
        _postState.postValue(Result.success(state))
      },
      onError = { exception ->
        Timber.e(exception, "Failed to load post state")
        _postState.postValue(Result.failure(exception))
      }
    ).addTo(disposables)
  }

  private fun createPostState(
    allowSharing: Boolean?,
    allowCommenting: Boolean?,
    allowLiking: Boolean?
  ): Single<PostState> {
    // Order matters: with all three flags saved there is no network call; if any is missing and
    // there is no postId, every flag is false; otherwise the post is fetched. For example,
    // allowSharing=true with allowCommenting missing still fetches when postId is set.
    return when {
      allowSharing != null && allowCommenting != null && allowLiking != null -> Single
        .fromCallable {
          PostState(
            allowSharing = allowSharing,
            allowCommenting = allowCommenting,
            allowLiking = allowLiking
          )
        }

      postId == null -> Single.just(PostState())

      else -> postsRepository.getPostById(postId)
        .doOnSuccess(::persistPostState)
        .map { post -> PostState().withPostFlags(post) }
    }
  }

  /**
   * The writes are scheduled on the main thread because LIKED_ARG is observed through getLiveData,
   * whose value may only be set there. Saving all three flags means createPostState skips the
   * fetch after recreation.
   */
  private fun persistPostState(post: Post) {
    disposables += Completable
      .fromCallable {
        savedStateHandle[ALLOW_SHARING_ARG] = post.shareable
        savedStateHandle[ALLOW_COMMENTING_ARG] = post.commentable
        savedStateHandle[ALLOW_LIKING_ARG] = post.likeable
        savedStateHandle[LIKED_ARG] = post.liked
      }
      .subscribeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onError = { error -> Timber.e(error, "Failed to persist post state") }
      )
  }

  private fun PostState.withPostFlags(post: Post) = copy(
    allowSharing = post.shareable,
    allowCommenting = post.commentable,
    allowLiking = post.likeable
  )

  // Video URL / Playing state

  fun loadVideoUrl() {
    (savedStateHandle.get<String>(VIDEO_URL_ARG)?.let { Single.fromCallable { it } }
      ?: videoRepository
        .fetchVideo(videoId)
        .toFlowable()
        .retryWhen(RetryWhen.delay(RETRY_INTERVAL_MS, TimeUnit.MILLISECONDS).build())
        .take(1)
        .firstOrError()
        .doOnSuccess(::saveVideoUrl)
        .map { it.url }
      )
      .subscribeBy(
        onSuccess = { url ->
          val seekPosition = savedStateHandle.get<Long>(SEEK_POSITION_ARG)
          _playbackState.postValue(Result.success(PlaybackState(url, seekPosition)))
        },
        onError = { error ->
          Timber.e(error, "Failed to load video url")
          _playbackState.postValue(Result.failure(error))
        }
      )
      .addTo(disposables)
  }

  /**
   * A saved URL lets a later loadVideoUrl use it directly instead of fetching and retrying.
   */
  private fun saveVideoUrl(video: UrlVideo) {
    savedStateHandle[VIDEO_URL_ARG] = video.url
  }

  /**
   * The position is saved first so a later load seeks to it even if playback state has not loaded
   * yet. The LiveData is updated with a direct value set, so this must run on the main thread.
   */
  fun savePlaybackPosition(exoPlayer: ExoPlayer) {
    savedStateHandle[SEEK_POSITION_ARG] = exoPlayer.currentPosition
    val playbackState = _playbackState.value?.getOrNull() ?: return
    _playbackState.value = Result.success(
      playbackState.copy(
        positionMs = exoPlayer.currentPosition
      )
    )
  }

  // Analytics

  fun trackStart() {
    val event = LegacyEvent(
      "analytics_event/video_play/start",
      "Video",
      videoId,
      buildPostMetadata()
    )
    sendAnalyticsEvent(sendEvent, event)
  }

  fun trackFinish() {
    val event = LegacyEvent(
      "analytics_event/video_play/finish",
      "Video",
      videoId,
      buildPostMetadata()
    )
    sendAnalyticsEvent(sendEvent, event)
  }

  /**
   * Adds the abort time, as a decimal string, to the shared post metadata.
   */
  fun trackAbort(abortTimeMs: Long) {
    val event = LegacyEvent(
      "analytics_event/video_play/abort",
      "Video",
      videoId,
      buildPostMetadata() + mapOf(
        ABORT_TIME_KEY to abortTimeMs.toString()
      )
    )
    sendAnalyticsEvent(sendEvent, event)
  }

  /**
   * Fire and forget: completion and failure are only logged, and the subscription is dropped when
   * the view model is cleared.
   */
  private fun sendAnalyticsEvent(
    sendEventDispatcher: LegacySendEvent,
    event: LegacyEvent
  ) {
    sendEventDispatcher
      .sendEvent(event)
      .doOnComplete { Timber.d("sendEvent($event)") }
      .subscribeBy(
        onError = { error -> Timber.e(error, "failed sendEvent($event)") }
      )
      .addTo(disposables)
  }

  /**
   * The intended video id is always the same as videoId, and preroll is always "false". The post
   * id entry is empty when no postId was given.
   */
  private fun buildPostMetadata() =
    mapOf(
      POST_ID_METADATA_KEY to postId.orEmpty(),
      VIDEO_ID_METADATA_KEY to videoId,
      INTENDED_VIDEO_ID_METADATA_KEY to videoId,
      PREROLL_METADATA_KEY to false.toString(),
      EVENT_SOURCE_KEY to "Android"
    )

  /**
   * Emits false until LIKED_ARG is set, either as an argument or by persistPostState after a fetch
   * or like.
   */
  fun observeLiked(): LiveData<Boolean> {
    return savedStateHandle.getLiveData(LIKED_ARG, false)
  }

  /**
   * Delivered once through shareEvent; the Post variant carries the text for a generic share.
   */
  sealed interface OnShare {
    data class Facebook(val url: String) : OnShare
    data class Twitter(val url: String) : OnShare
    data class Post(val url: String, val author: CharSequence, val content: String) : OnShare
  }

  /**
   * The all-false defaults are used when there is no postId and as the base before post flags are
   * copied in.
   */
  data class PostState(
    val allowSharing: Boolean = false,
    val allowCommenting: Boolean = false,
    val allowLiking: Boolean = false
  )

  /**
   * positionMs is null when no seek position was saved, and it is refreshed by
   * savePlaybackPosition.
   */
  data class PlaybackState(
    val uri: String,
    val positionMs: Long? = null
  )

  companion object {
    /**
     * Public keys, since callers supply these values as arguments.
     */
    const val VIDEO_ID_ARG = "videoId"
    const val POST_ID_ARG = "postId"

    const val LIKED_ARG = "liked"

    /**
     * Keys for values this class writes back to the saved state so a recreated instance can reuse
     * them.
     */
    private const val VIDEO_URL_ARG = "videoUrl"
    private const val ALLOW_SHARING_ARG = "allowSharing"
    private const val ALLOW_COMMENTING_ARG = "allowCommenting"
    private const val ALLOW_LIKING_ARG = "allowLiking"
    private const val SEEK_POSITION_ARG = "seekPosition"

    /**
     * Delay between retries of a failed video fetch.
     */
    private const val RETRY_INTERVAL_MS = 100L

    /**
     * Keys of the metadata map attached to every analytics event.
     */
    private const val POST_ID_METADATA_KEY = "metadata[post_id]"
    private const val VIDEO_ID_METADATA_KEY = "metadata[video_id]"
    private const val INTENDED_VIDEO_ID_METADATA_KEY = "metadata[intended_video_id]"
    private const val ABORT_TIME_KEY = "metadata[abort_time]"
    private const val PREROLL_METADATA_KEY = "metadata[preroll]"
    private const val EVENT_SOURCE_KEY = "metadata[event_source]"
  }
}
