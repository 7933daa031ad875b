/*
 * Backs a post's video player screen. It resolves the video URL and the post's sharing, commenting
 * and liking flags, and publishes each as a Result through LiveData. It also drives liking,
 * sharing and playback analytics events. Both loads start at construction and read the
 * SavedStateHandle first, falling back to the repositories. Repository results are written back
 * under the same handle keys, so a recreated instance can skip the network. Every Rx subscription
 * except the current share request is added to one CompositeDisposable, and the saved player
 * position is handed to the next URL load.
 */
package uk.co.valroro.domain.video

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
import kotlin.Result
import timber.log.Timber
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostsRepository
import uk.co.valroro.feature.post.domain.ShareLink
import uk.co.valroro.feature.video.domain.UrlVideo
import uk.co.valroro.feature.video.domain.VideoRepository
import uk.co.valroro.lib.androidx.lifecycle.publish

/**
 * Expects the handle to carry videoId and postId arguments, plus optional cached values: videoUrl,
 * seekPosition, the three allow flags and liked.
 */
@HiltViewModel
class PostVideoPlayerViewModel @Inject constructor(
  private val savedState: SavedStateHandle,
  private val videoRepository: VideoRepository,
  private val postsRepository: PostsRepository,
  private val sendEvent: LegacySendEvent,
) : ViewModel() {
  /**
   * Holds the load, like, persist and analytics subscriptions so they end with the ViewModel; the
   * share request is tracked apart in shareDisposable.
   */
  private val disposables = CompositeDisposable()
  private val postStateData = MutableLiveData<Result<PostState>>()
  val postStateLiveData: LiveData<Result<PostState>> = postStateData
  private val playbackStateData = MutableLiveData<Result<PlaybackState>>()
  val playbackState: LiveData<Result<PlaybackState>> = playbackStateData
  private val shareData = MutableLiveData<Result<OnShare>>()
  val shareEvents: LiveData<Result<OnShare>> = shareData

  /**
   * Backed by the handle's "liked" entry with a default of false, so it updates whenever
   * persistPostState writes that key.
   */
  val likedState: LiveData<Boolean> get() = savedState.getLiveData(keyLiked, false)

  /**
   * A missing argument throws IllegalArgumentException here, so the ViewModel cannot be built
   * without both ids.
   */
  private val videoId: String = requireNotNull(savedState.get<String>(keyVideoId)) {
    "Fragment should be created with videoId arg"
  }
  private val postId: String = requireNotNull(savedState.get<String>("postId")) {
    "Fragment should be created with postId arg"
  }
  /**
   * Starts as an already disposed instance so the first share() can call dispose() without a null
   * check.
   */
  private var shareDisposable: Disposable = Disposables.disposed()

  /**
   * Must stay below the videoId and postId initializers, because Kotlin runs initializers in
   * textual order and both loads read those ids.
   */
  init {
    loadUrl()
    loadPost()
  }

  fun sendVideoPlayStart() {
    val event = LegacyEvent("analytics_event/video_play/start", "Video", videoId, getAnalyticsMetadata())

    sendEvent.perform(event)
  }

  /**
   * Builds a new map with abort_time added to the shared metadata, e.g. 4500 ms becomes
   * "metadata[abort_time]" to "4500".
   */
  fun sendVideoPlayAbort(abortTimeMillis: Long) {
    val metadata = getAnalyticsMetadata() + mapOf(
      "metadata[abort_time]" to abortTimeMillis.toString()
    )

    val event = LegacyEvent("analytics_event/video_play/abort", "Video", videoId, metadata)

    sendEvent.perform(event)
  }

  fun sendVideoPlayFinish() {
    val event = LegacyEvent("analytics_event/video_play/finish", "Video", videoId, getAnalyticsMetadata())

    sendEvent.perform(event)
  }

  /**
   * The intended video id always equals the played id, and preroll is always reported as "false".
   */
  fun getAnalyticsMetadata(): Map<String, String> {
    return mapOf(
      "metadata[post_id]" to postId,
      "metadata[video_id]" to videoId,
      "metadata[intended_video_id]" to videoId,
      "metadata[preroll]" to "false",
      "metadata[event_source]" to "Android"
    )
  }

  fun getPostId(): String {
    return postId
  }

  /**
   * Disposing the previous request first means only the latest tap can publish a share event.
   */
  fun share(shareType: ShareType) {
    shareDisposable.dispose()

    // If the link has no url, createOnShareResult returns an empty Maybe, so neither callback runs
    // and nothing is published.
    shareDisposable = postsRepository.sharePost(postId)
      .flatMapMaybe { createOnShareResult(shareType, it) }
      .subscribeBy(
        onError = {
          Timber.Forest.f(it, "Failed to call sharePost()")
          shareData.publish(Result.failure(it))
        },
        onSuccess = { event ->
          shareData.publish(Result.success(event))
        }
      )
  }

  private fun loadUrl() {
    fetchVideoUrl()
      .subscribeBy(
        onError = {
          Timber.Forest.f(it, "Failed to load video url")
          playbackStateData.n(Result.failure(it))
        },
        onSuccess = {
          playbackStateData.n(Result.success(PlaybackState(it, savedState.get<Long>("seekPosition"))))
        }
      )
      .addTo(disposables)
  }

  private fun loadPost() {
    fetchPostState()
      .subscribeBy(
        onError = {
          Timber.Forest.f(it, "Failed to load post state")
          postStateData.n(Result.failure(it))
        },
        onSuccess = { postStateData.n(Result.success(it)) }
      )
      .addTo(disposables)
  }

  /**
   * All three flags must be present in the handle to skip the repository. One missing flag sends
   * the call to the post lookup.
   */
  private fun fetchPostState(): Single<PostState> {
    val allowSharing = savedState.get<Boolean>(keyAllowSharing)
    val allowCommenting = savedState.get<Boolean>(keyAllowCommenting)
    val allowLiking = savedState.get<Boolean>(keyAllowLiking)

    return when {
      allowSharing != null && allowCommenting != null && allowLiking != null -> Single.fromCallable {
        PostState(
          allowSharing = allowSharing,
          allowCommenting = allowCommenting,
          allowLiking = allowLiking,
        )
      }
      else -> {
        // The id "-1" yields all flags false without any repository call.
        when (postId) {
          "-1" -> Single.just(PostState(false, false, false))
          else -> postsRepository.getPost(postId)
            .n(::persistPostState)
            .map { post ->
              updatePostState(
                PostState(
                  allowSharing = false,
                  allowCommenting = false,
                  allowLiking = false
                ), post
              )
            }
        }
      }
    }
  }

  private fun fetchVideoUrl(): Single<String> {
    // A url saved by an earlier load is reused, and one fetched from the repository is stored
    // under this same key.
    return when (val videoUrl = savedState.get<String>("videoUrl")) {
      null -> videoRepository.getUrlVideo(videoId)
        .J()
        .d0(RetryWhen.i(100, TimeUnit.MILLISECONDS).a())
        .m0(1)
        .C()
        .n { savedState.set("videoUrl", it.url) }
        .map(UrlVideo::url)
      else -> Single.fromCallable { videoUrl }
    }
  }

  fun like() {
    // Does nothing until the post state has loaded successfully.
    val postState = postStateData.value?.getOrNull() ?: return
    val liked = likedState.value ?: return

    // Toggles: a liked post is unliked, otherwise liked. The returned post's liked value reaches
    // likedState through persistPostState.
    val request = when {
      liked -> postsRepository.unlikePost(postId)
      else -> postsRepository.likePost(postId)
    }

    request
      .n(::persistPostState)
      .map { updatePostState(postState, it) }
      .subscribeBy(
        onError = {
          Timber.Forest.f(it, "Failed to update like state")
          postStateData.n(Result.failure(it))
        },
        onSuccess = {
          postStateData.n(Result.success(it))
        }
      )
      .addTo(disposables)
  }

  /**
   * Fire-and-forget send; failures are only logged, and the subscription is tracked so it ends on
   * onCleared.
   */
  private fun LegacySendEvent.perform(event: LegacyEvent) {
    send(event)
      .doOnComplete { Timber.Forest.a("sendEvent($event)") }
      .subscribeBy(onError = { Timber.Forest.f(it, "sendEvent($event) failed") })
      .addTo(disposables)
  }

  override fun onCleared() {
    shareDisposable.dispose()
    disposables.e()
  }

  private fun persistPostState(post: Post) {
    // Runs on the main thread because SavedStateHandle.set updates LiveData such as likedState,
    // which must be set on that thread.
    disposables += Completable.fromCallable {
      // These keys have the same values as the keyAllow* keys, so the next fetchPostState finds
      // all three flags and skips the repository.
      savedState.set(keySharePostAllowed, post.allowSharing)
      savedState.set(keyCommentingAllowed, post.allowCommenting)
      savedState.set(keyLikingAllowed, post.allowLiking)
      savedState.set(keyLiked, post.liked)
    }
      .subscribeOn(AndroidSchedulers.mainThread())
      .subscribeBy(onError = { Timber.Forest.f(it, "Failed to persist post state") })
  }

  /**
   * All three fields come from the post, so the incoming state only serves as the copy base.
   */
  private fun updatePostState(state: PostState, post: Post) =
    state.copy(
      allowSharing = post.allowSharing,
      allowCommenting = post.allowCommenting,
      allowLiking = post.allowLiking,
    )

  /**
   * The position is saved under "seekPosition", the key loadUrl reads, so a recreated screen
   * resumes there.
   */
  fun savePlaybackSeekPosition(exoPlayer: ExoPlayer) {
    savedState.set(keyPlaybackSeekTo, exoPlayer.currentPosition)

    // Republishes only when a URL has loaded successfully; otherwise the position is just saved.
    playbackStateData.value?.getOrNull()?.let {
      playbackStateData.p(Result.success(it.copy(positionMs = exoPlayer.currentPosition)))
    }
  }

  private fun createOnShareResult(shareType: ShareType, shareLink: ShareLink): Maybe<OnShare> {
    val url = shareLink.url ?: return Maybe.empty()

    return when (shareType) {
      ShareType.TWITTER -> Maybe.just(OnShare.Twitter(url))
      ShareType.FACEBOOK -> Maybe.just(OnShare.Facebook(url))
      // Sharing to all channels needs the author and content, so the post is fetched again here.
      ShareType.ALL -> postsRepository.getPost(postId)
        .map<OnShare> { post ->
          val authorName = post.author?.name ?: ""
          // A null author name or content becomes an empty string, so the share text never carries
          // null.
          val postContent = post.content ?: ""

          OnShare.Post(url, authorName, postContent)
        }
        .toMaybe()
    }
  }

  data class PostState(
    val allowSharing: Boolean = false,
    val allowCommenting: Boolean = false,
    val allowLiking: Boolean = false,
  )

  /**
   * Each variant carries the share URL; only Post adds the author and content text.
   */
  sealed interface OnShare {
    data class Facebook(val url: String) : OnShare
    data class Twitter(val url: String) : OnShare
    data class Post(val url: String, val author: CharSequence, val content: String) : OnShare
  }

  companion object {
    const val keyAllowSharing = "allowSharing"
    const val keyAllowCommenting = "allowCommenting"
    const val keyAllowLiking = "allowLiking"
    const val keyLiked = "liked"
    const val keyVideoId = "videoId"

    /**
     * Duplicate values of the keyAllow* constants, which makes the write and read sides use the
     * same entries.
     */
    const val keySharePostAllowed = "allowSharing"
    const val keyCommentingAllowed = "allowCommenting"
    const val keyLikingAllowed = "allowLiking"
    const val keyPlaybackSeekTo = "seekPosition"
  }

  /**
   * positionMs is null when no seek position was saved.
   */
  data class PlaybackState(
    val uri: String,
    val positionMs: Long?,
  )
}
