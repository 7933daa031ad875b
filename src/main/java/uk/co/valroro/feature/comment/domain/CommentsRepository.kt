/*
 * Loads comments and replies for posts and articles over a Retrofit service, runs every fetched
 * list through SetCommentMetadata, and turns the results into CommentsElementsResponse pages of
 * screen elements with paging links. Paged loads read the page's meta.next link and then request
 * that link once more, only to count how many items it holds. Highlight loads fetch one target
 * comment, then query newest-first and oldest-first from its timestamp. Both queries fill one
 * shared mutable CommentHighlight, so the two steps must run in sequence before it is mapped into
 * a response. The repository also creates, edits, deletes, likes and reports comments, and waits
 * on PubNub channels named "comments.<id>" before reloading a comment.
 */
package uk.co.valroro.feature.comment.domain

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import retrofit2.Retrofit
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.comment.data.CommentResponseDto
import uk.co.valroro.feature.comment.data.CommentsConverter
import uk.co.valroro.feature.comment.data.CommentsResponseDto
import uk.co.valroro.feature.comment.data.CommentsServiceRetrofit
import uk.co.valroro.feature.comment.data.ReportCommentRequestDto
import uk.co.valroro.feature.comment.data.ReportCommentResponseDto
import uk.co.valroro.feature.comment.data.SetCommentMetadata
import uk.co.valroro.feature.post.domain.Report
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.lib.pubnub.PubNubClient.Companion.observeChannel
import javax.inject.Inject

/**
 * The injected Retrofit is used only to build the service below; PubNubClient feeds the
 * channel-based reloads, and FriendRequestsRepository is used only when a flagged report needs the
 * author ignored.
 */
class CommentsRepository @Inject constructor(retrofit: Retrofit, private val pubNubClient: PubNubClient,
                                             private val friendRequestsRepository: FriendRequestsRepository,
                                             private val commentsConverter: CommentsConverter,
                                             private val setCommentLikesBadges: SetCommentMetadata) {

    /**
     * Built once per repository instance and shared by every request method.
     */
    private val commentsService = retrofit.create(CommentsServiceRetrofit::class.java)

    /**
     * fetchComment gives a highlight timed at the reply's publish time. Replies of commentId are
     * loaded newest-first, then oldest-first from that time, into the same highlight. The
     * descending results are added to its comments list before the ascending ones.
     */
    fun loadReplyHighlightFromComment(commentId: String, replyId: String): Single<CommentsElementsResponse> {
        return fetchComment(replyId)
                .flatMap {
                    loadRepliesNewest(commentId, it)
                }
                .flatMap {
                    loadRepliesOldest(commentId, it)
                }
                .compose(mapHighlightToElements())
    }

    fun loadPostCommentsFirstPage(postId: String): Single<CommentsElementsResponse> {
        // Ten newest comments, no cursor; next = null and page = 0 end up as previousPage = null
        // and previousPageCount = 0 in buildElementsPage.
        return commentsService.getComments("posts", postId, null, 10, "desc")
                .compose(mapCommentsResponse())
                .compose(mapPageElements(next = null, page = 0))
    }

    fun loadCommentsForPost(postId: String, commentId: String): Single<CommentsElementsResponse> {
        // Unlike the reply highlight, a reply's position here is taken from its parent comment's
        // time, so the target is found among top-level post comments.
        return fetchCommentWithParentTime(commentId)
                .flatMap {
                    loadPostCommentsNewest(postId, it)
                }
                .flatMap {
                    loadPostCommentsOldest(postId, it)
                }
                .compose(mapHighlightToElements())
    }

    fun loadArticleComments(articleId: String): Single<CommentsElementsResponse> {
        // Same request as the post first page, but with entity type "files", the type
        // createComment uses for articles.
        return commentsService.getComments("files", articleId, null, 10, "desc")
                .compose(mapCommentsResponse())
                .compose(mapPageElements(next = null, page = 0))
    }

    fun loadCommentReplies(commentId: String): Single<CommentsElementsResponse> {
        // Only the forward side is filled: nextPage and, when there is one, its item count.
        return commentsService.getReplies(commentId, null, 10, "desc")
                .compose(mapCommentsResponse())
                .compose(mapCommentsToPage())
    }

    fun loadNextCommentsPageFromUrl(nextPage: String): Single<CommentsElementsResponse> {
        return commentsService.nextPage(nextPage)
                .compose(mapCommentsResponse())
                .flatMap { commentsReplies ->
                    val prevPage = commentsReplies.meta?.next
                    val elementsResponse = CommentsElementsResponse(
                            elements = toScreenElements(commentsReplies),
                            previousPage = prevPage)
                    // The following page is fetched only to know how many items it holds
                    if (prevPage != null)
                        // The count request skips mapCommentsResponse, since only the list size is
                        // read.
                        commentsService.nextPage(prevPage).map {
                            elementsResponse.copy(previousPageCount = it.commentsOrReplies.size)
                        }
                    else
                        Single.just(elementsResponse)
                }
    }

    fun loadNextCommentsPageOnly(nextPage: String): Single<CommentsElementsResponse> {
        return commentsService.nextPage(nextPage)
                .compose(mapCommentsResponse())
                .compose(mapCommentsToPage())
    }

    /**
     * The caller's next and page pass through unchanged as nextPage and nextPageCount. This
     * response's meta.next becomes previousPage, and its size is counted.
     */
    fun loadNextElementsPage(url: String, next: String?, page: Int): Single<CommentsElementsResponse> {
        return commentsService.nextPage(url)
                .compose(mapCommentsResponse())
                .compose(mapNextPageElements(next, page))
    }

    /**
     * Mirror of loadNextElementsPage: the caller's next and page become previousPage and
     * previousPageCount, and this response's meta.next becomes nextPage.
     */
    fun loadNextElementsPageAlt(url: String, next: String?, page: Int): Single<CommentsElementsResponse> {
        return commentsService.nextPage(url)
                .compose(mapCommentsResponse())
                .compose(mapPageElements(next, page))
    }

    private fun mapPageElements(next: String?, page: Int): SingleTransformer<CommentsResponseDto, CommentsElementsResponse> {
        return SingleTransformer<CommentsResponseDto, CommentsElementsResponse> { upstream ->
            upstream
                    .flatMap {
                        buildElementsPage(it, next, page)
                    }
        }
    }

    private fun mapNextPageElements(next: String?, page: Int): SingleTransformer<CommentsResponseDto, CommentsElementsResponse> {
        return SingleTransformer<CommentsResponseDto, CommentsElementsResponse> { upstream ->
            upstream
                    .flatMap { commentsResponse ->
                        val prevPage = commentsResponse.meta?.next
                        val elementsResponse = CommentsElementsResponse(
                                elements = toScreenElements(commentsResponse).toMutableList(),
                                nextPage = next,
                                nextPageCount = page,
                                previousPage = prevPage)
                        if (prevPage != null)
                            commentsService.nextPage(prevPage).map {
                                elementsResponse.copy(previousPageCount = it.commentsOrReplies.size)
                            }
                        else
                            Single.just(elementsResponse)
                    }
        }
    }

    /**
     * Example: a response with 10 comments and meta.next "u2", called with next = "u1" and page =
     * 3. If "u2" holds 4 items, the result has previousPage "u1", previousPageCount 3, nextPage
     * "u2" and nextPageCount 4.
     */
    private fun buildElementsPage(commentsResponse: CommentsResponseDto, next: String?, page: Int): Single<CommentsElementsResponse> {
        val nextPage = commentsResponse.meta?.next
        val elementsResponse = CommentsElementsResponse(
                elements = toScreenElements(commentsResponse),
                nextPage = nextPage,
                previousPage = next,
                previousPageCount = page)
        // The following page is fetched only to know how many items it holds
        return if (nextPage != null) {
            // A failure of this extra counting request fails the whole page load.
            commentsService.nextPage(nextPage).map { elementsResponse.copy(nextPageCount = it.commentsOrReplies.size) }
        } else Single.just(elementsResponse)
    }

    private fun mapCommentsToPage(): SingleTransformer<CommentsResponseDto, CommentsElementsResponse> {
        return SingleTransformer<CommentsResponseDto, CommentsElementsResponse> { upstream ->
            upstream
                    .flatMap { commentsResponse ->
                        val nextPage = commentsResponse.meta?.next
                        val elementsResponse = CommentsElementsResponse(
                                elements = toScreenElements(commentsResponse),
                                nextPage = nextPage
                        )
                        if (nextPage != null)
                            commentsService.nextPage(nextPage).map {
                                elementsResponse.copy(nextPageCount = it.commentsOrReplies.size)
                            }
                        else
                            Single.just(elementsResponse)
                    }
        }
    }

    /**
     * highlight.comments is wrapped in a DTO with an empty MetaDto only so the converter can run.
     * Paging values come from the highlight, and getRepliesId is handed on as fetchRepliesFor.
     */
    private fun mapHighlightToElements(): SingleTransformer<CommentHighlight, CommentsElementsResponse> {
        return SingleTransformer<CommentHighlight, CommentsElementsResponse> { upstream ->
            upstream.map { highlight ->
                CommentsElementsResponse(
                        elements = toScreenElements(CommentsResponseDto(
                                meta = MetaDto(),
                                comments = highlight.comments)),
                        nextPage = highlight.nextPage,
                        nextPageCount = highlight.nextPageCount,
                        previousPage = highlight.previousPage,
                        previousPageCount = highlight.previousPageCount,
                        highlightId = highlight.highlighttId,
                        fetchRepliesFor = highlight.getRepliesId
                )
            }
        }
    }

    private fun toScreenElements(commentsResponse: CommentsResponseDto): MutableList<CommentsScreenElement> {
        // The converter turns the DTO into domain comments, each wrapped as a CommentElement; a
        // mutable list is returned.
        return commentsConverter.toCommentsV2Response(commentsResponse).comments
                .map { CommentsScreenElement.CommentElement(it) }
                .toMutableList()
    }

    private fun fetchComment(commentId: String): Single<CommentHighlight> {
        // The returned comment is not passed through SetCommentMetadata here; only its reply-to id
        // and publish time are read.
        return commentsService.getComment(commentId)
                .map {
                    val comment = it.comment
                    CommentHighlight(highlighttId = commentId, getRepliesId = comment.replyToId, timeStamp = comment.publishedAt)
        }
    }

    // For a reply, the highlight is placed at the time of its parent comment
    private fun fetchCommentWithParentTime(commentId: String): Single<CommentHighlight> {
        return commentsService.getComment(commentId)
                .flatMap { dto ->
                    val comment = dto.comment
                    // Null for a top-level comment, and then the highlight asks for no replies.
                    val parentId = comment.replyToId
                    val term = if (parentId != null)
                        // Extra request for replies only: the parent's publishedAt becomes the
                        // highlight time.
                        commentsService.getComment(parentId).map { it.comment.publishedAt }
                    else
                        Single.just(comment.publishedAt)
                    term.map { dateTime ->
                        CommentHighlight(highlighttId = commentId, getRepliesId = parentId, timeStamp = dateTime,
                                comments = ArrayList())
                    }
                }
    }

    /**
     * The timestamp's toString() is sent as the cursor, or null when there is none. The highlight
     * passed in is changed in place and returned, not copied.
     */
    private fun loadPostCommentsNewest(postId: String, highlight: CommentHighlight): Single<CommentHighlight> {
        return commentsService.getComments("posts", postId, highlight.timeStamp?.toString(), 10, "desc")
                .compose(mapCommentsResponse())
                .map { commentsResponse ->
                    highlight.comments.addAll(commentsResponse.commentsOrReplies)
                    // The descending query's link is kept as nextPage; its size is then counted
                    // with one more request.
                    highlight.nextPage = commentsResponse.meta?.next
                    highlight
                }
                .flatMap { h ->
                    val nextPage = h.nextPage
                    if (nextPage != null)
                        commentsService.nextPage(nextPage).map {
                            h.nextPageCount = it.commentsOrReplies.size
                            h
                        }
                    else
                        Single.just(h)
                }
    }

    /**
     * The ascending query from the same cursor supplies the other side; its comments are appended
     * after the descending ones already in the list.
     */
    private fun loadPostCommentsOldest(postId: String, highlight: CommentHighlight): Single<CommentHighlight> {
        return commentsService.getComments("posts", postId, highlight.timeStamp?.toString(), 10, "asc")
                .compose(mapCommentsResponse())
                .map { commentsResponse ->
                    highlight.comments.addAll(commentsResponse.commentsOrReplies)
                    // The ascending query's meta.next is stored as previousPage.
                    highlight.previousPage = commentsResponse.meta?.next
                    highlight
                }
                .flatMap { h ->
                    val prevPage = h.previousPage
                    if (prevPage != null)
                        commentsService.nextPage(prevPage).map {
                            h.previousPageCount = it.commentsOrReplies.size
                            h
                        }
                    else
                        Single.just(h)
                }
    }

    /**
     * Same steps as loadPostCommentsNewest, but over the replies of parentId.
     */
    private fun loadRepliesNewest(parentId: String, highlight: CommentHighlight): Single<CommentHighlight> {
        return commentsService.getReplies(parentId, highlight.timeStamp?.toString(), 10, "desc")
                .compose(mapCommentsResponse())
                .map { commentsResponse ->
                    highlight.comments.addAll(commentsResponse.commentsOrReplies)
                    highlight.nextPage = commentsResponse.meta?.next
                    highlight
                }
                .flatMap { h ->
                    val nextPage = h.nextPage
                    if (nextPage != null)
                        commentsService.nextPage(nextPage).map {
                            h.nextPageCount = it.commentsOrReplies.size
                            h
                        }
                    else
                        Single.just(h)
                }
    }

    /**
     * Same steps as loadPostCommentsOldest, over the replies of parentId; it must run after
     * loadRepliesNewest because both fill one highlight.
     */
    private fun loadRepliesOldest(parentId: String, highlight: CommentHighlight): Single<CommentHighlight> {
        return commentsService.getReplies(parentId, highlight.timeStamp?.toString(), 10, "asc")
                .compose(mapCommentsResponse())
                .map { commentsResponse ->
                    highlight.comments.addAll(commentsResponse.commentsOrReplies)
                    highlight.previousPage = commentsResponse.meta?.next
                    highlight
                }
                .flatMap { h ->
                    val prevPage = h.previousPage
                    if (prevPage != null)
                        commentsService.nextPage(prevPage).map {
                            h.previousPageCount = it.commentsOrReplies.size
                            h
                        }
                    else
                        Single.just(h)
                }
    }

    /**
     * SetCommentMetadata is invoked with commentsOrReplies, and its output is copied back into the
     * comments field of the DTO. Every list fetched through this transformer is enriched in this
     * way.
     */
    private fun mapCommentsResponse(): SingleTransformer<CommentsResponseDto, CommentsResponseDto> {
        return SingleTransformer<CommentsResponseDto, CommentsResponseDto> { upstream ->
            upstream
                    .flatMap { commentsResponse ->
                        setCommentLikesBadges(commentsResponse.commentsOrReplies)
                                .map { commentsResponse.copy(comments = it) }
                    }
        }
    }

    /**
     * A single comment is wrapped in a one-item list for the metadata step and taken back with
     * first(); an empty result makes first() throw, which errors the Single.
     */
    private fun convertCommentResponse(): SingleTransformer<CommentResponseDto, CommentResponseDto> {
        return SingleTransformer<CommentResponseDto, CommentResponseDto> { upstream ->
            upstream
                    .flatMap { response ->
                        setCommentLikesBadges(listOf(response.comment))
                                .map { response.copy(comment = it.first()) }
                    }
        }
    }

    fun deleteComment(commentId: String): Completable {
        // Passed straight to the service; nothing local is updated.
        return commentsService.deleteComment(commentId)
    }

    fun editComment(commentId: String, createCommentRequest: CreateCommentRequest,
                    hasReplies: Boolean): Single<Comment> {
        // hasReplies is passed to the converter unchanged and is not checked against the server
        // response.
        val request = commentsConverter.toCreateCommentRequestDto(createCommentRequest)
        return commentsService.editComment(commentId, request)
                .compose(convertCommentResponse())
                .map {
                    commentsConverter.toComment(it.comment, hasReplies)
                }
    }

    fun createComment(commentEntityId: CommentEntityId,
                      replyTo: String?, createCommentRequest: CreateCommentRequest): Single<Comment> {
        val request = commentsConverter.toCreateCommentRequestDto(createCommentRequest)
        // The when has no else branch, so each CommentEntityId subtype must map to an entity type
        // string here.
        val type = when(commentEntityId) {
            is CommentEntityId.Post -> "posts"
            is CommentEntityId.Article -> "files"
        }
        return commentsService.createGenericComment(type, commentEntityId.id, replyTo, request)
                .compose(convertCommentResponse())
                .map {
                    // The second converter argument is true exactly when this comment was created
                    // as a reply.
                    commentsConverter.toComment(it.comment, replyTo != null)
                }
    }

    fun setCommentLike(commentId: String, like: Boolean): Single<Int> {

        // Errors from like or unlike are swallowed by onErrorComplete, so the method continues to
        // the re-fetch either way.
        val setLikeCompletable = if (like)
            commentsService.createLike("comments", commentId, "")
                    .onErrorComplete()
        else
            commentsService.deleteLike("comments", commentId)
                    .onErrorComplete()

        // The comment is fetched again after the like call, so the returned count is the server's
        // value; a null likesCount gives 0.
        return setLikeCompletable
                .andThen(commentsService.getComment(commentId))
                .map {
                    it.comment.likesCount ?: 0
                }
    }

    /**
     * The first event of any kind on the comment's channel triggers a reload. If the channel ends
     * with no event, firstOrError emits NoSuchElementException.
     */
    fun observeCommentLikes(comment: Comment): Single<Comment> {
        val (commentId, hasReplies) = comment.id to comment.commentMetadata.reply
        return pubNubClient.observeChannel(PubNubClient.ChannelName.Value("comments.$commentId"))
                .take(1)
                .firstOrError()
                .flatMap {
                    loadCommentForMessage(commentId, hasReplies)
                }
    }

    fun onVideoUploaded(comment: Comment): Single<Comment> {
        val (commentId, hasReplies) = comment.id to comment.commentMetadata.reply

        // share() lets the presence filter and the message filter below use one channel
        // subscription instead of opening two.
        val events = pubNubClient.observeChannel(PubNubClient.ChannelName.Value("comments.$commentId"))
                .share()
        // The code waits for a Presence event, then for the first Message on the same shared
        // stream, and then reloads the comment once. A Message that arrives before any Presence
        // event is not picked up by the inner subscription.
        return events
                .filter { it is PubNubClient.Event.Presence }
                .cast(PubNubClient.Event.Presence::class.java)
                .flatMap {
                    observePresenceEvents(events, commentId, hasReplies)
                }
                .take(1)
                .firstOrError()
    }

    /**
     * take(1) limits the reload to the first Message seen after subscription.
     */
    private fun observePresenceEvents(events: Observable<PubNubClient.Event>, commentId: String,
                                      hasReplies: Boolean): Observable<Comment> {
        return events
                .filter { it is PubNubClient.Event.Message }
                .cast(PubNubClient.Event.Message::class.java)
                .take(1)
                .flatMapSingle {
                    loadCommentForMessage(commentId, hasReplies)
                }
    }

    /**
     * Used by both channel waits; the reloaded comment goes through the same metadata step as edit
     * and create.
     */
    private fun loadCommentForMessage(commentId: String, hasReplies: Boolean): Single<Comment> {
        return commentsService.getComment(commentId)
                .compose(convertCommentResponse())
                .map {
                    commentsConverter.toComment(it.comment, hasReplies)
                }
    }

    fun reportComment(reportCommentRequest: ReportCommentRequest): Single<Report> {
        val commentId = reportCommentRequest.commentId
        // The comment id is sent both as the path argument and inside the request body.
        val dto = ReportCommentRequestDto(
                reportCommentRequest.reason,
                commentId)
        val reportCommentResponse = commentsService.reportComment(dto.commentId, dto)
                .map {
                    reportToDomain(it)
                }
        // getComment is only assembled here; it runs inside reportAndCheckUser after the report
        // request succeeds.
        return if (reportCommentRequest.flagged) {
            val getComment = commentsService.getComment(commentId)
                    .flatMapMaybe { response ->
                        Maybe.fromCallable<String> { authorId(response) }
                    }
                    .switchIfEmpty(Single.just(""))
            reportCommentResponse.flatMap {
                reportAndCheckUser(getComment, it)
            }
        } else {
            reportCommentResponse
        }
    }

    /**
     * Null when the comment has no author or the author has no id.
     */
    private fun authorId(response: CommentResponseDto): String? {
        return response.comment.author?.id?.toString()
    }

    private fun reportToDomain(dto: ReportCommentResponseDto): Report {
        return commentsConverter.toReport(dto.report)
    }

    /**
     * A blank id skips ignoring the user and returns the report. Otherwise ignoreUser must
     * complete before the report is emitted, and its error fails the whole report call.
     */
    private fun reportAndCheckUser(getComment: Single<String>, report: Report): Single<Report> {
        return getComment
                .flatMap {
                    val userId = it
                    if (userId.isBlank()) {
                        Single.just(report)
                    } else {
                        friendRequestsRepository.ignoreUser(userId).andThen(Single.just(report))
                    }
                }
    }
}
