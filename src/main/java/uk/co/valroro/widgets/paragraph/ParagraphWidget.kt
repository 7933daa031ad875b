/*
 * Renders a ParagraphWidgetVM's Content as text with coloured, tappable ranges and sends taps back
 * to the view model. bind subscribes to contentData, and each emission rebuilds the spans and the
 * line limit in setParagraph. A tap on the view asks the view model to reveal or expand, and the
 * new Content it publishes redraws the view.
 */
package uk.co.valroro.widgets.paragraph

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import uk.co.valroro.kernel.Widget
import uk.co.valroro.lib.resources.R

/**
 * Shows a ParagraphWidgetVM's text with tappable hashtags and mentions. A collapsible text is cut
 * to COLLAPSED_LINES until tapped; a NSFW text shows a warning until tapped.
 */
class ParagraphWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr), Widget<ParagraphWidgetVM> {

    override var vm: ParagraphWidgetVM? = null

    private val contentObserver = Observer<ParagraphWidgetVM.Content> { setParagraph(it) }

    init {
        movementMethod = LinkMovementMethod.getInstance()
        setOnClickListener {
            val content = vm?.contentData?.value ?: return@setOnClickListener
            when {
                // The warning comes first: while it shows, a tap only reveals the text, so a
                // collapsed text needs a second tap to expand.
                content.showNsfwWarning -> vm?.revealNsfw()
                content.collapsible && !content.expanded -> vm?.expand()
            }
        }
    }

    private fun setParagraph(content: ParagraphWidgetVM.Content?) {
        if (content == null) return
        setTextIsSelectable(content.selectable)
        // Set again after setTextIsSelectable, which can swap in another movement method; without
        // LinkMovementMethod the ClickableSpans get no taps.
        movementMethod = LinkMovementMethod.getInstance()
        if (content.showNsfwWarning) {
            text = context.getString(R.string.nsfw_content_warning)
            return
        }
        // Empty ranges and ranges outside the text are dropped before setSpan, which rejects
        // out-of-range indexes; for example, 5..12 on a 10-character text is skipped.
        val spannable = SpannableString(content.text)
        content.spanList
            .filter { it.start >= 0 && it.end <= content.text.length && it.start < it.end }
            .forEach { highlight ->
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        vm?.onHighlightClicked(highlight)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = highlight.color
                        ds.isUnderlineText = false
                    }
                }, highlight.start, highlight.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        // Collapsed text is cut to COLLAPSED_LINES; expanded or non-collapsible text has no line
        // limit.
        maxLines = if (content.collapsible && !content.expanded) COLLAPSED_LINES else Int.MAX_VALUE
        text = spannable
    }

    override fun bind(owner: LifecycleOwner, vm: ParagraphWidgetVM) {
        unsubscribe()
        this.vm = vm
        vm.contentData.observe(owner, contentObserver)
    }

    override fun unsubscribe() {
        vm?.contentData?.removeObserver(contentObserver)
        vm = null
    }

    companion object {
        const val COLLAPSED_LINES = 6
    }
}
