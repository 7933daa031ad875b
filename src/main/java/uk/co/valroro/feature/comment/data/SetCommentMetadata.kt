/*
 * Adds the user's like state and badges to a list of comments, using two endpoints. The comment
 * ids go out as repeated ids[] and likeable_ids[] query parameters. Single.zip runs both requests
 * and fails if either fails. The companion object turns the replies into a set of liked ids and a
 * map of badges by comment id, which are then merged into copies of the comments.
 */
package uk.co.valroro.feature.comment.data

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.like.data.LikesResponseDto

class SetCommentMetadata @Inject constructor(retrofit: Retrofit) {

    private val api: Api = retrofit.create(Api::class.java)
    private fun fetchBadges(ids: LongArray): Single<Map<String, List<Badge>>> {
        return api.getBadges(*ids)
            .map(::toBadgeMapPrivate)
    }
    private fun fetchLikes(ids: LongArray): Single<Set<String>> {
        return api.getLikes(*ids)
            .map(::toLikeIdsPrivate)
    }
    operator fun invoke(comments: List<CommentDto>): Single<List<CommentDto>> {
        val ids = comments.mapNotNull { it.id?.toLong() }.toLongArray()
        // With no usable ids, no request is made and the result is empty, so comments without an
        // id come back as an empty list.
        if (ids.isEmpty()) return Single.just(emptyList())
        return Single.zip(
            fetchLikes(ids),
            fetchBadges(ids),
            BiFunction<Set<String>, Map<String, List<Badge>>, List<CommentDto>> { likeIds, badgeMap ->
                comments.mapNotNull { c ->
                    val id = c.id ?: return@mapNotNull null
                    // A comment is liked only if its id is in the liked set, and a comment with no
                    // badge entry gets null badges: with badges only for id 1, comment 2 ends with
                    // null.
                    c.copy(
                        liked = id in likeIds,
                        badges = badgeMap[id]
                    )
                }
            }
        )
    }

    interface Api {

        @GET("api/v2/comments/badges")
        fun getBadges(
            @Query("ids[]") vararg commentIds: Long
        ): Single<CommentBadgeDto.Collection>

        @GET("/api/v2/account/likes?likeable_type=Comment")
        fun getLikes(
            @Query("likeable_ids[]") vararg commentIds: Long
        ): Single<LikesResponseDto>
    }

    companion object {
        private fun toBadgeMapPrivate(response: CommentBadgeDto.Collection): Map<String, List<Badge>> {
            // If a comment id repeats, associate keeps the last entry.
            return response.badges.associate { badgeDto ->
                badgeDto.commentId to badgeDto.badges
            }
        }
        private fun toLikeIdsPrivate(response: LikesResponseDto): Set<String> {
            return response.likes.mapNotNull { like -> like.likeableId }.toSet()
        }
    }
}
