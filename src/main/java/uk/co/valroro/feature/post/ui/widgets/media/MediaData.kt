/*
 * Describes one post media item and chooses the ratio its frame should use. Outside single mode
 * the ratio is always 4:3; in single mode it comes from the stored size, or is null when either
 * dimension is missing.
 */
package uk.co.valroro.feature.post.ui.widgets.media

import uk.co.valroro.feature.image.domain.Ratio
import uk.co.valroro.feature.post.domain.PostMediaType

data class MediaData(
  val url: String,
  val blur: Boolean,
  val mediaType: PostMediaType,
  val height: Int? = null,
  val width: Int? = null,
  private val singleMode: Boolean = false
) {

  val isPlainVideo get() = !blur && mediaType == PostMediaType.VIDEO

  fun getAspectRatio(): Ratio? {
    return when {
      !singleMode -> landscapeRatio
      width == null || height == null -> null
      else -> fitRatio(width, height)
    }
  }

  fun getDisplayRatio(): Ratio = if (singleMode) portraitRatio else landscapeRatio

  /**
   * Gives 4:5 when portraitRatio.compareAspectTo of the image's own ratio is zero or positive, and
   * otherwise the image's ratio.
   */
  fun fitRatio(imageWidth: Int, imageHeight: Int): Ratio {
    val imageRatio = Ratio.reduced(imageWidth, imageHeight)
    return when {
      portraitRatio.compareAspectTo(imageRatio) >= 0 -> portraitRatio
      else -> imageRatio
    }
  }

  private companion object {
    private val portraitRatio = Ratio(4, 5)
    private val landscapeRatio = Ratio(4, 3)
  }
}
