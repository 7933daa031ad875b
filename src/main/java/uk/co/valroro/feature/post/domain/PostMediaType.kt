/*
 * Names three media kinds with no string values, unlike MediaType.
 */
package uk.co.valroro.feature.post.domain

enum class PostMediaType {
  IMAGE, GIF, VIDEO
}
