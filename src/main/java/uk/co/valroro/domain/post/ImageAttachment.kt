/*
 * Binds an image thumbnail by showing the view with id R and loading fileUri into it with Glide,
 * doing nothing if the view is absent; the class is open, so it may be subclassed.
 */
package uk.co.valroro.domain.post

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide

import uk.co.valroro.disciple.R
import uk.co.valroro.feature.post.domain.MediaType

open class ImageAttachment(val fileUri: String) : Attachment {

    override fun bindThumbnail(mediaThumb: ViewGroup) {
        val image = mediaThumb.findViewById<ImageView>(R.id.R) ?: return
        image.visibility = View.VISIBLE
        Glide.with(image.context).load(fileUri).into(image)
    }
    
    override val mediaType: MediaType
        get() = MediaType.IMAGE
}
