/*
 * Holds the display state for one comment row: bind turns a CommentV2 into the list of
 * sub-components to show, feeds the paragraph, link, image and sticker child view models, and
 * publishes a CommentData snapshot through commentLiveData. Later calls such as refreshReplies,
 * setRepliesState and showReplies copy that snapshot with a few fields changed, so they have no
 * effect before bind has run. Child widgets report clicks back through the listener interfaces
 * this class implements, and each is relayed to the optional controller, so a null controller
 * drops them. LiveData writes use value, so these methods must run on the main thread.
 */
package uk.co.valroro.widgets.comment

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.subjects.PublishSubject
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.comment.domain.CommentV2
import uk.co.valroro.feature.comment.ui.CommentRepliesState
import uk.co.valroro.feature.image.ui.ImageExt
import uk.co.valroro.feature.link.domain.ExternalLink
import uk.co.valroro.feature.post.domain.ImageLink
import uk.co.valroro.feature.post.domain.PostMedia
import uk.co.valroro.helpers.getRelativeTimeString
import uk.co.valroro.heptic.Heptic
import uk.co.valroro.image.GlideImageDisplayer
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.resources.R
import uk.co.valroro.widgets.dotmenu.DotMenuController
import uk.co.valroro.widgets.dotmenu.DotMenuItem
import uk.co.valroro.widgets.dotmenu.DotMenuWidgetVM
import uk.co.valroro.widgets.image.ImageHorizontalListSelectionListener
import uk.co.valroro.widgets.image.ImageHorizontalListWidgetVM
import uk.co.valroro.widgets.link.CommentLinkWidgetController
import uk.co.valroro.widgets.link.CommentLinkWidgetVM
import uk.co.valroro.widgets.paragraph.ParagraphWidgetVM
import uk.co.valroro.widgets.wall.FeedComponents
import uk.co.valroro.widgets.wall.bindCommentLinkPreviews
import uk.co.valroro.widgets.wall.bindParagraph

class CommentWidgetVM(
    private val context: Application,
    override val id: String,
    private val heptic: Heptic,
    paragraphFlag: Boolean,
    private val controller: CommentWidgetController?
) : WithEntityId,
    DotMenuController,
    CommentLinkWidgetController,
    ImageHorizontalListSelectionListener {

    /**
     * The child view models get this instance as their listener, which is how their clicks come
     * back here.
     */
    val dotMenu = DotMenuWidgetVM(this)
    val paragraph = ParagraphWidgetVM(context, controller)
    val linkWidget = CommentLinkWidgetVM(this)
    val images = ImageHorizontalListWidgetVM(context, this)
    val stickerImage = MutableLiveData<String?>()
    val repliesExpanded = MutableLiveData<Boolean>()
    val events = MutableLiveData<SingleUseEvent<Boolean>>()
    private val subject: PublishSubject<Any> = PublishSubject.create<Any>()

    private val commentLiveData = MutableLiveData<CommentData>()
    /**
     * Reads the latest snapshot, which is null until the first setCommentData call.
     */
    private val commentData get() = commentLiveData.value
    val components: MutableLiveData<List<FeedComponents>> = MutableLiveData()
    /**
     * Overwritten on every bind, including with null, and readable but not writable from outside.
     */
    var repliesCursor: String? = null
        private set


    /**
     * Applied once at construction; bind never reapplies it.
     */
    init {
        paragraph.applyFlag(paragraphFlag)
    }

    fun bind(
        comment: CommentV2,
        nextRepliesCursor: String?,
        repliesCount: Int,
        loadedReplies: Boolean,
        commentLevel: Int,
        postAuthorId: String?,
        shouldDisplayTime: Boolean,
        isFirstPartial: Boolean
    ) {
        repliesCursor = nextRepliesCursor

        // Cases are tried in order: already loaded replies hide the prompt, a pending cursor
        // offers more, then the comment's own replies count picks the one-reply or many-reply
        // wording; for example, not loaded, a null cursor and a repliesCount of 3 give
        // SHOW_REPLIES.
        val viewRepliesStateComment = when {
            loadedReplies -> CommentRepliesState.NONE
            nextRepliesCursor != null -> CommentRepliesState.SHOW_MORE_REPLIES
            comment.commentMetadata.repliesCount == 1 -> CommentRepliesState.SHOW_ONE_REPLY
            comment.commentMetadata.repliesCount > 0 -> CommentRepliesState.SHOW_REPLIES
            else -> CommentRepliesState.NONE
        }
        // Components are appended in a fixed order (paragraph, links, images, sticker), only for
        // parts the comment has, and an empty list is still published.
        val componentsList = mutableListOf<FeedComponents>()
        if (!comment.paragraph.content.isNullOrEmpty()) {
            componentsList.add(FeedComponents.PARAGRAPH)
            paragraph.bindParagraph(comment.paragraph)
        }
        if (comment.links.isNotEmpty()) {
            componentsList.add(FeedComponents.LINKS)
            // Only ExternalLink entries are handed to the preview widget.
            linkWidget.bindCommentLinkPreviews(comment.links.filterIsInstance<ExternalLink>())
        }
        if (comment.media.isNotEmpty()) {
            componentsList.add(FeedComponents.IMAGE_LIST)
            images.setComment(comment)
        }
        comment.stickerData?.let { data ->
            componentsList.add(FeedComponents.STICKER)
            // Picks the image version suited to a 300 wide slot; stickerImage becomes null when no
            // version is found.
            val image = ImageExt.findVersionForWidth(data.image, context, 300f)
            stickerImage.value = image?.baseUrl
        }

        components.value = componentsList
        val relativeTimestamp = getRelativeTimeString(comment.getCreatedAt(), context)
        val commentNowSuffix = context.getString(R.string.comment_time_suffix)
        // Example: with shouldDisplayTime set on an edited comment, the text is "· ", then the
        // relative time, a space and the edited suffix string.
        val prefix = if (shouldDisplayTime) "· " else ""
        val suffix = if (comment.commentMetadata.edited) " " + commentNowSuffix else ""
        val content = prefix + relativeTimestamp + suffix

        // The repliesCount argument goes into the snapshot, not the metadata count used above to
        // choose the replies state.
        setCommentData(
            CommentData(
                comment.id,
                comment.replyToId,
                commentLevel,
                GlideImageDisplayer.PLACEHOLDER_TYPE.POST,
                comment.commentAuthor.avatar,
                comment.commentAuthor.verified,
                comment.commentAuthor.id.toLong(),
                comment.commentAuthor.displayName,
                comment.paragraph.content ?: "",
                content,
                comment.commentMetadata.likedCount,
                comment.commentMetadata.liked,
                false,
                viewRepliesStateComment,
                repliesCount,
                comment.commentMetadata.likeable,
                comment.commentMetadata.commentable,
                true,
                comment.badges
            )
        )
    }

    override fun onDotMenuClicked(dotMenu: DotMenuWidgetVM) {
        controller?.onDotMenuOpened(this, dotMenu)
    }

    fun refreshReplies(
        isLiked: Boolean,
        updateLike: Boolean? = null,
        likesCount: Int? = null
    ) {
        // Vibrates only when the new state is liked, then copies the snapshot with that flag; a
        // null updateLike or likesCount keeps its old value.
        if (isLiked) {
            heptic.vibrate()
        }
        updateCommentData(updateLike, isLiked, likesCount)
    }

    /**
     * Does nothing until bind has set data.
     */
    fun setRepliesState(state: CommentRepliesState) {
        commentData?.let {
            setCommentData(it.copy(viewRepliesState = state))
        }
    }

    override fun onLinkClicked(linkWidgetVm: CommentLinkWidgetVM) {
        controller?.onLinkClicked(this, linkWidget)
    }

    fun openCommentDetail() {
        controller?.onCommentIdClicked(getCommentId())
    }

    fun showReplies() {
        // Sets likeProgressVisible to true before telling the controller, and the liked flag
        // passed on falls back to false when there is no snapshot.
        updateCommentData(updateLike = true)
        controller?.onRepliesExpanded(
            this,
            commentLiveData.value?.liked ?: false
        )
    }

    fun getCommentId() : Long {
        // Returns -1 before bind has set data.
        return commentData?.authorId ?: -1L
    }

    fun getAuthorName(): String {
        // Falls back to the literal "Unknown" before bind has set data.
        return commentData?.author ?: "Unknown"
    }

    override fun onPopupItemSelected(
        fragment: Fragment,
        dotMenu: DotMenuWidgetVM,
        item: DotMenuItem,
        selectedForNsfw: Boolean?,
        anchor: IntArray
    ) {
        controller?.onDotMenuItemSelected(
            fragment,
            this,
            dotMenu,
            item,
            selectedForNsfw,
            anchor
        )
    }

    fun getParentId(): String? {
        return commentData?.replyToId
    }

    fun setHasDraft(show: Boolean) {
        repliesExpanded.value = show
    }

    fun requestReplies() {
        controller?.onRequestReplies(this)
    }

    override fun onImageSelected(image: ImageLink, all: List<PostMedia>, position: Int) {
        // Passes the whole media list and the tapped index on, not just the selected image.
        controller?.openImages(this, all, position)
    }

    fun selectComment() {
        controller?.onCommentSelected(this)
    }

    fun getCommentLiveData(): LiveData<CommentData> {
        return commentLiveData
    }

    fun setCommentData(data: CommentData) {
        commentLiveData.value = data
    }

    /**
     * Each null argument keeps the current value, so updateCommentData(isLiked = true) changes
     * only liked; does nothing before bind.
     */
    fun updateCommentData(
        updateLike: Boolean? = null,
        isLiked: Boolean? = null,
        likesCount: Int? = null
    ) {
        commentData?.let {
            setCommentData(
                it.copy(
                    likeCount = likesCount ?: it.likeCount,
                    liked = isLiked ?: it.liked,
                    likeProgressVisible = updateLike ?: it.likeProgressVisible
                )
            )
        }
    }

    fun setHighlighted(like: Boolean) {
        events.value = SingleUseEvent(like)
    }
}
