package uk.co.valroro.widgets.link

/**
 * Receives taps on a post's link preview.
 */
interface LinkWidgetController {
    fun onLinkClicked(linkWidgetVM: LinkWidgetVM)
}
