/*
 * Holds one wall post for a feed item and publishes it through LiveData. Each child widget view
 * model gets this object as its controller or listener, so widget events come back here. Those
 * events are forwarded to the FeedController, almost always with this wall as the first argument.
 * Loading is never done here; refresh, reloadIfNeeded and several callbacks hand the wall to the
 * feed controller. The post is changed through the post property, which keeps the LiveData in
 * step.
 */
package uk.co.valroro.widgets.wall

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.post.domain.ImageLink
import uk.co.valroro.feature.post.domain.PostMedia
import uk.co.valroro.feature.post.domain.WallPost
import uk.co.valroro.heptic.Heptic
import uk.co.valroro.widgets.author.AuthorController
import uk.co.valroro.widgets.author.AuthorWidgetVM
import uk.co.valroro.widgets.button.ButtonWidgetController
import uk.co.valroro.widgets.button.ButtonWidgetVM
import uk.co.valroro.widgets.dotmenu.DotMenuController
import uk.co.valroro.widgets.dotmenu.DotMenuItem
import uk.co.valroro.widgets.dotmenu.DotMenuWidgetVM
import uk.co.valroro.widgets.image.ImageHorizontalListSelectionListener
import uk.co.valroro.widgets.image.ImageHorizontalListWidgetVM
import uk.co.valroro.widgets.link.LinkWidgetController
import uk.co.valroro.widgets.link.LinkWidgetVM
import uk.co.valroro.widgets.paragraph.ParagraphController
import uk.co.valroro.widgets.paragraph.ParagraphWidgetVM
import uk.co.valroro.widgets.poll.PollWidgetController
import uk.co.valroro.widgets.poll.PollWidgetVM
import uk.co.valroro.widgets.processing.ProcessingImageWidgetVM
import uk.co.valroro.widgets.social.SocialActionController
import uk.co.valroro.widgets.social.SocialActionWidgetVM

/**
 * The implemented interfaces let this one object serve as the callback target for every child
 * widget created below.
 */
class WallWidgetVM(val entityId: String, val isEditable: Boolean, private val heptic: Heptic, private val feedController: FeedController, val application: Application) : WithEntityId, SocialActionController, DotMenuController, AuthorController, ImageHorizontalListSelectionListener, ParagraphController, ButtonWidgetController, PollWidgetController, LinkWidgetController {
    /**
     * Kept private so only the post setter writes it; observers see only the read-only
     * postLiveData.
     */
    private val mutablePost = MutableLiveData<WallPost?>()
    val postLiveData: LiveData<WallPost?> = mutablePost
    val updateLiveData = MutableLiveData<Any?>()
    val feedComponents = MutableLiveData<List<FeedComponents>>()

    /**
     * Every widget that takes `this` reports its events back through the overrides further down.
     */
    val authorWidget: AuthorWidgetVM = AuthorWidgetVM(this)
    val paragraphWidget: ParagraphWidgetVM = ParagraphWidgetVM(application, this)
    val processingImageWidget: ProcessingImageWidgetVM = ProcessingImageWidgetVM()
    val linkWidget: LinkWidgetVM = LinkWidgetVM(this)
    val pollWidget: PollWidgetVM = PollWidgetVM(this)
    val buttonWidget: ButtonWidgetVM = ButtonWidgetVM(this)
    val imageListWidget: ImageHorizontalListWidgetVM = ImageHorizontalListWidgetVM(application, this)
    val socialActionWidget: SocialActionWidgetVM = SocialActionWidgetVM(application, heptic, this)
    val dotMenuWidget: DotMenuWidgetVM = DotMenuWidgetVM(this)

    /**
     * Reading goes through the backing field, not the LiveData. Writing uses LiveData.value, which
     * must run on the main thread.
     */
    var post: WallPost? = null
        set(value) {
            field = value
            mutablePost.value = value
        }

    var isMenuOpen = false
    var isPinned = false
    var headerText: String? = null

    /**
     * Returns the post's group name, or null when no post is set.
     */
    fun getPostMetadataText(): String? {
        return post?.let {
            it.metadata.let {
                it.groupName
            }
        }
    }

    fun refresh() {
        feedController.onWallBound(this)
    }

    /**
     * Three cases: no post calls onWallAttached; a post with isLoading true, or any value other
     * than false, also calls it; a post with isLoading false does nothing.
     */
    fun reloadIfNeeded() {
        post?.let {
            // A post still loading counts as incomplete and triggers a reload.
            if (post?.isLoading != false)
                feedController.onWallAttached(this)
        } ?: feedController.onWallAttached(this)
    }

    // Rebinds the author widget with a copy of the post whose pinned flag is flipped
    fun togglePublicity(post: WallPost) {
        // Only the author widget sees the flipped flag; the held post and postLiveData stay
        // unchanged. The group name comes from the author widget's current data, or null if it has
        // none.
        authorWidget.bindPost(application, post.copy(
                        metadata = post.metadata.copy(pinned = !post.metadata.pinned)),
                authorWidget.authorData.value?.groupName)
    }

    // Drops the post's paywall plans when the plans changed and one of them is among the active paywall plans
    fun updatePaywallPlans(planChanged: Boolean, paywallPlans: List<Paywall.Plan>) {
        // Example: required plans {A, B}, purchased plans {B}, planChanged true: the intersection
        // is {B}, so the required plans are cleared. With planChanged false, or no purchased plan
        // in common, the post stays as it is. A null post skips everything.
        post?.let { wallPost ->
            val attachedPlans = wallPost.requiredPlans.map { it.name }.toSet()
            val relatedPlans = paywallPlans.filter { it.isPurchased }.map { it.name }.toSet()
            val shouldReset = planChanged && attachedPlans.intersect(relatedPlans).isNotEmpty()
            val updatedPost = if (shouldReset) wallPost.copy(requiredPlans = emptyList()) else wallPost
            // The post is assigned even when unchanged, so postLiveData observers are notified on
            // every call with a post.
            post = updatedPost
            // The image list is rebuilt from the possibly changed post.
            imageListWidget.updateFromPost(updatedPost)
        }
    }

    override fun onAuthorSelected(authorWidgetVM: AuthorWidgetVM) {
        // Passes this wall's own authorWidget, not the widget given as the argument.
        feedController.onAuthorClicked(this, authorWidget)
    }

    override fun onHashTagClick(hashTag: String) {
        feedController.onCommentPosted(this, hashTag)
    }

    override fun onAccountClick(accountId: Long) {
        // The numeric account id is turned into a string so it goes through the same
        // onMentionClicked path as onUserSelected.
        feedController.onMentionClicked(accountId.toString())
    }

    override fun onImageSelected(postImageImageLink: ImageLink, allImages: List<PostMedia>, selectedPosition: Int) {
        feedController.onImageClicked(this, allImages, postImageImageLink, selectedPosition)
    }

    override fun onUserSelected(userId: String) {
        feedController.onMentionClicked(userId)
    }

    override fun onLinkClicked(linkWidgetVM: LinkWidgetVM) {
        feedController.onLinkClicked(this, linkWidgetVM)
    }

    /**
     * The WithEntityId id is the constructor's entityId.
     */
    override val id: String
        get() = entityId

    override fun onVote(pollWidgetVM: PollWidgetVM, id: Long) {
        feedController.onPollVoted(this, pollWidgetVM, id)
    }

    /**
     * A premium poll is handled like a premium post's image: the feed controller takes the post.
     */
    override fun onPremiumClick() {
        feedController.onWallBound(this)
    }

    override fun onClicked(buttonWidgetVM: ButtonWidgetVM) {
        feedController.onButtonClicked(this, buttonWidgetVM)
    }

    override fun onLikeLongClicked() {
        feedController.onWallRefresh(this)
    }

    override fun onDotMenuClicked(menu: DotMenuWidgetVM) {
        feedController.onDotMenuOpened(this, menu)
    }

    /**
     * Not an override; the owner of this wall must call it directly.
     */
    fun onLikeCountChanged(likeCount: Long) {
        feedController.onLikeCountChanged(this, likeCount)
    }

    override fun onShareClicked() {
        feedController.onWallExpanded(this)
    }

    override fun onBookmarkClicked() {
        feedController.onWallHidden(this)
    }

    fun onRemoveClicked() {
        feedController.onWallRemoved(this)
    }

    override fun onCommentClicked() {
        feedController.onWallRecycled(this)
    }

    override fun onLikeToggled(liked: Boolean) {
        feedController.onWallVisibilityChanged(this, liked)
    }

    fun onRefreshClicked() {
        feedController.onWallBound(this)
    }

    /**
     * Passes every argument on, with the fragment placed after the menu in the controller's
     * parameter order.
     */
    override fun onPopupItemSelected(fragment: Fragment, menu: DotMenuWidgetVM, item: DotMenuItem, contextual: Boolean?, anchor: IntArray) {
        feedController.onDotMenuItemSelected(this, menu, fragment, item, contextual, anchor)
    }
}
