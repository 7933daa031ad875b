package uk.co.valroro.widgets.comment

/**
 * Loads the next page of comments when the "more comments" row asks for it.
 */
interface NextCommentsController {
    fun loadNextComments(widget: NextCommentsWidgetVM)
}
