/*
 * Declares what a wall host implements to receive interactions from a wall widget and its child
 * parts. Interactions come through PublishSubject streams and through callbacks that take the
 * WallWidgetVM involved, so the implementation can tell which wall item acted. onWallBound,
 * onWallAttached, onWallHidden and onWallRemoved are lifecycle hooks that must be implemented. The
 * four methods at the end have empty default bodies, so implementations override them only when
 * needed.
 */
package uk.co.valroro.widgets.wall

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import io.reactivex.subjects.PublishSubject
import uk.co.valroro.feature.post.domain.ImageLink
import uk.co.valroro.widgets.author.AuthorWidgetVM
import uk.co.valroro.widgets.button.ButtonWidgetVM
import uk.co.valroro.widgets.dotmenu.DotMenuItem
import uk.co.valroro.widgets.dotmenu.DotMenuWidgetVM
import uk.co.valroro.widgets.link.LinkWidgetVM
import uk.co.valroro.widgets.poll.PollWidgetVM

interface FeedController {

    /**
     * With the star projection, onNext accepts Nothing through this type, so code holding only a
     * FeedController can subscribe to these subjects but cannot emit into them.
     */
    val wallEvents: PublishSubject<*>
    val buttonEvents: PublishSubject<*>
    val shareClicks: PublishSubject<*>
    val commentClicks: PublishSubject<*>
    val likeClicks: PublishSubject<*>
    val reportClicks: PublishSubject<*>
    val pollEvents: PublishSubject<*>
    val authorEvents: PublishSubject<*>
    val mentionEvents: PublishSubject<*>
    val linkClicks: PublishSubject<*>
    val videoClicks: PublishSubject<*>
    val imageClicks: PublishSubject<*>
    val deleteEvents: PublishSubject<*>
    val editEvents: PublishSubject<*>
    val dotMenuEvents: PublishSubject<*>
    /**
     * Exposed as read-only LiveData, so observers cannot set it through this interface.
     */
    val wallState: LiveData<*>

    fun onCommentPosted(wallWidgetVM: WallWidgetVM, comment: String)
    fun onLinkClicked(wallWidgetVM: WallWidgetVM, linkData: LinkWidgetVM)
    fun onMentionClicked(mention: String)
    fun onTextCopied(wallWidgetVM: WallWidgetVM, copied: String)
    fun onPollVoted(wallWidgetVM: WallWidgetVM, pollWidgetVM: PollWidgetVM, itemId: Long)
    fun onImageClicked(wallWidgetVM: WallWidgetVM, images: List<*>, imageLink: ImageLink, position: Int)
    fun onLikeCountChanged(wallWidgetVM: WallWidgetVM, likeCount: Long)
    fun onAuthorClicked(wallWidgetVM: WallWidgetVM, authorWidgetVM: AuthorWidgetVM)
    fun onWallBound(wallWidgetVM: WallWidgetVM)
    fun onWallAttached(wallWidgetVM: WallWidgetVM)
    fun onWallHidden(wallWidgetVM: WallWidgetVM)
    fun onWallRemoved(wallWidgetVM: WallWidgetVM)
    fun onButtonClicked(wallWidgetVM: WallWidgetVM, buttonWidgetVM: ButtonWidgetVM)
    /**
     * This is the only callback that also gets a Fragment, along with the chosen item and
     * multi-choice state; multiChoiceMarksAfterSelected may be null.
     */
    fun onDotMenuItemSelected(
        wallWidgetVM: WallWidgetVM,
        dotMenuWidgetVM: DotMenuWidgetVM,
        fragment: Fragment,
        item: DotMenuItem,
        multiChoiceMarksAfterSelected: Boolean?,
        multiChoiceCheckedItemIds: IntArray
    )

    fun onDotMenuOpened(wallWidgetVM: WallWidgetVM, dotMenuWidgetVM: DotMenuWidgetVM)

    /**
     * Default no-op bodies, so implementers that ignore these events need no override.
     */
    fun onWallExpanded(wallWidgetVM: WallWidgetVM) {}
    fun onWallRecycled(wallWidgetVM: WallWidgetVM) {}
    fun onWallVisibilityChanged(wallWidgetVM: WallWidgetVM, visible: Boolean) {}
    fun onWallRefresh(wallWidgetVM: WallWidgetVM) {}
}
