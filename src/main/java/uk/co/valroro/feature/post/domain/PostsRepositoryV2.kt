/*
 * Declares the post operations the domain layer relies on. Each returns an RxJava Single carrying
 * a result, or a Completable where only success or failure is reported. Post reads come back as
 * WallPost.
 */
package uk.co.valroro.feature.post.domain

import io.reactivex.Completable
import io.reactivex.Single
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.poll.domain.Poll
import uk.co.valroro.feature.post.data.PostDto

interface PostsRepositoryV2 {

    fun reportPost(postsReportRequest: ReportPostRequest): Single<Report>

    fun setPostNotificationBlock(postId: String, status: Int?): Completable

    /**
     * Unlike the other lookups, this takes an already loaded PostDto plus the Paywall to judge it
     * against, rather than an id.
     */
    fun loadWallPost(postDto: PostDto, paywall: Paywall): Single<WallPost>

    fun createPostNotificationBlock(postId: String): Completable

    fun deletePost(postId: String): Single<String>

    fun deletePostNotificationBlock(postId: String): Completable

    fun getPoll(pollId: String): Single<Poll>

    fun getPostById(postId: String): Single<WallPost>

    fun togglePostCommenting(postId: String): Single<WallPost>

    fun getPostNotificationBlock(postId: String): Single<Boolean>

    fun getSharedPost(postId: String): Single<WallPost>

    fun getRepostedPost(postId: String): Single<WallPost>

    fun getShareLink(id: String): Single<ShareLink>

    fun getPostPreview(groupId: String): Single<WallPost>

    fun unpublishPost(postId: String): Completable
}
