/*
 * Builds the one-line title for a post as a SetText, or returns null when there is nothing to
 * show. The title is the post content. If the post has a cover image, blank content is replaced by
 * a default media title; otherwise, blank content is replaced by the first attachment's name when
 * there is one. The text is tinted with the color family's text color and truncated with an
 * ellipsis at the end.
 */
package uk.co.valroro.feature.component.post

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.SetText
import uk.co.valroro.lib.resources.R as LibResources

class PostTitleFactory(private val context: Context, private val colorFamily: ColorFamily) {
    /**
     * Returns null only when the content is null and the post has no cover image and no
     * attachment. Blank but non-null content with neither is kept as it is.
     */
    fun create(post: Post): SetText? {
        var text: CharSequence? = post.content
        val firstAttachment = post.attachments.firstOrNull()
        // The cover image takes precedence: an attachment name is used only when there is no cover
        // image.
        if (post.getCoverImage() != null) {
            // When post has an image and no title we substitute a default title
            if (text == null || text.isBlank()) text = context.getString(LibResources.string.post_media_default_title)
        } else if (firstAttachment != null) {// When post has a file and no text we substitute it with file name
            if (text == null || text.isBlank()) text = firstAttachment.name
        }

        return text?.let {
            object : SetText {
                override suspend fun setText(view: TextView) {
                    view.ellipsize = TextUtils.TruncateAt.END
                    view.maxLines = 1
                    // The color span covers the whole title, because colorStart is 0 in the new
                    // builder.
                    view.text = SpannableStringBuilder().apply {
                        val colorSpan = ForegroundColorSpan(colorFamily.textColor)
                        val colorStart = length
                        append(it)
                        setSpan(colorSpan, colorStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
    }
}
