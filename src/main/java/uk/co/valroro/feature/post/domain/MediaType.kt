/*
 * Pairs each media type with a string value; fromValue returns the first constant whose value
 * matches, or IMAGE if none does.
 */
package uk.co.valroro.feature.post.domain

enum class MediaType(
  val value: String
) {
  TEXT("none"),
  IMAGE("image"),
  VIDEO("video"),
  GIF("gif"),
  AUDIO("");

  companion object {
    fun fromValue(name: String) =
      values().firstOrNull { it.value == name } ?: IMAGE
  }
}
