/*
 * Drives a hashtag feed screen: it reads the hashtag from saved state, builds a paged wall-post
 * stream for it and exposes follow state as LiveData. On creation it fetches the followed hashtags
 * to pick the button's Follow or Unfollow mode, posting a failed Result if the fetch fails. Follow
 * and unfollow calls post an OnFollow event whose onConsume resets it to an empty OnFollow. Every
 * Rx subscription joins one CompositeDisposable, which is cleared in onCleared.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.feature.hashtag.domain.FollowHashTag
import uk.co.valroro.feature.hashtag.domain.GetFollowedHashtags
import uk.co.valroro.feature.hashtag.domain.HashtagItem
import uk.co.valroro.feature.post.domain.GetWallPosts
import uk.co.valroro.feature.post.domain.WallType
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.feature.post.ui.wallfeed.FollowUnfollowButton
import uk.co.valroro.feature.post.ui.wallfeed.WallPostPagingSource

@HiltViewModel
class HashtagFeedViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val followedHashtags: GetFollowedHashtags,
    private val followHashTag: FollowHashTag,
    private val wallPosts: GetWallPosts,
    private val wallItemFactory: WallItem.Factory,
) : ViewModel(), MessagePipe.Holder {

    companion object {
        const val HASHTAG_ARG_KEY = "ARG_HASHTAG"
    }

    /**
     * One follow outcome; with followed and throwable both null it is the empty state set after
     * consumption.
     */
    data class OnFollow(
        val followed: Boolean? = null,
        val throwable: Throwable? = null,
        val onConsume: (() -> Unit)? = null,
    )

    private val disposables = CompositeDisposable()
    val followButtonResult = MutableLiveData<Result<FollowUnfollowButton>>()
    val onFollow = MutableLiveData<OnFollow>()

    override val messagePipe = MessagePipe.create()
    /**
     * Must stay below messagePipe, because createPager reads messagePipe.message while this
     * property initialises and would otherwise see it unset.
     */
    val pagingData = createPager().liveData.cachedIn(this)

    init {
        loadFollowedHashtags()
    }

    /**
     * Results arrive through postValue, so they may be delivered from any thread.
     */
    private fun loadFollowedHashtags() {
        followedHashtags.fetchFollowedHashtags()
            .subscribeBy(
                onSuccess = { updateFollowButtonState(it) },
                onError = { showFollowError(it) },
            )
            .addTo(disposables)
    }

    /**
     * Paging calls the factory for each new generation, and every source gets the same
     * onFeedUpdate stream; hashtag is read only then, not at construction.
     */
    private fun createPager(): Pager<String, WallItem> {
        val onFeedUpdate = messagePipe.message
        return Pager(
            PagingConfig(
                pageSize = 10,
                enablePlaceholders = false,
            ),
            pagingSourceFactory = {
                WallPostPagingSource(
                    wallPosts,
                    WallType.Hashtag(hashtag),
                    wallItemFactory,
                    onFeedUpdate
                )
            },
        )
    }

    /**
     * The match is exact text: if any followed item's text equals the hashtag, the button offers
     * UNFOLLOW; an empty list gives FOLLOW.
     */
    private fun updateFollowButtonState(followedHashtags: List<HashtagItem>) {
        val mode =
            if (followedHashtags.any { it.text == hashtag }) FollowUnfollowButton.Mode.UNFOLLOW
            else FollowUnfollowButton.Mode.FOLLOW
        followButtonResult.postValue(Result.success(FollowUnfollowButton(mode, hashtag)))
    }

    /**
     * Read from saved state on every access. A missing argument throws, so the pager factory and
     * the button update both fail without it.
     */
    val hashtag: String
        get() = savedStateHandle.get<String>(HASHTAG_ARG_KEY)
            ?: throw IllegalArgumentException("hashtag key is required")

    /**
     * The JvmName annotations keep these functions from clashing with the JVM getters generated
     * for the properties of the same name.
     */
    @JvmName("onFollowOf")
    fun getOnFollow(): MutableLiveData<OnFollow> = onFollow
    @JvmName("followButtonResultOf")
    fun getFollowButtonResult(): MutableLiveData<Result<FollowUnfollowButton>> = followButtonResult
    @JvmName("pagingDataOf")
    fun getPagingData(): LiveData<PagingData<WallItem>> = pagingData

    override fun onCleared() {
        disposables.clear()
    }

    private fun showFollowError(error: Throwable) {
        followButtonResult.postValue(Result.failure(error))
    }

    /**
     * Acts on the hashtag passed in, which need not be the screen's own hashtag.
     */
    fun followOrUnfollowHashtag(hashtag: String, follow: Boolean) {
        val action = if (follow) {
            followHashTag.api.followHashTag(hashtag, "")
        } else {
            followHashTag.api.unfollowHashTag(hashtag)
        }
        action
            .subscribeBy(
                onComplete = { notifyFollowResult(follow) },
                onError = { retryFollowError(follow, it) },
            )
            .addTo(disposables)
    }

    private fun clearOnFollowState() = onFollow.postValue(OnFollow())

    // Sends the attempted state with the error; the screen reverts it and shows the error.
    private fun retryFollowError(
        follow: Boolean,
        error: Throwable,
    ) {
        onFollow.postValue(
            OnFollow(
                followed = follow,
                throwable = error,
                onConsume = { clearOnFollowState() }
            )
        )
    }

    /**
     * A success event carries the requested state and no throwable.
     */
    private fun notifyFollowResult(
        follow: Boolean,
    ) {
        onFollow.postValue(
            OnFollow(
                followed = follow,
                onConsume = { clearOnFollowState() }
            )
        )
    }
}
