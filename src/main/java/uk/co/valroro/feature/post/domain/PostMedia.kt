/*
 * Models one media item of a post as a gif, an image or a video, each overriding the shared id.
 */
package uk.co.valroro.feature.post.domain

sealed class PostMedia(open val id: String) {

  /**
   * Unlike Image, a Gif may carry no image, since it defaults to null.
   */
  data class Gif(
    override val id: String,
    val gif: uk.co.valroro.feature.image.domain.Image? = null
  ) : PostMedia(id)

  data class Image(
    override val id: String,
    val image: uk.co.valroro.feature.image.domain.Image
  ) : PostMedia(id)

  data class Video(
    override val id: String,
    val url: String,
    val width: Int,
    val height: Int
  ) : PostMedia(id)
}
