/*
 * Describes one attachment by id, url, mimetype and name, all required.
 */
package uk.co.valroro.feature.post.domain

data class PostAttachment(
  val id: String,
  val url: String,
  val mimetype: String,
  val name: String
)
