/*
 * Callback through which the image list reports a tapped page with its link, media and index.
 */
package uk.co.valroro.widgets.image

import uk.co.valroro.feature.post.domain.ImageLink
import uk.co.valroro.feature.post.domain.PostMedia

interface ImageHorizontalListSelectionListener {
    fun onImageSelected(link: ImageLink, items: List<PostMedia>, selectedIndex: Int)
}
