package uk.co.valroro.widgets.paragraph

import androidx.annotation.ColorInt

/**
 * A tappable range of a paragraph: start inclusive, end exclusive, drawn in color.
 */
sealed class Highlight(open val start: Int, open val end: Int, @ColorInt open val color: Int) {

    data class HashTag(
        override val start: Int,
        override val end: Int,
        override val color: Int,
        val hashtag: String
    ) : Highlight(start, end, color)

    data class Mention(
        override val start: Int,
        override val end: Int,
        override val color: Int,
        val userId: String
    ) : Highlight(start, end, color)
}
