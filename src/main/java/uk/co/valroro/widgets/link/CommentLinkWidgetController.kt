package uk.co.valroro.widgets.link

/**
 * Receives taps on a comment's link preview.
 */
interface CommentLinkWidgetController {
    fun onLinkClicked(linkWidgetVm: CommentLinkWidgetVM)
}
