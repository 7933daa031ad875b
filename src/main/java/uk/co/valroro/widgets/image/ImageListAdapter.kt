/*
 * Pager adapter that shows one MediaWidget page per MediaWidgetVM. viewModels holds the data by
 * position and sets the page count, while widgets tracks the pages currently instantiated so they
 * can be rebound or cleared. updateData decides whether new data needs a full rebuild or an
 * in-place rebind. The caller must call notifyDataSetChanged when updateData returns true.
 */
package uk.co.valroro.widgets.image

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.image.PageClickListener
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.feature.post.ui.widgets.media.MediaWidget
import uk.co.valroro.feature.post.ui.widgets.media.MediaWidgetVM
import uk.co.valroro.theme.widget.getThemeFromView

class ImageListAdapter(
    private val context: Context
) : PagerAdapter() {

    /**
     * Live pages by position, filled in instantiateItem and emptied in destroyItem.
     */
    private val widgets: MutableMap<Int, MediaWidget> = mutableMapOf()
    private val viewModels: MutableMap<Int, MediaWidgetVM> = mutableMapOf()
    private var clickListener: PageClickListener? = null
    private var lifecycleOwner: LifecycleOwner? = null

    fun setClickListener(clickListener: PageClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * Clears and unsubscribes the page before removing it, so a discarded widget stops observing
     * its view model.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val widget = obj as MediaWidget
        widget.clearImage()
        widget.unsubscribe()
        widgets.remove(position)
        container.removeView(widget)
    }

    override fun getCount(): Int = viewModels.size

    // Pages are always recreated when the data set changes.
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    /**
     * Binds only when both a view model and a lifecycle owner exist; otherwise the page is added
     * unbound. LayoutParams(-1, -2) means match-parent width and wrap-content height.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val widget = MediaWidget(container.context)
        widgets[position] = widget
        // Taps on the image view report this page's position through clickListener.
        widgets[position]?.findViewById<ImageView?>(R.id.imageViewSrc)?.setOnClickListener {
            onItemClicked(
                position
            )
        }
        widgets[position]?.setBackgroundColor(
            withAlpha(container.getThemeFromView().getColorValue("post_detail"), 0.2f)
        )
        val vm = viewModels[position]
        val owner = lifecycleOwner
        if (vm != null && owner != null) {
            widget.bind(owner, vm)
        }
        container.addView(widget, ViewGroup.LayoutParams(-1, -2))

        return widget
    }

    private fun onItemClicked(position: Int) {
        clickListener?.onPageClicked(position)
    }

    /**
     * instantiateItem returns the page view itself, so an identity check matches a page to its
     * view.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    /**
     * Stops every live page and empties the data, so the count is 0 until new view models are
     * stored.
     */
    fun clearWidgets() {
        for (widget in widgets) {
            widget.value.clearImage()
            widget.value.unsubscribe()
        }
        viewModels.clear()
    }

    /**
     * Compares the current media values of the old and new view models, with nulls dropped. If
     * they differ, e.g. [A, B] becomes [A, C], all pages are cleared, the new view models are
     * stored and true is returned, so the caller notifies and the pager rebuilds every page
     * through POSITION_NONE. If they are equal, the new view models replace the old ones by index
     * and the live pages are rebound to them without a rebuild.
     */
    fun updateData(data: List<MediaWidgetVM>): Boolean {
        val oldData = viewModels.map { it.value.mediaLiveData.value }
            .filterNotNull()

        val newData = data.mapNotNull { it.mediaLiveData.value }

        val shouldReset = oldData != newData

        if (shouldReset) {
            clearWidgets()
            data.forEachIndexed { index, vm -> viewModels[index] = vm }
        } else {
            for (index in data.indices) {
                viewModels[index] = data[index]
                val owner = lifecycleOwner
                if (owner != null) {
                    widgets[index]?.bind(owner, data[index])
                }
            }
        }

        return shouldReset
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        this.lifecycleOwner = lifecycleOwner
    }
}
