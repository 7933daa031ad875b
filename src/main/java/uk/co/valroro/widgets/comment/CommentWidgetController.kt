/*
 * Declares the callbacks through which CommentWidgetVM hands taps on replies, links, the dot menu
 * and the comment itself to its host, combined with the popup-menu and paragraph callbacks it
 * inherits.
 */
package uk.co.valroro.widgets.comment

import androidx.fragment.app.Fragment
import uk.co.valroro.widgets.dotmenu.DotMenuItem
import uk.co.valroro.widgets.dotmenu.DotMenuWidgetVM
import uk.co.valroro.widgets.link.CommentLinkWidgetVM
import uk.co.valroro.widgets.paragraph.ParagraphController

interface CommentWidgetController :
    CommentPopupMenuController,
    ParagraphController {

    fun onRepliesExpanded(
        vm: CommentWidgetVM,
        liked: Boolean
    )

    fun onCommentSelected(vm: CommentWidgetVM)

    /**
     * anchor and the nullable isNsfwEnabled flag are passed through unchanged from the popup
     * selection.
     */
    fun onDotMenuItemSelected(
        fragment: Fragment,
        commentWidgetVm: CommentWidgetVM,
        dotMenu: DotMenuWidgetVM,
        item: DotMenuItem,
        isNsfwEnabled: Boolean?,
        anchor: IntArray
    )

    fun onRequestReplies(vm: CommentWidgetVM)

    fun onLinkClicked(
        vm: CommentWidgetVM,
        linkWidgetVm: CommentLinkWidgetVM
    )

    fun onCommentIdClicked(id: Long)

    fun onDotMenuOpened(
        vm: CommentWidgetVM,
        dotMenu: DotMenuWidgetVM
    )
}
