package uk.co.valroro.widgets.comment

/**
 * Loads the next page of comments when the "load more" row asks for it.
 */
interface NextCommentsController {
    fun loadNextComments(widget: NextCommentsWidgetVM)
}
