package uk.co.valroro.widgets.comment

/**
 * Loads the next page of replies of one comment when its "more replies" row asks for it.
 */
interface NextRepliesController {
    fun onLoadNextReplies(widget: NextRepliesWidgetVM)
}
