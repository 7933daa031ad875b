/*
 * Makes a highlight within text clickable: setListenerOnSpans gives every span found in a
 * Spannable the same listener, and a click then passes that span's highlight to it.
 */
package uk.co.valroro.feature.mention.ui

import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class HighlightClickableSpan(val highlight: Highlight) : ClickableSpan() {
    private var clickListener: ((Highlight) -> Unit)? = null
    override fun onClick(widget: View) {
        clickListener?.invoke(highlight)
    }

    /**
     * super is skipped, so only Mention highlights get the link colour; other highlights get no
     * link styling from this span.
     */
    override fun updateDrawState(ds: TextPaint) {
        if (highlight is Highlight.Mention) {
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }

    fun setClickListener(listener: (Highlight) -> Unit) {
        clickListener = listener
    }

    companion object {
        fun CharSequence.setListenerOnSpans(listener: (Highlight) -> Unit) {
            if (this is Spannable) {
                val spans = getSpans(0, length, HighlightClickableSpan::class.java)
                spans.forEach {
                    it.setClickListener(listener)
                }
            }
        }
    }
}
