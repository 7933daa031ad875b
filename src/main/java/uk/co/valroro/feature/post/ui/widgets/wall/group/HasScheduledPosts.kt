/*
 * Decides whether to show scheduled posts by first checking the account's groups against a Filter
 * and only then asking the server. hasScheduledPosts takes the current groups page and passes it
 * on. If the filter matches, one call to the scheduled-posts endpoint runs on the IO scheduler.
 * Otherwise the answer is false with no network call. Both filters need an admin group.
 */
package uk.co.valroro.feature.post.ui.widgets.wall.group

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.http.GET
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.lib.pagination.domain.Page
import javax.inject.Inject

class HasScheduledPosts @Inject constructor(
    private val retrofit: Retrofit,
    private val observeAccountGroups: ObserveAccountGroups
) {

    /**
     * take(1) with firstOrError makes this a one-shot Single, and if the groups stream completes
     * without emitting, it fails with NoSuchElementException.
     */
    fun hasScheduledPosts(filter: Filter): Single<Boolean> {
        return observeAccountGroups()
            .take(1)
            .firstOrError()
            .flatMap { groups -> fetchScheduledPosts(filter, groups) }
    }

    private fun fetchScheduledPosts(
        filter: Filter,
        groups: Page<Group>
    ): Single<Boolean> =
        if (filter.matches(groups.data)) {
            // A missing posts field is read as an empty list, so a response with no posts yields
            // false.
            retrofit.create(Api::class.java)
                .scheduledPosts()
                .subscribeOn(Schedulers.io())
                .map { it.posts.orEmpty().toList() }
                .map { it.isNotEmpty() }
        } else Single.just(false)

    interface Api {
        @GET("/api/v2/account/scheduled_posts")
        fun scheduledPosts(): Single<ScheduledPostsDto>

        data class ScheduledPostsDto(
            @SerializedName("posts")
            val posts: List<Post>? = null
        ) {
            data class Post(
                @SerializedName("id")
                val id: String? = null
            )
        }
    }

    interface Filter {
        fun matches(groups: List<Group>): Boolean

        data object Any : Filter {
            override fun matches(groups: List<Group>): Boolean {
                return groups.any { it.isAdmin }
            }
        }

        /**
         * Key("7") matches only when some group is both admin and has id "7", while Any accepts
         * any admin group.
         */
        data class Key(val id: String) : Filter {
            override fun matches(groups: List<Group>): Boolean {
                return groups.any { it.isAdmin && it.id == id }
            }
        }
    }
}
