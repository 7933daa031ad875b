/*
 * Waits until the cover view has been laid out and has a real size, then picks the image version
 * that fits that size and loads it with Glide into the header holder's icon.
 */
package uk.co.valroro.feature.folder.ui.main

import android.view.View
import com.bumptech.glide.Glide
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.image.createDrawableTransitionOptions

class CoverLayoutListener(
    private val image: Image,
    private val holder: FolderHeaderAdapter.ViewHolder,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Removes itself first, so the load happens on the first layout change only and not on
        // every later relayout.
        v.removeOnLayoutChangeListener(this)
        // If no version fits, nothing is loaded.
        image.findVersionFitting(v.width.toFloat(), v.height.toFloat())?.let { version ->
            Glide.with(v.context)
                .load(version.baseUrl)
                .transition(createDrawableTransitionOptions())
                .into(holder.binding.icon)
        }
    }
}
