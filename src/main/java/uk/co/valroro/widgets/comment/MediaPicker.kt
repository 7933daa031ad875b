package uk.co.valroro.widgets.comment

/**
 * The media pickers the comment input can open.
 */
enum class MediaPicker {
    GIF,
    IMAGES
}
