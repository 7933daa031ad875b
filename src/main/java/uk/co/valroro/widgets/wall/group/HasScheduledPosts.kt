/*
 * Decides whether the account has any scheduled posts. It reads the first emission of the account
 * groups, and the endpoint is called on the IO scheduler only if some group can see the schedule.
 * The result is true when the returned list is non-empty.
 */
package uk.co.valroro.widgets.wall.group

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.http.GET
import uk.co.valroro.feature.group.domain.ObserveAccountGroups

class HasScheduledPosts(
    private val retrofit: Retrofit,
    private val observeAccountGroups: ObserveAccountGroups
) {
    operator fun invoke(): Single<Boolean> =
        observeAccountGroups()
            .take(1)
            .firstOrError()
            .flatMap { groups ->
                val canSeeSchedule = groups.toList().any { it.canSeeSchedule() }
                // No group can see the schedule, so the request is skipped and the result is
                // false.
                if (!canSeeSchedule) return@flatMap Single.just(false)
                retrofit.create(Api::class.java)
                    .scheduledPosts()
                    .subscribeOn(Schedulers.io())
                    .map { it.posts.orEmpty().toList() }
                    .map { postsList -> postsList.isNotEmpty() }
            }

    interface Api {
        @GET("/api/v2/account/scheduled_posts")
        fun scheduledPosts(): Single<ScheduledPostsDto>

        /**
         * The posts field may be null; the mapping above treats that as an empty list, so the
         * result is false.
         */
        data class ScheduledPostsDto(
            @SerializedName("posts") val posts: List<Post>?
        ) {
            data class Post(
                @SerializedName("id") val id: String?
            )
        }
    }
}
