/*
 * Describes a list row with an optional image, title, subtitle and overflow popup menu, and the
 * RecyclerView holder that renders it. Callers register it through genericMoreRow, which adds a
 * factory mapping every GenericMoreRow to a layout picked by its image dimension, and which builds
 * a holder only for the layout it was registered with, sizing the icon in dp. The holder records
 * its base text sizes once at construction. Each bind then toggles the visibility of the image,
 * title, subtitle and menu, and rebuilds the popup for that item. Row and menu clicks pass the
 * item's key to the callbacks given at registration.
 */
package uk.co.valroro.lib.pageelement

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.github.satoshun.coroutine.autodispose.view.autoDisposeScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.view.ViewExt

class GenericMoreRow<Key : PageElement.Key>(
    override val key: Key,
    val image: SetImage? = null,
    val title: SetText? = null,
    val subtitle: SetText? = null,
    val menuItems: List<ThemedPopupMenu.Item> = emptyList(),
    val imageDimension: ImageDimension = ImageDimension.RECT
) : PageElement() {

    companion object {
        /**
         * Each dimension has its own layout, and the layout id is also the view type, so
         * RecyclerView recycles rows of different dimensions separately.
         */
        private fun resolveLayout(imageDimension: ImageDimension) =
            when (imageDimension) {
                ImageDimension.RECT -> R.layout.generic_more_row_rect
                ImageDimension.GROUP -> R.layout.generic_more_row_group
            }

        private fun ViewHolders.registerFactory(
            @LayoutRes rowLayout: Int,
            imageDimension: ImageDimension,
            onRowClick: ((PageElement.Key) -> Unit)? = null,
            onMenuItemClick: ((PageElement.Key, ThemedPopupMenu.Item) -> Unit)? = null,
            configure: ((RecyclerView.ViewHolder) -> Unit)? = null
        ) {
            addFactory(object : PageElementViewHolderFactory {
                // This returns a type for any GenericMoreRow, whatever dimension this factory was
                // registered with, and null for other elements.
                override fun getViewType(item: PageElement) =
                    if (item is GenericMoreRow<*>) resolveLayout(item.imageDimension) else null

                override fun <Model : PageElement> createViewHolder(parent: View, viewType: Int): PageElementViewHolder<Model>? =
                    if (viewType == rowLayout)
                        GenericMoreRowViewHolder(parent, onRowClick, onMenuItemClick).apply {
                            configure?.invoke(this)
                            // Size the image according to the requested dimension
                            val density = Density(parent.context)
                            // The cast requires the icon's parent to be a ConstraintLayout. The dp
                            // values become pixels at the parent's density; for example, 40dp at
                            // density 2.0 is 80px.
                            icon.layoutParams = (icon.layoutParams as ConstraintLayout.LayoutParams).apply {
                                width = with(density) { imageDimension.width.dp.roundToPx() }
                                height = with(density) { imageDimension.height.dp.roundToPx() }
                            }
                        } as PageElementViewHolder<Model>
                    else
                        null
            })
        }

        fun ViewHolders.genericMoreRow(
            imageDimension: ImageDimension = ImageDimension.RECT,
            onRowClick: ((PageElement.Key) -> Unit)? = null,
            onMenuItemClick: ((PageElement.Key, ThemedPopupMenu.Item) -> Unit)? = null,
            configure: ((RecyclerView.ViewHolder) -> Unit)? = null
        ) {
            registerFactory(resolveLayout(imageDimension), imageDimension, onRowClick, onMenuItemClick, configure)
        }
    }

    class GenericMoreRowViewHolder(
            itemView: View,
            private val onRowClick: ((PageElement.Key) -> Unit)?,
            private val onMenuItemClick: ((PageElement.Key, ThemedPopupMenu.Item) -> Unit)?) : PageElementViewHolder<GenericMoreRow<PageElement.Key>>(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.genericMoreRowImage)
        private val titleView: TextView = itemView.findViewById(R.id.genericMoreRowTitle)
        private val subtitleView: TextView = itemView.findViewById(R.id.genericMoreRowSubtitle)
        private val menuButton: View = itemView.findViewById(R.id.genericMoreRowMenu)
        private var popupMenu: ThemedPopupMenu? = null
        private val largeTextSize: Float
        private val smallTextSize: Float

        init {
            val density = Density(itemView.context)
            // The sizes are read once, before bind reassigns subtitleView.textSize, so they keep
            // the layout's values. The textSize getter returns px while the setter takes sp, hence
            // the toSp conversion.
            largeTextSize = with(density) { titleView.textSize.toSp() }.value
            smallTextSize = with(density) { subtitleView.textSize.toSp() }.value

            menuButton.setOnClickListener(::onMenuClick)
            // Enlarge the menu button's touch area to 48dp
            ViewExt.minTouchSize(menuButton, (density.density * 48).roundToInt())

            // The row gets a click listener only when a callback was supplied.
            if (onRowClick != null) itemView.setOnClickListener(::onRowClick)
        }

        override fun bind(item: GenericMoreRow<PageElement.Key>, position: Int, payloads: List<Any>) {
            super.bind(item, position, payloads)
            // GONE removes the icon from the layout, so a row without an image takes no space for
            // it.
            icon.visibility = if (item.image != null) View.VISIBLE else View.GONE
            item.image?.setImage(icon)

            bindText(titleView, item.title)
            bindText(subtitleView, item.subtitle)
            bindMenu(item)

            // Without a title the subtitle takes the title's text size
            subtitleView.textSize = if (titleView.isVisible) smallTextSize else largeTextSize
        }

        private fun bindText(view: TextView, text: SetText?) {
            if (text != null) {
                view.visibility = View.VISIBLE
                // Visibility is set synchronously, but the text is set in a coroutine tied to the
                // item view, so it may arrive after bind returns.
                itemView.autoDisposeScope.launch {
                    text.setText(view)
                }
            } else {
                view.visibility = View.GONE
            }
        }

        private fun bindMenu(item: GenericMoreRow<PageElement.Key>) {
            menuButton.isVisible = item.menuItems.isNotEmpty()
            // A new popup replaces the old one on every bind, so it lists the current item's
            // entries and its callback captures that item.
            popupMenu = ThemedPopupMenu(menuButton, item.menuItems).apply {
                setOnItemSelected {
                    onMenuItemSelected(item, it)
                }
            }
        }

        private fun onRowClick(view: View) = notifyRowClick()

        private fun onMenuClick(view: View) = showPopup()

        private fun notifyRowClick() {
            // Before the first bind the model is null, so a click does nothing.
            val key = model?.key
            if (key != null) onRowClick?.invoke(key)
        }

        private fun showPopup() {
            popupMenu?.show()
        }

        private fun onMenuItemSelected(
            item: GenericMoreRow<PageElement.Key>,
            menuItem: ThemedPopupMenu.Item
        ) {
            // The key comes from the item captured when the menu was built, not from model.
            onMenuItemClick?.invoke(item.key, menuItem)
        }

    }
}
