/*
 * Reports each wall post id to a callback the first time a scrolled-to adapter position resolves
 * to that post, for as long as the RecyclerView's view tree lifecycle lasts. attach registers the
 * tracker with that lifecycle. On ON_CREATE it adds a scroll listener that pushes positions into a
 * relay, and a subscription on that relay turns each position into a post id through the
 * WallViewHolder at that position. A set of already reported ids suppresses repeats until
 * ON_DESTROY clears the set and removes the listener.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

/**
 * Use WallItemVisibilityTracker to track screen visibility of a wall item in a [RecyclerView].
 */
class WallItemVisibilityTracker private constructor(
    private val recyclerView: RecyclerView,
    private val onPostVisible: (String) -> Unit
) : LifecycleEventObserver {

    /**
     * Ids already passed to onPostVisible; trackPost checks it before every callback.
     */
    private var trackedPostIds = mutableSetOf<String>()
    /**
     * Held so ON_DESTROY removes exactly the instance that ON_CREATE added; it is null before
     * ON_CREATE and after ON_DESTROY.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Starts as an already-disposed Disposable, so the field is never null before ON_CREATE
     * replaces it.
     */
    private var subscription: Disposable = Disposables.disposed()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            val visibilityObservable: PublishRelay<Int> = PublishRelay.create()

            // The layout manager is checked here at ON_CREATE, not in attach, so a missing or
            // non-linear layout manager throws IllegalArgumentException from the lifecycle
            // callback.
            val layoutManager: LinearLayoutManager =
                (recyclerView.layoutManager as? LinearLayoutManager)
                    ?: throw IllegalArgumentException("RecyclerView must use a LinearLayoutManager")

            val listener =
                VisibilityScrollListener(layoutManager, visibilityObservable::accept)
            scrollListener = listener

            recyclerView.addOnScrollListener(listener)

            // DROP discards positions that arrive while the subscriber has no outstanding demand
            // instead of queueing them.
            subscription = visibilityObservable
                .toFlowable(BackpressureStrategy.DROP)
                .subscribeBy(
                    onNext = this::trackPositionVisibility,
                    onError = this::logTrackingError
                )
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            trackedPostIds.clear()
            scrollListener?.apply { recyclerView.removeOnScrollListener(this) }
            scrollListener = null
        }
    }

    /**
     * A position yields an id only if its view holder is currently laid out and is a
     * WallViewHolder whose widget, vm and current post are all non-null. For example, a members
     * card at position 3 has a plain BasicEndlessVMWrapViewHolder, so nothing is tracked.
     */
    private fun trackPositionVisibility(position: Int) {
        val post: String? = (recyclerView.findViewHolderForAdapterPosition(position)
                as? WallViewHolder)
            ?.widget?.vm?.getCurrentPost()?.id

        post?.also(this::trackPost)
    }

    private fun logTrackingError(error: Throwable) =
        Timber.e(error, "Failed to track item visibility")

    private fun trackPost(postId: String) {
        if (trackedPostIds.contains(postId)) {
            return
        }

        Timber.d("tracking post $postId")
        onPostVisible(postId)
        trackedPostIds.add(postId)
    }

    companion object {
        /**
         * Attach a [WallItemVisibilityTracker] to a [RecyclerView] to track a wall item's screen
         * visibility.
         *
         * @param [recyclerView] The [RecyclerView] to track wall item's inside.
         * @param [onPostVisible] The callback to fire when a wall item becomes visible.
         */
        fun attach(recyclerView: RecyclerView, onPostVisible: (String) -> Unit) {
            // The RecyclerView must already be attached to a view tree or this throws. If the
            // lifecycle is already past CREATED, addObserver replays ON_CREATE right away.
            recyclerView.findViewTreeLifecycleOwner()
                ?.apply { lifecycle.addObserver(WallItemVisibilityTracker(recyclerView, onPostVisible)) }
                ?: throw IllegalArgumentException("RecyclerView must be attached to a view tree")
        }
    }
}
