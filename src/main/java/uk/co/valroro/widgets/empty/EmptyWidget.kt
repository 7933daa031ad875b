/*
 * Shows an empty-state message bound to an EmptyVM. bind observes the view model's text, and each
 * value becomes either a default string or a formatted string containing the text, written into
 * the inflated text view.
 */
package uk.co.valroro.widgets.empty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import uk.co.valroro.disciple.R
import uk.co.valroro.kernel.Widget

class EmptyWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), Widget<EmptyVM> {

    override var vm: EmptyVM? = null

    private var textView: TextView? = null

    private val observer = Observer<String> { updateText(context, it) }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.widget_empty, this, true)
        textView = view.findViewById(R.id.empty_text)
    }

    private fun updateText(context: Context, text: String) {
        textView?.run {
            // Blank includes whitespace-only text: "  " shows the default message, while "posts"
            // is passed as the format argument of the other string.
            this.text = if (text.isBlank()) context.getString(uk.co.valroro.lib.resources.R.string.empty_default)
            else context.getString(uk.co.valroro.lib.resources.R.string.empty_with_text, text)
        }
    }

    override fun bind(owner: LifecycleOwner, vm: EmptyVM) {
        // Removing the old observer first stops a previously bound view model from still updating
        // this widget.
        unsubscribe()
        this.vm = vm
        vm.text.observe(owner, observer)
    }

    override fun unsubscribe() {
        vm?.text?.removeObserver(observer)
    }
}
