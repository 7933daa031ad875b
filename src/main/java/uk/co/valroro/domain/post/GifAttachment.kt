/*
 * Shows a gif attachment's thumbnail by making the view with id J visible and loading the remote
 * url into it; if that view is missing nothing is bound, and mediaType is always GIF.
 */
package uk.co.valroro.domain.post

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import uk.co.valroro.disciple.R
import uk.co.valroro.feature.post.domain.MediaType
import uk.co.valroro.image.GlideImageDisplayer

class GifAttachment(val id: String, private val url: String) : Attachment {

    override fun bindThumbnail(mediaThumb: ViewGroup) {
        val image = mediaThumb.findViewById<ImageView>(R.id.J) ?: return
        image.visibility = View.VISIBLE
        // The remote gif URL is loaded through GlideImageDisplayer.
        GlideImageDisplayer.displayUrl(image, url)
    }

    override val mediaType: MediaType
        get() = MediaType.GIF
}
