/*
 * Shows a list of items in a popup window below an anchor view and reports the chosen item. show
 * builds the content through createContentView, whose adapter passes each row click to a lambda.
 * That lambda dismisses the stored window and then calls the current onItemSelected, so the
 * listener may be set before or after show. The content is measured once without constraints, and
 * that width sizes the window and the default horizontal offset.
 */
package uk.co.valroro.lib.design.popup

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.RestrictTo
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.lib.design.R

class ThemedPopupMenu(private val anchor: View, private val items: List<Item>) {

    /**
     * Read when a row is clicked, not when show runs.
     */
    private var onItemSelected: ((Item) -> Unit)? = null
    /**
     * Assigned only at the end of show, so it is null until the first show.
     */
    private var popupWindow: PopupWindow? = null

    fun setOnItemSelected(onItemSelected: ((Item) -> Unit)? = null) {
        this.onItemSelected = onItemSelected
    }

    @SuppressLint("InflateParams", "RestrictedApi")
    fun show(xOffset: Int = -1, yOffset: Int = -1) {
        val context = anchor.context
        val popupView = createContentView(context, items) { item ->
            popupWindow?.dismiss()
            onItemSelected?.invoke(item)
        }

        // Unconstrained measuring gives the list's natural width; for a 240-pixel-wide menu the
        // window is 240 wide and the default x offset becomes -240.
        popupView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )

        // The final true makes the window focusable, so it takes input focus and the back key or a
        // touch outside closes it.
        val popup = PopupWindow(popupView, popupView.measuredWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            elevation = POPUP_ELEVATION
        }

        // -1 places the popup just left of the anchor and directly below it
        val actualXOffset = if (xOffset == -1) -popupView.measuredWidth else xOffset
        // Because -1 is the sentinel, a caller cannot request a real offset of -1 pixel in either
        // direction.
        val actualYOffset = if (yOffset == -1) 0 else yOffset

        popup.showAsDropDown(anchor, actualXOffset, actualYOffset)
        this.popupWindow = popup
    }

    /**
     * The id identifies the item in the diff and becomes the row view's id.
     */
    data class Item(@IdRes val id: Int, val value: CharSequence) {

        override fun toString(): String {
            return "Item(id=$id, value=$value)"
        }

        /**
         * Passed to the list adapter as its diff callback: the same id means the same item, and
         * equal id and value mean unchanged content.
         */
        companion object : DiffUtil.ItemCallback<Item>() {

            override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
                return oldItem == newItem
            }
        }
    }

    class ViewHolder(itemView: View, onItemSelected: ((Item) -> Unit)?) : RecyclerView.ViewHolder(itemView) {
        private val labelView: TextView = itemView.findViewById(R.id.popup_menu_item_text)

        /**
         * Stays null until bind, so clicks on a row that was never bound are ignored.
         */
        private var item: Item? = null

        init {
            applyRippleTint()
            itemView.setOnClickListener {
                item?.let { item ->
                    onItemSelected?.invoke(item)
                }
            }
        }

        /**
         * Only a foreground that is a RippleDrawable gets the post tint at 20% alpha; any other
         * foreground keeps its color.
         */
        private fun applyRippleTint() {
            (itemView.foreground as? RippleDrawable)?.let { rippleDrawable ->
                rippleDrawable.setColor(ColorStateList.valueOf(ThemeColor.POST_TINT.colorInt(itemView.context).withAlpha(0.2f)))
            }
        }

        fun bind(item: Item) {
            this.item = item

            // The row view carries the item's id, so the clicked view can be matched to its menu
            // entry.
            itemView.id = item.id
            labelView.text = item.value
        }
    }

    class Adapter(private val onSelect: ((Item) -> Unit)?) : ListAdapter<Item, ViewHolder>(Item) {

        override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.popup_menu_item, parent, false), onSelect)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(getItem(position))
        }
    }

    companion object {

        private const val POPUP_ELEVATION = 20F

        /**
         * Limited to the library group; returns the inflated menu with the items already submitted
         * and onSelect given to every row.
         */
        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        fun createContentView(context: Context, items: List<Item>, onSelect: (Item) -> Unit): View {
            val popupView = View.inflate(context, R.layout.popup_menu, null)
            val recyclerView = popupView.findViewById<RecyclerView>(R.id.popup_menu_list)
            val adapter = Adapter(onSelect)
            recyclerView.adapter = adapter
            adapter.submitList(items)
            return popupView
        }
    }
}
