/*
 * GenericRow describes a list row with an optional image on each side and an optional title and
 * subtitle, and its companion registers a view holder factory for it on ViewHolders. The factory
 * uses the layout resource id chosen by ImageDimension as the RecyclerView view type, so the
 * adapter inflates that layout and then asks the factory for a holder. When the holder is created,
 * the left image is resized from the dimension's dp values. On each bind, views whose field is
 * null are hidden, text is set in a coroutine, and the subtitle's size is switched when there is
 * no title.
 */
package uk.co.valroro.lib.pageelement

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.github.satoshun.coroutine.autodispose.view.autoDisposeScope
import kotlinx.coroutines.launch

class GenericRow<Key: PageElement.Key>(
    override val key: Key,
    val leftImage: SetImage? = null,
    val title: SetText? = null,
    val subtitle: SetText? = null,
    val rightImage: SetImage? = null,
    val imageDimension: ImageDimension = ImageDimension.RECT
): PageElement() {

    companion object {

        /**
         * The returned id serves both as the layout to inflate and as the view type, so each
         * dimension gets its own layout and its own holder pool.
         */
        private fun getLayoutResId(dimension: ImageDimension): Int {
            return when (dimension) {
                ImageDimension.RECT -> R.layout.generic_row_rect
                ImageDimension.GROUP -> R.layout.generic_row_group
            }
        }

        /**
         * The factory answers getViewType for any GenericRow but builds a holder only when the
         * view type equals the layoutRes captured here.
         */
        private fun registerRow(
            holders: ViewHolders,
            @LayoutRes layoutRes: Int,
            imageDimension: ImageDimension,
            onClick: ((PageElement.Key) -> Unit)? = null,
            onBind: ((RecyclerView.ViewHolder) -> Unit)? = null
        ) {
            holders.addFactory(
                object : PageElementViewHolderFactory {
                    override fun <Model : PageElement> createViewHolder(parent: View, viewType: Int): PageElementViewHolder<Model>? {
                        // Returning null for other view types lets the adapter fall through to
                        // other factories or to its default one.
                        if (viewType == layoutRes)
                            return GenericRowViewHolder(parent, onClick).also {
                                // onBind runs once, when the holder is created, and not on every
                                // bind.
                                onBind?.invoke(it)
                                // The dp values become pixels for this screen, so RECT's 56 dp
                                // gives 112 px at density 2.0 and GROUP's 78 dp width gives 156
                                // px.
                                val density = Density(parent.context)
                                val imageViewLayoutParams =
                                    it.leftImageView.layoutParams as ConstraintLayout.LayoutParams
                                imageViewLayoutParams.width = with(density) { imageDimension.width.dp.roundToPx() }
                                imageViewLayoutParams.height = with(density) { imageDimension.height.dp.roundToPx() }
                                it.leftImageView.layoutParams = imageViewLayoutParams
                            } as PageElementViewHolder<Model>
                        return null
                    }

                    override fun getViewType(item: PageElement): Int? {
                        return when (item) {
                            is GenericRow<*> -> getLayoutResId(item.imageDimension)
                            else -> null
                        }
                    }
                }
            )
        }

        /**
         * This is meant for the builder block of PageElementAdapter.create or
         * PageElementPagingAdapter.create; each call adds a further factory for one dimension.
         */
        fun ViewHolders.genericRow(
            imageDimension: ImageDimension = ImageDimension.RECT,
            onClick: ((PageElement.Key) -> Unit)? = null,
            onBind: ((RecyclerView.ViewHolder) -> Unit)? = null
        ) {
            registerRow(
                holders = this,
                layoutRes = getLayoutResId(imageDimension),
                imageDimension = imageDimension,
                onClick = onClick,
                onBind = onBind
            )
        }

    }

    class GenericRowViewHolder(
        itemView: View,
        private val onClick: ((PageElement.Key) -> Unit)?
    ): PageElementViewHolder<GenericRow<PageElement.Key>>(itemView) {

        val leftImageView: ImageView = itemView.findViewById(R.id.genericRowLeftImage)
        private val rightImageView: ImageView = itemView.findViewById(R.id.genericRowRightImage)
        private val titleView: TextView = itemView.findViewById(R.id.genericRowTitle)
        private val subtitleView: TextView = itemView.findViewById(R.id.genericRowSubtitle)

        // Original text sizes in sp, taken from the inflated layout
        private val titleTextSize: Float
        private val subtitleTextSize: Float

        /**
         * The sizes are read once from the freshly inflated views, before any bind changes them,
         * so they stay the layout's values when the holder is reused.
         */
        init {
            val density = Density(itemView.context)
            // TextView.textSize reads in pixels but its setter takes sp, so the value is converted
            // to sp here so bind can set it back.
            titleTextSize = with(density) { titleView.textSize.toSp() }.value
            subtitleTextSize = with(density) { subtitleView.textSize.toSp() }.value
            if (onClick != null){
                itemView.setOnClickListener {
                    // The key is read when the click happens, so a recycled holder reports its
                    // current item, and a click before any model is set does nothing.
                    val key = model?.key
                    if (key != null)
                        onClick.invoke(key)
                }
            }
        }

        /**
         * Visibility changes at once, but a non-null text is applied later in a coroutine scoped
         * to itemView, so the old text can show briefly on a reused holder.
         */
        private fun bindText(view: TextView, text: SetText?) {
            when (text) {
                null -> view.visibility = View.GONE
                else -> {
                    view.visibility = View.VISIBLE
                    itemView.autoDisposeScope.launch { text.setText(view) }
                }
            }
        }

        /**
         * Visibility is set again on every bind because holders are recycled and may still hold
         * the state of an earlier row.
         */
        override fun bind(item: GenericRow<PageElement.Key>, position: Int, payloads: List<Any>) {
            super.bind(item, position, payloads)
            leftImageView.visibility = if (item.leftImage != null) View.VISIBLE else View.GONE
            item.leftImage?.setImage(leftImageView)
            rightImageView.visibility = if (item.rightImage != null) View.VISIBLE else View.GONE
            item.rightImage?.setImage(rightImageView)
            bindText(titleView, item.title)
            bindText(subtitleView, item.subtitle)
            // Without a title the subtitle takes the title's text size
            subtitleView.textSize = when (titleView.visibility == View.VISIBLE) {
                true -> subtitleTextSize
                false -> titleTextSize
            }
        }
    }

}
