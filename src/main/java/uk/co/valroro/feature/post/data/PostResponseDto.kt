/*
 * Gson wrapper whose post key holds a full PostDto reply.
 */
package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName

class PostResponseDto(@SerializedName("post") val post: PostDto)
