/*
 * Defines a list element with optional start and end text, plus a ViewHolders extension that
 * registers a matching holder factory. The factory matches items to the double_line_text_row
 * layout id by their type. It builds holders with fixed padding and optional click callbacks.
 * Binding shows or hides each text view and applies its SetText inside a coroutine scope tied to
 * the item view.
 */
package uk.co.valroro.lib.pageelement

import android.view.View
import android.widget.TextView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.github.satoshun.coroutine.autodispose.view.autoDisposeScope
import kotlinx.coroutines.launch

/**
 * Constructs a [DoubleLineTextRow].
 *
 * @param startText specification of the text to render at the start.
 * @param endText specification of the text to render at the end.
 */
class DoubleLineTextRow<Key : PageElement.Key>(
    override val key: Key,
    val startText: SetText? = null,
    val endText: SetText? = null
) : PageElement() {
    companion object {
        /**
         * Registers a factory with this ViewHolders, and each click callback receives the key of
         * the row that was clicked.
         */
        fun ViewHolders.doubleLineTextRow(
            onStartClick: ((PageElement.Key) -> Unit)? = null,
            onEndClick: ((PageElement.Key) -> Unit)? = null,
            onViewHolderCreated: ((RecyclerView.ViewHolder) -> Unit)? = null
        ) {
            val layoutId = R.layout.double_line_text_row
            addFactory(object : PageElementViewHolderFactory {
                // The cast is unchecked because the holder is typed for DoubleLineTextRow, while
                // the caller asks for any Model. It only holds because getViewType returns
                // layoutId just for DoubleLineTextRow items.
                @Suppress("UNCHECKED_CAST")
                override fun <Model : PageElement> createViewHolder(
                    parent: View,
                    viewType: Int
                ): PageElementViewHolder<Model>? {
                    val holder = if (viewType == layoutId) {
                        DoubleLineTextRowViewHolder(
                            parent,
                            onStartClick,
                            onEndClick
                        ).apply {
                            // 16dp padding at start, top and end, 4dp at the bottom
                            with(Density(itemView.context)) {
                                // roundToPx scales by the screen density, so at density 2.0, 16dp
                                // becomes 32px and 4dp becomes 8px.
                                val horizontalPadding = 16.dp.roundToPx()
                                itemView.setPadding(
                                    horizontalPadding,
                                    16.dp.roundToPx(),
                                    horizontalPadding,
                                    4.dp.roundToPx()
                                )
                            }
                            // This callback runs after the padding is set, so it can override that
                            // padding.
                            onViewHolderCreated?.invoke(this)
                        }
                    } else {
                        // The factory returns null for any view type other than layoutId.
                        null
                    }
                    return holder as PageElementViewHolder<Model>?
                }

                // For any item that is not a DoubleLineTextRow this returns null, so the factory
                // does not claim it.
                override fun getViewType(item: PageElement) = layoutId.takeIf {
                    item is DoubleLineTextRow<*>
                }
            })
        }

        class DoubleLineTextRowViewHolder(
            itemView: View,
            private val onStartClick: ((PageElement.Key) -> Unit)?,
            private val onEndClick: ((PageElement.Key) -> Unit)?
        ) :
            PageElementViewHolder<DoubleLineTextRow<PageElement.Key>>(itemView) {
            private val startText = itemView.findViewById<TextView>(R.id.start_text).apply {
                // A listener is only attached when a callback is given, so rows without a callback
                // get no click handling.
                if (onStartClick != null) {
                    setOnClickListener {
                        // The model is read at click time, so the click reports the key of the
                        // item currently bound, and the click is ignored if no model is set.
                        model?.key?.let { onStartClick(it) }
                    }
                }
            }
            private val endText = itemView.findViewById<TextView>(R.id.end_text).apply {
                if (onEndClick != null) {
                    setOnClickListener {
                        model?.key?.let { onEndClick(it) }
                    }
                }
            }

            override fun bind(
                item: DoubleLineTextRow<PageElement.Key>,
                position: Int,
                payloads: List<Any>
            ) {
                super.bind(item, position, payloads)

                val startText = item.startText
                // GONE removes a view without a text spec from the layout, so it takes no space.
                this.startText.visibility = if (startText != null) View.VISIBLE else View.GONE
                // Each bind launches a new coroutine, and the null-safe call makes it do nothing
                // when this side has no text spec.
                itemView.autoDisposeScope.launch {
                    startText?.setText(this@DoubleLineTextRowViewHolder.startText)
                }

                val endText = item.endText
                this.endText.visibility = if (endText != null) View.VISIBLE else View.GONE
                itemView.autoDisposeScope.launch {
                    endText?.setText(this@DoubleLineTextRowViewHolder.endText)
                }
            }
        }
    }
}
