/*
 * Post element that plays one video, keyed by its post id.
 */
package uk.co.valroro.feature.post.ui.immersive

import uk.co.valroro.feature.video.domain.Video

data class PostElementVideo(
    override val postId: String,
    val video: Video
) : VerticalPost(postId)
