package uk.co.valroro.domain.post

import android.view.ViewGroup
import uk.co.valroro.feature.post.domain.MediaType

/**
 * A media file picked for a comment, shown as a thumbnail in the comment input before upload.
 */
interface Attachment {

    /**
     * Shows this attachment in the thumbnail layout mediaThumb.
     */
    fun bindThumbnail(mediaThumb: ViewGroup)

    val mediaType: MediaType
}
