/*
 * Routes user actions from comment widgets to the rest of the screen. Simple taps on links, media,
 * accounts, hashtags and comment ids are pushed into PublishSubjects that a host subscribes to.
 * Likes, reports, deletes, edits and replies go through the repository, the comment commands or
 * the CommentControllerInterface. All asynchronous work is added to one CompositeDisposable, which
 * onCleared clears when the owning screen is done.
 */
package uk.co.valroro.domain.post

import android.app.Application

import androidx.fragment.app.Fragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

import uk.co.valroro.dialog.showReportDialog
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.domain.commands.comment.CommentDotsPopupCommand
import uk.co.valroro.domain.commands.comment.DeleteComment
import uk.co.valroro.domain.wall.controller.FeedExternalLink
import uk.co.valroro.domain.wall.model.VideoOpenData
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.comment.domain.CommentsRepositoryV2
import uk.co.valroro.feature.comment.domain.ReportCommentRequest
import uk.co.valroro.feature.image.ui.ImageExt
import uk.co.valroro.feature.post.domain.PostMedia
import uk.co.valroro.feature.post.domain.PostsV2Cache
import uk.co.valroro.kernel.subscription.SubscriptionVM
import uk.co.valroro.kernel.subscription.SubscriptionVMEvents
import uk.co.valroro.domain.commands.comment.ReportComment
import uk.co.valroro.lib.resources.R
import uk.co.valroro.widgets.comment.CommentWidgetController
import uk.co.valroro.widgets.comment.CommentWidgetVM
import uk.co.valroro.widgets.dotmenu.DotMenuItem
import uk.co.valroro.widgets.dotmenu.DotMenuWidgetVM
import uk.co.valroro.widgets.dotmenu.PostMenuItemType
import uk.co.valroro.widgets.link.CommentLinkWidgetVM

class CommentWidgetControllerImpl(
    private val app: Application,
    private val postId: Long,
    private val postsCache: PostsV2Cache,
    private val commentsRepository: CommentsRepositoryV2,
    private val observeAccount: ObserveAccount,
    private val subscription: SubscriptionVM,
    private val messagePipe: MessagePipe,
    private val controller: CommentControllerInterface
) : CommentWidgetController {

    /**
     * Holds the subscriptions from like toggles, report and delete commands and the dots popup, so
     * onCleared can stop them together; a cleared CompositeDisposable still accepts new
     * subscriptions.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each subject reaches only the observers subscribed when an event is emitted, and events with
     * no observer are dropped; the getter returns the subject itself, not a read-only view.
     */
    private val linkSubject = PublishSubject.create<FeedExternalLink>()
    val onLinkTapped: PublishSubject<FeedExternalLink> get() = linkSubject

    /**
     * Carries the list of image URLs to show and the index to start from.
     */
    private val imageSubject = PublishSubject.create<Pair<ArrayList<String>, Int>>()
    val onImageTapped: PublishSubject<Pair<ArrayList<String>, Int>> get() = imageSubject

    private val gifSubject = PublishSubject.create<String>()
    val onGifTapped: PublishSubject<String> get() = gifSubject

    private val videoSubject = PublishSubject.create<VideoOpenData>()
    val onVideoTapped: PublishSubject<VideoOpenData> get() = videoSubject

    private val accountClickSubject = PublishSubject.create<Long>()
    val onAccountClicked: PublishSubject<Long> get() = accountClickSubject

    private val hashTagSubject = PublishSubject.create<String>()
    val onHashTagClicked: PublishSubject<String> get() = hashTagSubject

    private val commentIdClickSubject = PublishSubject.create<Long>()
    val onCommentIdTapped: PublishSubject<Long> get() = commentIdClickSubject

    /**
     * Opens only one kind of media, chosen from all attachments. Example: for [Gif, Image A,
     * Video, Image B] with clickedIndex 3, images is [A, B], take(3) keeps [Gif, A, Video] and
     * imageIndex is 1, so B is shown first. Attachments with no version found for the width (300
     * for images, 700 for gifs) are dropped.
     */
    override fun openImages(widget: CommentWidgetVM, allAttachments: List<PostMedia>, clickedIndex: Int) {
        val images = allAttachments.filterIsInstance<PostMedia.Image>().map { ImageExt.findVersionForWidth(it.image, app, 300f)?.baseUrl }.filterNotNull()
        val gifs = allAttachments.filterIsInstance<PostMedia.Gif>().map { gif -> gif.gif?.let { ImageExt.findVersionForWidth(it, app, 700f) }?.baseUrl }.filterNotNull()
        val movies = allAttachments.filterIsInstance<PostMedia.Video>()
        // Counting uses the same width lookup as the images list, so image attachments without a
        // URL don't shift the index.
        val imageIndex = allAttachments.take(clickedIndex).filterIsInstance<PostMedia.Image>()
            .count { ImageExt.findVersionForWidth(it.image, app, 300f)?.baseUrl != null }

        // Images take priority over gifs, gifs over videos
        when {
            // `clickedIndex` is mapped to a position in `images`, which holds only the image
            // attachments.
            images.isNotEmpty() -> imageSubject.onNext(Pair(ArrayList(images), imageIndex))
            // Only the first gif or video is sent; the clicked index is ignored for these.
            gifs.isNotEmpty() -> gifSubject.onNext(gifs[0])
            movies.isNotEmpty() -> videoSubject.onNext(VideoOpenData("-1", movies[0].url, false))
        }
    }

    /**
     * Sends the opposite of currentlyLiked to the repository. On success the widget gets the new
     * state and the liked count returned by the server; on failure it is set back to
     * currentlyLiked and the error is posted. Results are observed on the main thread before the
     * widget is touched.
     */
    override fun onRepliesExpanded(widget: CommentWidgetVM, currentlyLiked: Boolean) {
        commentsRepository.setCommentLike(widget.id, !currentlyLiked).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    widget.refreshReplies(currentlyLiked)

                    messagePipe.postBasicError(BasicError(it))
                }, onSuccess = {
                    widget.refreshReplies(!currentlyLiked, false, it.commentMetadata.likedCount)
                }
            )
            .addTo(disposables)
    }

    /**
     * Disposes pending like, report, delete and popup work.
     */
    override fun onCleared() {
        disposables.clear()
    }

    /**
     * When the post is not in the cache, the reply box opens without checking plans.
     */
    override fun onCommentSelected(comment: CommentWidgetVM) {
        // Posts that need a subscription ask for one before a reply can be written
        postsCache.getPost("$postId")?.let {
            if (it.hasRequiredPlans) {
                // `reset` (a reload) is handed to the subscription dialog as its callback.
                subscription.postEvent(SubscriptionVMEvents.SubscriptionDialog(it.requiredPlans, controller::reset))
            } else {
                openReplyBox(comment)
            }
        } ?: openReplyBox(comment)
    }

    override fun onHashTagClick(hashTag: String) {
        hashTagSubject.onNext(hashTag)
    }

    /**
     * Chooses the action by item.id; post and comment variants of each action are handled the same
     * way, and any other id does nothing.
     */
    override fun onDotMenuItemSelected(context: Fragment, comment: CommentWidgetVM, widget: DotMenuWidgetVM,
                              item: DotMenuItem, obscenity: Boolean?, anchor: IntArray) {
        val activity = context.requireActivity()
        when (item.id) {
            PostMenuItemType.REPORT_POST, PostMenuItemType.REPORT_COMMENT -> {
                // The dialog callback gives the chosen reason and whether to block the user; both
                // go into the request for this comment.
                activity.showReportDialog(
                    activity.getResources().getString(R.string.f6),
                    activity.getResources().getString(R.string.e6),
                    activity.getResources().getString(R.string.G5)) { reason, blockUser ->
                    val request = ReportCommentRequest(reason, comment.id, blockUser)
                    // The command's subscription is added to disposables, so it stops when
                    // onCleared runs.
                    ReportComment(activity, commentsRepository, messagePipe.message)
                        .execute(request).addTo(disposables)
                }
            }

            PostMenuItemType.DELETE_POST, PostMenuItemType.DELETE_COMMENT -> {
                DeleteComment(activity, commentsRepository, messagePipe.message)
                    .execute(comment.id) {
                        controller.addWidget(comment)
                    }.addTo(disposables)
            }

            PostMenuItemType.EDIT_POST, PostMenuItemType.EDIT_COMMENT -> {
                if (controller.isUploading()) {
                    controller.submitComment(comment.getParentId(), comment.id,
                        comment.paragraph.text.value, comment.paragraph.mentions)
                    controller.updateDraft(comment.id, true)
                } else {
                    messagePipe.postMessage(activity.getString(R.string.R), MessagePipe.SnackBarStyle.POST_TINT)
                }
            }

            else -> {}
        }
    }

    override fun onRequestReplies(comment: CommentWidgetVM) {
        controller.removeWidget(comment)
    }

    override fun onLinkClicked(comment: CommentWidgetVM, link: CommentLinkWidgetVM) {
        // Emits only once a link preview has loaded and carries a URL; the post id comes from the
        // controller, not from the constructor's postId.
        link.preview.value?.let {
            it.url?.let {
                linkSubject.onNext(FeedExternalLink(controller.getCurrentPostId().toString(), it, false))
            }
        }
    }

    override fun onCommentIdClicked(commentId: Long) {
        commentIdClickSubject.onNext(commentId)
    }

    override fun onAccountClick(accountId: Long) {
        accountClickSubject.onNext(accountId)
    }

    override fun onDotMenuOpened(comment: CommentWidgetVM, menu: DotMenuWidgetVM) {
        // Nothing happens while the comment's LiveData has no value; passing disposables lets the
        // popup command's subscriptions end with this controller.
        comment.getCommentLiveData().value?.let {
            CommentDotsPopupCommand(app, menu, messagePipe.message, observeAccount, disposables
            ).execute(it)
        }
    }

    private fun openReplyBox(vm: CommentWidgetVM) {
        // Calls updateDraft with a null id before addReply, so no comment id is passed as the
        // draft target when the reply box opens.
        controller.updateDraft(null, true)
        controller.addReply(vm.getParentId(), vm.id.toLong(), vm.getCommentId(), vm.getAuthorName())
    }
}
