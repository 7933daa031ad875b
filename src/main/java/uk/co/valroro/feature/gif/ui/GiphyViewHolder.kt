/*
 * Shows one GIF in a list row: bind keeps the item and loads its best URL into the image with
 * Glide, and a click on the row reports that item with its image view.
 */
package uk.co.valroro.feature.gif.ui

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide

import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.feature.gif.R
import uk.co.valroro.feature.gif.data.GifResult

class GiphyViewHolder(itemView: View, private val onClick: (GifResult, View) -> Unit) :
    BaseEndlessListViewHolder2<GifResult, Void>(itemView) {

    private val imageView: ImageView = itemView.findViewById(R.id.gif_image)!!
    /**
     * Null until the first bind, so clicks before then report nothing.
     */
    private var currentGif: GifResult? = null

    init {
        itemView.setOnClickListener { view -> onItemClicked(view) }
    }

    private fun onItemClicked(view: View) {
        currentGif?.let {
            onClick(it, imageView)
        }
    }

    override fun bind(element: GifResult, extra: Void?) {
        super.bind(element, extra)

        currentGif = element

        val gifUrl = element.getBestUrl() ?: ""

        Glide.with(imageView.context)
            .load(gifUrl)
            .into(imageView)

        // Each row gets its own name from its adapter position; position 3 gives zoomy_3.
        imageView.transitionName = "zoomy_${absoluteAdapterPosition}"
    }
}
