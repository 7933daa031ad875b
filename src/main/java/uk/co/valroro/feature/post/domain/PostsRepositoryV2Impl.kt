/*
 * Implements PostsRepositoryV2 on top of a Retrofit-created PostsServiceRetrofit and turns post,
 * poll, report and share-link responses into domain values. A single post is read through getPost
 * and then convertPost. The post is wrapped in a one-element PostsResponseDto,
 * wallPostsSetMetadata attaches metadata to it, a paywall is fetched, and wallPostConverter
 * converts the page, from which the first item is taken. Several reads first send a side request,
 * drop its errors, and then reload the post through getSharedPost. Most other methods forward
 * straight to the service, while reportPost can also look up the author and ignore them.
 */
package uk.co.valroro.feature.post.domain

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.bookmark.domain.ToggleBookmark
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.mapBillingErrors
import uk.co.valroro.feature.poll.data.PollMapper
import uk.co.valroro.feature.poll.domain.Poll
import uk.co.valroro.feature.post.data.NotificationBlockResponseDto
import uk.co.valroro.feature.post.data.PollVoteResponseDto
import uk.co.valroro.feature.post.data.PostDto
import uk.co.valroro.feature.post.data.PostResponseDto
import uk.co.valroro.feature.post.data.PostShareLinkResponseDto
import uk.co.valroro.feature.post.data.PostsResponseDto
import uk.co.valroro.feature.post.data.PostsServiceRetrofit
import uk.co.valroro.feature.post.data.ReportRequestDto
import uk.co.valroro.feature.post.data.ReportResponseDto

class PostsRepositoryV2Impl @Inject internal constructor(
    retrofit: Retrofit,
    private val postsConverter: PostsConverter,
    private val friendRequestsRepository: FriendRequestsRepository,
    private val togglePostBookmark: ToggleBookmark,
    private val pollMapper: PollMapper,
    private val wallPostsSetMetadata: WallPostsSetMetadata,
    private val getPaywall: GetPaywall,
    private val wallPostConverter: WallPostConverter
) : PostsRepositoryV2 {
    /**
     * Created once per repository instance, and every method here shares this one service.
     */
    private val postsService = retrofit.create(PostsServiceRetrofit::class.java)

    override fun getSharedPost(postId: String): Single<WallPost> = postsService.getPost(postId)
        .flatMap { dto -> convertPost(dto) }

    /**
     * Wrapping the bare PostDto lets it take the same metadata and paywall path as a fetched
     * response.
     */
    private fun convertPostDto(postDto: PostDto): Single<WallPost> =
        convertPost(PostResponseDto(postDto))

    private fun convertPost(postResponse: PostResponseDto): Single<WallPost> =
        postResponse.convertSinglePost()
            .flatMap(::mapWithPaywall)

    /**
     * Runs after metadata is attached, and fetches the paywall again on every conversion.
     */
    private fun mapWithPaywall(modifiedDto: PostsResponseDto): Single<WallPost> =
        getPaywall.mapBillingErrors().map { toWallPost(modifiedDto, it) }

    /**
     * If the converted page is empty, first() throws NoSuchElementException, and because this runs
     * inside map the Single fails with that error.
     */
    private fun toWallPost(dto: PostsResponseDto, paywall: Paywall): WallPost =
        wallPostConverter.convertPage(
            responses = dto,
            paywall).data.first()

    /**
     * A one-element list lets the list-based metadata call serve a single post.
     */
    private fun PostResponseDto.convertSinglePost(): Single<PostsResponseDto> =
        wallPostsSetMetadata.attachMetadata(PostsResponseDto(listOf(post)))

    /**
     * onErrorComplete drops any failure of deleteLike, and andThen starts the fetch only after
     * that call finishes.
     */
    override fun getPostById(postId: String): Single<WallPost> =
        postsService.deleteLike("posts", postId)
            .onErrorComplete()
            .andThen(getSharedPost(postId))

    override fun togglePostCommenting(postId: String): Single<WallPost> =
        getSharedPost(postId).flatMap { post ->
            // Flip commenting on the server, then reflect the new state locally
            val commentingEnabled = !post.metadata.commentingEnabled
            postsService.toggleCommenting(postId, mapOf("commenting_enabled" to commentingEnabled.toString()))
                .toSingle {
                    // The result is a local copy carrying the new flag, not a second fetch.
                    post.copy(metadata = post.metadata.copy(commentingEnabled = commentingEnabled))
                }
        }

    override fun getPostPreview(postId: String): Single<WallPost> =
        togglePostBookmark.invoke(WallPost(id = postId, metadata = PostMetadata(wall = "?"))).ignoreElement()
            .onErrorComplete()
            .andThen(getSharedPost(postId))

    override fun getRepostedPost(postId: String): Single<WallPost> =
        postsService.createLike("posts", postId, "")
            .onErrorComplete()
            .andThen(getSharedPost(postId))

    /**
     * Goes through convertPostDto, so metadata and paywall are resolved as for fetched posts.
     */
    override fun loadWallPost(post: PostDto, paywall: Paywall): Single<WallPost> =
        convertPostDto(post)

    override fun getPoll(questionId: String): Single<Poll> =
        postsService.voteOnPoll(questionId, "")
            .flatMapMaybe { pollVote -> pollVote.convertMaybePoll() }
            .toSingle()

    private fun PollVoteResponseDto.convertMaybePoll(): Maybe<Poll> =
        Maybe.fromCallable { toPoll(dto = this) }

    private fun PollVoteResponseDto.toPoll(dto: PollVoteResponseDto) =
        pollMapper.toPoll(dto.poll)

    override fun unpublishPost(postId: String): Completable =
        postsService.unpublishPost(postId)

    override fun deletePost(postId: String): Single<String> =
        postsService.getPost(postId)
            .flatMapCompletable { deletePostCompletable(postId, it) }
            .toSingleDefault(postId)

    private fun deletePostCompletable(
        postId: String,
        dto: PostResponseDto
    ): Completable = postsService.deletePost(postId)

    override fun deletePostNotificationBlock(postId: String): Completable =
        postsService.deletePostNotificationBlock(postId)

    override fun createPostNotificationBlock(postId: String): Completable =
        postsService.createPostNotificationBlock(postId, "")

    override fun setPostNotificationBlock(postId: String, days: Int?): Completable =
        postsService.togglePin(postId, mapOf("pinned_until" to days?.let {
            // With days = 7 this sends the current time in the system zone plus seven days, in ISO
            // offset format; null days sends a null value.
            ZonedDateTime.now().plusDays(it.toLong()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        }))

    override fun getPostNotificationBlock(postId: String): Single<Boolean> =
        postsService.getPostNotificationBlock(postId)
            .map(NotificationBlockResponseDto::postNotificationBlock)

    override fun reportPost(reportPostRequest: ReportPostRequest): Single<Report> {
        // source is cold, so nothing is reported until it is subscribed; in the blocking branch
        // that happens only after the author id is known.
        val source = postsService.reportPost(
            reportPostRequest.postId,
            ReportRequestDto(
                reason = reportPostRequest.reason,
                postId = reportPostRequest.postId
            )
        ).map { it.toReport() }
        // When blocking, the post's author is blocked after the report succeeds
        val reportPostSource = if (reportPostRequest.block) {
            // A null author makes the Maybe empty, so toSingle() fails before any report is sent.
            postsService.getPost(reportPostRequest.postId)
                .flatMapMaybe { dto -> Maybe.fromCallable<Long> { dto.post.author?.id } }
                .toSingle()
                .flatMap { userId ->
                    source.flatMap { report ->
                        friendRequestsRepository.ignoreUser(userId.toString()).andThen(Single.just(report))
                    }
                }
        } else {
            source
        }
        return reportPostSource
    }

    override fun getShareLink(postId: String): Single<ShareLink> =
        postsService.getShareLink(
            postId,
            ""
        ).map { it.toShareLinkResult() }

    /**
     * Delegates to postsConverter using the response's postShareLink field.
     */
    private fun PostShareLinkResponseDto.toShareLinkResult() =
        postsConverter.toShareLink(postShareLink)

    private fun ReportResponseDto.toReport() =
        postsConverter.toReport(report)

}
