/*
 * Holds an optional image url and a shareable flag, defaulting to null and false.
 */
package uk.co.valroro.feature.post.domain

data class ImageLink(
  val url: String? = null,
  val shareable: Boolean = false
)
