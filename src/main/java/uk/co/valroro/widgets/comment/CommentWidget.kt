/*
 * Shows a single comment from a CommentWidgetVM: author and badges, avatar, reply and replies
 * controls, likes, and optional paragraph, link, image list and sticker sections. bind() first
 * drops every subscription held for the previous view model, then stores the new vm and owner,
 * wires the child widgets and LiveData observers, and applies the current replies-expanded, event
 * and sticker values at once through bindVm. The observers are kept in fields so the same
 * instances can later be passed to removeObserver when the view is rebound or released. The
 * background switches between the theme background and a tint blend, and a highlight event
 * animates between the two.
 */
package uk.co.valroro.widgets.comment

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.min
import uk.co.valroro.disciple.databinding.WidgetCommentBinding
import uk.co.valroro.feature.account.ui.showDialogIfUnconfirmed
import uk.co.valroro.feature.preview.ui.LinkPreviewCard
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.helpers.LargeNumbersFormatter
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.comment.ui.CommentRepliesState
import uk.co.valroro.image.GlideImageDisplayer
import uk.co.valroro.kernel.Widget
import uk.co.valroro.kernel.booleanObserverOf
import uk.co.valroro.kernel.nonNullObserverOf
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.resources.R
import uk.co.valroro.theme.widget.getThemeFromView
import uk.co.valroro.view.isEnabledOnCondition
import uk.co.valroro.widgets.author.setBadges
import uk.co.valroro.widgets.dotmenu.DotMenuWidget
import uk.co.valroro.widgets.image.ImageHorizontalListWidget
import uk.co.valroro.widgets.paragraph.ParagraphWidget
import uk.co.valroro.widgets.wall.FeedComponents

class CommentWidget(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
        FrameLayout(context, attrs, defStyleAttr), Widget<CommentWidgetVM> {
    /**
     * unsubscribe replaces this with a new instance because a disposed CompositeDisposable
     * disposes anything added to it afterwards.
     */
    var disposables = CompositeDisposable()
    /**
     * Inflates the layout into this view on first access; the NONE mode skips synchronisation, so
     * the binding must only be touched from one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetCommentBinding.inflate(LayoutInflater.from(context), this, true)
    }
    /**
     * vm and owner are kept so removeObservers can later detach from the view model this view was
     * bound to.
     */
    override var vm: CommentWidgetVM? = null
    var owner: LifecycleOwner? = null

    init {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // postLink reads through binding, so this first access in init triggers inflation.
        postLink.setOnClickListener { vm?.linkWidget?.onLinkClicked() }

        binding.commentReplyButton.setOnClickListener {
            // findFragment throws if the view is not hosted in a fragment; the comment is selected
            // only when showDialogIfUnconfirmed returns true.
            if (showDialogIfUnconfirmed(context, it.findFragment<Fragment>().parentFragmentManager)) {
                vm?.selectComment()
            }
        }

        binding.commentViewReplies.setOnClickListener { vm?.requestReplies() }
        binding.commentLikeCommentButton.setOnClickListener { vm?.showReplies() }
        binding.commentLikesCount.setOnClickListener { vm?.showReplies() }
        binding.commentFanAvatar.setOnClickListener { vm?.openCommentDetail() }
        binding.commentDate.setOnClickListener { vm?.openCommentDetail() }
    }

    override fun bind(owner: LifecycleOwner, vm: CommentWidgetVM) {
        // Runs while this.vm still points at the previous view model, so its observers and
        // disposables are released before the fields change.
        unsubscribe()
        this.vm = vm
        this.owner = owner
        // Runs again against the new vm, so an observer still attached to it under another owner
        // is removed; LiveData rejects re-adding the same observer with a different lifecycle
        // owner.
        removeObservers()
        subscribeViewModel(owner, vm)
        // Pushes the current values immediately so the view is correct before the first observer
        // callback.
        bindVm(vm)

        vm.components.observe(owner, visibilityObserver)
    }

    private fun setComment(commentVM: CommentData) = with(binding) {
        commentStatusitemNametext.text = commentVM.author
        // Badges are applied only when badgesEnabled; at most the first three Badge instances are
        // passed, at size 10f.
        commentVM.badges.takeIf { commentVM.badgesEnabled }?.let {
            commentStatusitemNametext.setBadges(it.filterIsInstance<Badge>().take(3), 10f)
        }

        val density = Density(context)
        // Replies are indented further than top-level comments: at density 2.0 that is 112px for a
        // reply against 32px for a top-level comment.
        val margin = when {
            commentVM.replyToId == null -> density.run { 16.dp.roundToPx() }
            else -> density.run { 56.dp.roundToPx() }
        }
        commentFanAvatar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            if (leftMargin != margin) {
                leftMargin = margin
            }
        }

        // Replies
        when (commentVM.viewRepliesState) {
            CommentRepliesState.NONE -> {
                commentViewReplies.visibility = View.GONE
                commentRepliesLoader.visibility = View.GONE
            }
            CommentRepliesState.LOADER -> {
                // INVISIBLE rather than GONE keeps the text's space, so the row height holds while
                // the loader shows.
                commentViewReplies.visibility = View.INVISIBLE
                commentRepliesLoader.visibility = View.VISIBLE
            }
            CommentRepliesState.SHOW_REPLIES,
            CommentRepliesState.SHOW_MORE_REPLIES -> {
                commentViewReplies.text = when {
                    // With prevPageCount 1 the singular string is used; with 4, show_replies_count
                    // is formatted with "4".
                    commentVM.prevPageCount == 1 -> commentViewReplies.context.getString(R.string.show_one_reply)
                    else -> commentViewReplies.context.getString(
                        R.string.show_replies_count,
                        commentVM.prevPageCount.toString()
                    )
                }
                commentViewReplies.visibility = View.VISIBLE
                commentRepliesLoader.visibility = View.GONE
            }
            CommentRepliesState.SHOW_ONE_REPLY -> {
                commentViewReplies.text = commentViewReplies.context.getString(R.string.show_one_reply)
                commentViewReplies.visibility = View.VISIBLE
                commentRepliesLoader.visibility = View.GONE
            }
        }

        // Reply
        if (!commentVM.commentable) {
            commentReplyButton.visibility = View.GONE
        } else {
            commentReplyButton.visibility = View.VISIBLE
        }

        // The avatar is loaded at its measured size, so wait for a layout pass when it has not been measured yet
        commentFanAvatar.getVerifiedContentImage()?.let { image ->

            when {
                // With no measured height, the load waits for a layout pass if one is pending;
                // otherwise it loads straight away with the 0×0 measured size.
                image.measuredHeight == 0 -> {
                    when {
                        !image.isLaidOut || image.isLayoutRequested -> {
                            image.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    view: View,
                                    left: Int,
                                    top: Int,
                                    right: Int,
                                    bottom: Int,
                                    oldLeft: Int,
                                    oldTop: Int,
                                    oldRight: Int,
                                    oldBottom: Int
                                ) {
                                    // The listener removes itself first, so it fires for one
                                    // layout only; each setComment call that finds the avatar
                                    // unmeasured adds its own listener.
                                    view.removeOnLayoutChangeListener(this)

                                    // An avatar with no fitting version, or no avatar at all,
                                    // falls back to an empty URL.
                                    GlideImageDisplayer.displayImageWithCache(
                                        commentVM.avatar?.findVersionFitting(
                                            view.measuredWidth.toFloat(),
                                            view.measuredHeight.toFloat()
                                        )?.baseUrl ?: "",
                                        image,
                                        commentVM.id.toLong(),
                                        commentVM.placeHolderId
                                    )
                                }
                            })
                        }
                        else -> {
                            GlideImageDisplayer.displayImageWithCache(
                                commentVM.avatar?.findVersionFitting(
                                    image.measuredWidth.toFloat(),
                                    image.measuredHeight.toFloat()
                                )?.baseUrl ?: "",
                                image,
                                commentVM.id.toLong(),
                                commentVM.placeHolderId
                            )
                        }
                    }
                }
                else -> {
                    GlideImageDisplayer.displayImageWithCache(
                        commentVM.avatar?.findVersionFitting(
                            image.measuredWidth.toFloat(),
                            image.measuredHeight.toFloat()
                        )?.baseUrl ?: "",
                        image,
                        commentVM.id.toLong(),
                        commentVM.placeHolderId
                    )
                }
            }
        }
        commentFanAvatar.verified = commentVM.verified
        commentDate.text = commentVM.dateText

        // Likes are bound last, through the same method that can be called alone to refresh only
        // the like controls.
        bindLikes(commentVM)
    }

    /**
     * Updates only the like controls from a CommentData; the like icon and count are enabled only
     * when the comment is likeable.
     */
    fun bindLikes(vm: CommentData) {
        binding.commentLikeCommentButtonIcon.isEnabledOnCondition(vm.likeable)
        binding.commentLikesCount.isEnabledOnCondition(vm.likeable)
        // The single else branch always runs, so the selected state, colour, count and progress
        // are reset on every call.
        when {
            // Like state is refreshed for every comment; non-likeable controls are also disabled.
            else -> {
                with(binding) {
                    commentLikeCommentButtonIcon.isSelected = vm.liked
                    commentLikesCount.setTextColor(
                        commentLikesCount.getThemeFromView().getColorValue(if (vm.liked) "post_tint" else "post_detail")
                    )
                    commentLikesCount.text = LargeNumbersFormatter.format(vm.likeCount.toLong())
                    // The formatted count is hidden entirely when the like count is zero.
                    commentLikesCount.isVisible = vm.likeCount > 0

                    when {
                        // While likeProgressVisible, the progress indicator takes the icon's
                        // place.
                        vm.likeProgressVisible -> {
                            commentLikeCommentButtonIcon.visibility = View.GONE
                            commentLikeProgress.visibility = View.VISIBLE
                        }
                        else -> {
                            commentLikeCommentButtonIcon.visibility = View.VISIBLE
                            commentLikeProgress.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    val paragraph: ParagraphWidget
        get() = binding.commentStatusitemPost

    val thumbnailsContainer: ImageHorizontalListWidget
        get() = binding.commentContentImageContainer

    val postLink: LinkPreviewCard
        get() = binding.commentPostLink

    val stickerImage: ImageView
        get() = binding.commentStickerImage

    val threeDotsMenu: DotMenuWidget
        get() = binding.commentThreeDotsMenu

    /**
     * Every observer is stored in a field so removeObservers can pass the exact instance back to
     * removeObserver.
     */
    private val commentObserver = Observer<CommentData> { it?.let { setComment(it) } }
    private val visibilityObserver = nonNullObserverOf(::setComponentVisibility)
    private val stickerObserver = nonNullObserverOf(::setStickerImage)
    private val selectedObserver = booleanObserverOf(::setCommentSelected)
    private val highlightObserver = nonNullObserverOf(::setCommentHighlighted)

    fun bindVm(vm: CommentWidgetVM) {
        // A missing repliesExpanded value is treated as not selected, giving the regular
        // background.
        setCommentSelected(vm.repliesExpanded.value ?: false)
        // The events observer registered in subscribeViewModel may see the same event; the
        // consume() check in setCommentHighlighted gates the animation.
        vm.events.value?.let { setCommentHighlighted(it) }
        vm.stickerImage.value?.let { setStickerImage(it) }
    }

    fun subscribeViewModel(owner: LifecycleOwner, vm: CommentWidgetVM) {
        paragraph.bind(owner, vm.paragraph)
        // This observer is an anonymous lambda, so it can only be detached through
        // removeObservers(owner) on linkPreview.
        vm.linkWidget.linkPreview.observe(owner, Observer {
            postLink.bind(it)
        })
        thumbnailsContainer.bind(owner, vm.images)
        threeDotsMenu.bind(owner, vm.dotMenu)
        vm.getCommentLiveData().observe(owner, commentObserver)
        vm.stickerImage.observe(owner, stickerObserver)
        vm.repliesExpanded.observe(owner, selectedObserver)
        vm.events.observe(owner, highlightObserver)
    }

    /**
     * Both colours are recomputed from the theme on every access.
     */
    private val regularItemColor: Int
        get() = regularColor(context)

    private val selectedItemColor: Int
        get() = selectedColor(context)

    private fun setStickerImage(url: String) {
        Glide.with(context).load(url).into(stickerImage)
    }

    private fun setComponentVisibility(components: List<FeedComponents>) {
        // Each section is visible only if its FeedComponents value is in the list; an empty list
        // hides all four.
        paragraph.visibility =
            if (components.contains(FeedComponents.PARAGRAPH)) View.VISIBLE else View.GONE
        postLink.visibility =
            if (components.contains(FeedComponents.LINKS)) View.VISIBLE else View.GONE
        thumbnailsContainer.visibility =
            if (components.contains(FeedComponents.IMAGE_LIST)) View.VISIBLE else View.GONE
        stickerImage.visibility =
            if (components.contains(FeedComponents.STICKER)) View.VISIBLE else View.GONE
    }

    private fun setCommentSelected(selected: Boolean) {
        binding.commentBackground.setBackgroundColor(if (selected) selectedItemColor else regularItemColor)
    }

    private fun setCommentHighlighted(event: SingleUseEvent<Boolean>) {
        // The animation plays only when consume() returns non-null. With a 200 ms duration, 5
        // repeats and REVERSE mode, there are six passes over 1200 ms, ending on regularItemColor.
        if (event.consume() != null) {
            ValueAnimator.ofObject(
                ArgbEvaluator(),
                regularItemColor,
                selectedItemColor
            ).apply {
                duration = 200
                addUpdateListener { anim ->
                    binding.commentBackground.setBackgroundColor(anim.animatedValue as Int)
                }
                repeatCount = 5
                repeatMode = ValueAnimator.REVERSE
                start()
            }
        }
    }

    /**
     * Unsubscribes the child widgets and removes each stored observer from the current vm; the vm
     * calls do nothing when vm is null.
     */
    fun removeObservers() {
        paragraph.unsubscribe()
        thumbnailsContainer.unsubscribe()
        threeDotsMenu.unsubscribe()
        vm?.components?.removeObserver(visibilityObserver)
        vm?.stickerImage?.removeObserver(stickerObserver)
        vm?.repliesExpanded?.removeObserver(selectedObserver)
        vm?.events?.removeObserver(highlightObserver)
        vm?.getCommentLiveData()?.removeObserver(commentObserver)
        // removeObservers(owner) drops every observer registered on linkPreview by that owner, not
        // only this view's.
        owner?.let { vm?.linkWidget?.linkPreview?.removeObservers(it) }
    }

    override fun unsubscribe() {
        vm?.getCommentLiveData()?.let {
            it.removeObserver(commentObserver)
        }
        disposables.dispose()
        disposables = CompositeDisposable()
        removeObservers()
        // Only vm is cleared here; owner keeps its last value.
        vm = null
    }

    companion object {
        // Mixes the RGB channels of two colors by the given ratio and returns an opaque color
        fun blendColors(ratio: Float, color: Int, otherColor: Int): Int {
            // ratio weights color and 1 - ratio weights otherColor. For example, with ratio 0.1, a
            // blue channel of 200 against 255 gives 20 + 229.5, which truncates to 249. Input
            // alpha is ignored.
            val inverseRatio = 1.0f - ratio
            val blue = min(((color and 0xff) * ratio + (otherColor and 0xff) * inverseRatio).toInt(), 255)
            val green = min(((color shr 8 and 0xff) * ratio + (otherColor shr 8 and 0xff) * inverseRatio).toInt(), 255)
            val red = min(((color shr 16 and 0xff) * ratio + (otherColor shr 16 and 0xff) * inverseRatio).toInt(), 255)
            // Adding 0xFF000000 as a Long and then narrowing to Int yields an opaque ARGB colour.
            return (blue + (green shl 8) + (red shl 16) + 0xFF000000L).toInt()
        }

        fun regularColor(context: Context): Int =
            ThemeColor.POST_BACKGROUND.colorInt(context)

        /**
         * The selected colour is 10% post tint and 90% post background.
         */
        fun selectedColor(context: Context): Int =
            blendColors(
                0.1f,
                ThemeColor.POST_TINT.colorInt(context),
                ThemeColor.POST_BACKGROUND.colorInt(context)
            )
    }
}
