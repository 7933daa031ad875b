/*
 * Turns server-provided mention and hashtag positions into Highlight values and renders them onto
 * message text. Mapper converts inclusive index pairs into ranges that end exclusively.
 * TextDecorator colors the whole text, searches for each highlight's text in sorted order, and
 * makes each match clickable, bold and colored. Finally it styles web links with the tint color.
 */
package uk.co.valroro.feature.mention.ui

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import java.text.Normalizer
import javax.inject.Inject
import uk.co.valroro.feature.hashtag.domain.HashtagIndices
import uk.co.valroro.feature.mention.domain.MentionIndices
import uk.co.valroro.feature.theme.ColorFamily

sealed class Highlight(open val start: Int, open val end: Int, open val text: String) : Comparable<Highlight> {

    /**
     * Orders by start, then end, which is the order decorate relies on. Text is not compared, so
     * two highlights with the same range compare as equal.
     */
    override fun compareTo(other: Highlight): Int {
        start.compareTo(other.start).takeIf { it != 0 }?.let { return it }
        return end.compareTo(other.end)
    }

    data class Mention internal constructor(
        override val start: Int,
        override val end: Int,
        override val text: String,
        val mentionId: String
    ) :
        Highlight(start, end, text)

    data class HashTag internal constructor(
        override val start: Int,
        override val end: Int,
        override val text: String
    ) : Highlight(start, end, text)

    class Mapper @Inject constructor() {
        /**
         * The second index is inclusive, so 1 is added: indices [5, 9] give start 5 and end 10.
         * Entries with null indices or fewer than two are dropped.
         */
        fun toMentions(indices: List<MentionIndices>): List<Mention> = indices.mapNotNull {
            Mention(
                it.indices?.getOrNull(0) ?: return@mapNotNull null,
                (it.indices?.getOrNull(1) ?: return@mapNotNull null) + 1,
                it.displayName,
                it.userId
            )
        }

        /**
         * Same conversion as toMentions; hashtags lacking either index are dropped.
         */
        fun toHashTags(indices: List<HashtagIndices>): List<HashTag> = indices.mapNotNull {
            HashTag(
                it.indices?.getOrNull(0) ?: return@mapNotNull null,
                (it.indices?.getOrNull(1) ?: return@mapNotNull null) + 1,
                it.text
            )
        }
    }

    class TextDecorator(private val colorFamily: ColorFamily) {

        /**
         * Puts click, bold and color spans on one range. Only the bold span is
         * INCLUSIVE_EXCLUSIVE, so it also covers text inserted at the start edge.
         */
        private fun SpannableStringBuilder.decorateText(
            start: Int,
            end: Int,
            highlight: Highlight
        ) {
            // clickable
            setSpan(
                HighlightClickableSpan(highlight),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            setSpan(
                ForegroundColorSpan(colorFamily.textColor),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        /**
         * Linkify attaches URLSpans for web addresses. Each one gets a further URLSpan over the
         * same range that draws in the tint color, in bold and without underline.
         */
        private fun SpannableStringBuilder.linkifyUrls() {
            Linkify.addLinks(this, Linkify.WEB_URLS)

            getSpans(0, length, URLSpan::class.java).forEach {
                val start = getSpanStart(it)
                val end = getSpanEnd(it)
                val url = it.url

                setSpan(object : URLSpan(url) {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = colorFamily.tintColor
                        ds.isUnderlineText = false
                        ds.typeface = Typeface.create(ds.typeface, Typeface.BOLD)
                    }
                }, start, end, 0)
            }
        }

        /**
         * The start and end of each highlight only decide its order. Its placement is found by
         * searching the normalized text.
         */
        fun decorate(text: String, highlights: List<Highlight>): CharSequence {
            // NFC-normalize the text when there is something to highlight
            val modifiedText = if (highlights.isNotEmpty()) {
                Normalizer.normalize(
                    text,
                    Normalizer.Form.NFC
                )
            } else text

            return SpannableStringBuilder().apply {
                // startLen is 0 on a fresh builder, so the base color covers the whole text.
                val startLen = length
                append(modifiedText)
                setSpan(
                    ForegroundColorSpan(colorFamily.textColor),
                    startLen,
                    length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                var index = 0
                // Highlights are taken in text order and index moves past each match, so repeated
                // tags resolve to successive occurrences rather than the same one.
                highlights.sorted().forEach { highlight ->
                    val highlightText = when (highlight) {
                        is Mention -> "@${highlight.text}"
                        is HashTag -> highlight.text
                    }
                    // The match ignores case. Mentions are looked up with a leading '@' added.
                    val start = modifiedText.indexOf(highlightText, index, true)
                    val end = start + highlightText.length

                    // start is -1 when the text is not found, and end == start when the highlight
                    // text is empty. Such highlights are skipped without moving index. For "@ann
                    // hi @ann" with two "ann" mentions, the first matches 0..4 and the second is
                    // searched from 4, so it matches 8..12.
                    if (end == start || start == -1) return@forEach

                    decorateText(start, end, highlight)

                    index = end
                }

                // Runs after the highlight spans have been placed.
                linkifyUrls()
            }
        }
    }
}
