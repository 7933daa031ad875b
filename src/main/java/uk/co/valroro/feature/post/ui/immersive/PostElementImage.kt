/*
 * Post element that shows one image, keyed by its post id.
 */
package uk.co.valroro.feature.post.ui.immersive

import uk.co.valroro.feature.image.domain.Image

data class PostElementImage(
    override val postId: String,
    val image: Image
) : VerticalPost(postId)
