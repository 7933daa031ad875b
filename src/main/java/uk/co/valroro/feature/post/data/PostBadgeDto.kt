/*
 * Gson shapes tying each post id to its badge list, with Collection wrapping several such entries.
 */
package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.account.domain.Badge

class PostBadgeDto(
    @SerializedName("post_id") val postId: String,
    @SerializedName("badges") val badges: List<Badge>
) {
  class Collection(
      @SerializedName("badges") val badges: List<PostBadgeDto>
  )
}
