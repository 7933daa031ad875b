/*
 * Slim create-post reply that reads only the new post's id.
 */
package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName

data class PostResponseDtoInternal(@SerializedName("post") val post: PostDto?) {
  /**
   * Inside this class, PostDto names this nested type, so its id arrives as a string rather than
   * the full PostDto's Long.
   */
  data class PostDto(@SerializedName("id") val id: String? = null)
}
