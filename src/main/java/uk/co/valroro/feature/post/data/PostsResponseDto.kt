/*
 * Gson model of a posts page and its pagination metadata; either field may be null.
 */
package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.lib.pagination.data.MetaDto

data class PostsResponseDto(
    @SerializedName("posts") val posts: List<PostDto>? = null,
    @SerializedName("meta") val meta: MetaDto? = null
)
