package uk.co.valroro.widgets.comment

/**
 * Loads the previous page of comments when the "view previous comments" row asks for it.
 */
interface PreviousCommentsController {
    fun onLoadPreviousComments(widget: PreviousCommentsWidgetVM)
}
