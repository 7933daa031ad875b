/*
 * Body returned by getLikesCount: the list of liked items, null when absent.
 */
package uk.co.valroro.feature.article.data

import com.google.gson.annotations.SerializedName

internal class LikesResponseDto(@SerializedName("likes") val likes: List<LikeableDto>? = null)
