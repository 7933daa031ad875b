/*
 * Receives the current MediaData when MediaWidgetVM reports a selection.
 */
package uk.co.valroro.feature.post.ui.widgets.media

interface MediaController {

  fun onMediaSelected(data: MediaData)
}
