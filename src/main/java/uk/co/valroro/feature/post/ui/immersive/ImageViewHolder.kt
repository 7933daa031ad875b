/*
 * Shows one image of a post list and forwards image clicks to the optional onClick callback. bind
 * loads the image only when the layout has the loading view, because bindImage needs a view to
 * show and hide.
 */
package uk.co.valroro.feature.post.ui.immersive

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.post.R

class ImageViewHolder(view: View, private val onClick: (() -> Unit)? = null) :
    RecyclerView.ViewHolder(view) {

    private val imageView = view.findViewById<ImageView>(R.id.f1)
    private val loadingView: View? = view.findViewById(R.id.h1)

    init {
        imageView.setOnClickListener {
            onClick?.invoke()
        }
    }

    fun bind(image: Image) {
        val viewToHideIfFailed = loadingView
        if (viewToHideIfFailed != null) {
            imageView?.bindImage(image, viewToHideIfFailed)
        }
    }
}
