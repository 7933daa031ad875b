package uk.co.valroro.feature.comment.domain

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import retrofit2.Retrofit
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.comment.data.CommentDto
import uk.co.valroro.feature.comment.data.CommentRepliesResponseDto
import uk.co.valroro.feature.comment.data.CommentsConverter
import uk.co.valroro.feature.comment.data.CommentsResponseDto
import uk.co.valroro.feature.comment.data.CommentsServiceRetrofit
import uk.co.valroro.feature.comment.data.CommentsV2Converter
import uk.co.valroro.feature.comment.data.CreateCommentResponseDto
import uk.co.valroro.feature.comment.data.ReportCommentRequestDto
import uk.co.valroro.feature.like.data.LikeApi
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.domain.Report
import uk.co.valroro.feature.post.domain.WallPost
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pubnub.PubNubClient

class CommentsRepositoryV2(
    private val eventBus: DiscipleEventBus,
    private val postsRepository: PostsRepositoryV2,
    private val pubNubClient: PubNubClient,
    retrofit: Retrofit,
    private val friendRequestsRepository: FriendRequestsRepository,
    private val commentsV2Converter: CommentsV2Converter,
    private val commentsConverter: CommentsConverter,

) {
    private val commentsService: CommentsServiceRetrofit = retrofit.create(CommentsServiceRetrofit::class.java)
    private val likeApi: LikeApi = retrofit.create(LikeApi::class.java)
    private val loadingSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val errorSubject: PublishSubject<Throwable> = PublishSubject.create()
    private var listManager: CommentsListManager = CommentsListManager()

    /**
     * Sends the like or unlike, fetches the comment again, then updates the stored list. If the
     * converter yields null, the Maybe completes empty and the list is left unchanged.
     */
    fun setCommentLike(commentId: String, like: Boolean): Maybe<Comment> {
        val source1 = if (like) commentsService.createLike("comments", commentId, "")
            .ignoreElement()
        else {
            commentsService.deleteLike("comments", commentId).ignoreElement()
        }
        return source1.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .andThen(commentsService.getComment(commentId))
            .flatMapMaybe { commentResponse ->
                Maybe.fromCallable<Comment> {
                    commentsConverter.toComment(commentResponse.getComment())?.copy(liked = true)
                }
            }.doOnSuccess {
                val items = updateCommentLike(commentId, like)
                if (items != null) {
                    getListManager().setResponse(CommentsElementsResponse(comments = items))
                }
            }
    }

    /**
     * Sets the liked flag of each DTO from the account's likes in one synchronous request. An
     * empty input makes no request. Any failure, including an id that is not a number, leaves the
     * flags as they were.
     */
    private fun setCommentLikeList(commentDtoList: List<CommentDto>) {
        val commentIdList = commentsV2Converter.toCommentIds(commentDtoList)
        try {
            if (commentIdList.isNotEmpty()) {
                val likeIds = likeApi.blockingAccountLikes("Comment", *commentIdList.toLongArray()).getLikeables()
                    .mapNotNull { it.getId() }
                    .toSet()

                commentDtoList.forEach { dto ->
                    val id = dto.getCommentId()?.toLong()
                    if (id != null) {
                        // A comment missing from the likes answer is marked as not liked.
                        dto.setLiked(likeIds.contains(id))
                    }
                }
            }
        } catch (e: Exception) {
            // Like state lookup failures are ignored
        }
    }

    /**
     * A null input yields an empty response. Like flags are set on the DTOs before conversion so
     * the converted comments carry them.
     */
    private fun toCommentsElementsResponse(dto: CommentsResponseDto?): CommentsElementsResponse {
        if (dto != null) {
            setCommentLikeList((dto.getComments() ?: emptyList()).filterNotNull())
            val response = commentsV2Converter.toCommentsResponse(dto)
            attachBadges(response.getComments())
            return CommentsElementsResponse(response.getComments().map {
                CommentsScreenElement.CommentElement(it)
            }.toMutableList())
        }
        return CommentsElementsResponse(ArrayList())
    }

    /**
     * This converts a newer page. The previous cursor and count are taken from the list manager so
     * that merging this page keeps the other direction.
     */
    fun toNextPageElements(single: Single<CommentsResponseDto>): Single<CommentsElementsResponse> {
        return single.flatMap { commentsResponse ->
            val nextPageUrl = commentsResponse.getMeta()?.getNextPage()
            val response = toCommentsElementsResponse(commentsResponse)
                .also { it.nextPage = nextPageUrl }
                .also { it.previousPage = getListManager().getPreviousPage() }
                .also { it.previousCount = getListManager().getPreviousCount() }

            if (nextPageUrl != null) {
                commentsService.nextPage(nextPageUrl)
                    .map {
                        response
                    }
            } else {
                Single.just(response)
            }
        }
    }

    /**
     * This is used for lists fetched in descending order, where the server's next page holds older
     * comments. The meta's next link therefore becomes previousPage here, while the next cursor
     * and count come from the list manager.
     */
    fun toPrevPageElements(single: Single<CommentsResponseDto>): Single<CommentsElementsResponse> {
        return single.flatMap { commentsResponse ->

            val response = toCommentsElementsResponse(commentsResponse)

            response.previousPage = commentsResponse.getMeta()?.getNextPage()
            response.nextPage = getListManager().getNextPage()
            response.nextCount = getListManager().getNextCount()
            val nextPage = commentsResponse.getMeta()?.getNextPage()
            if (nextPage != null) {
                commentsService.nextPage(nextPage)
                    .map {
                        response
                    }
            } else {
                Single.just(response)
            }
        }
    }

    /**
     * Builds the element list for a window around a highlighted comment. start and end travel with
     * the response, and loadPostWithCommentsForSpecificComment reads start as the reply id and end
     * as its parent id.
     */
    fun toCommentsResponseWithHighlight(single: Single<CommentHighlight>):
            Single<CommentsElementsResponse> {
        return single.map {
            val response = CommentsResponseDto(
                MetaDto(),
                it.getComments()
            )
            setCommentLikeList((response.getComments() ?: emptyList()).filterNotNull())
            val commentsResponse = commentsV2Converter.toCommentsResponse(response)
            attachBadges(commentsResponse.getComments())
            val comments =
                commentsResponse.getComments()
                    .map {
                        CommentsScreenElement.CommentElement(it)
                    }.toMutableList()
            val nextPage = it.getNextPage()
            val prevPage = it.getPreviousPage()
            val nextCount = it.getNextCount()
            val prevCount = it.getPreviousCount()
            val start = it.getStartId()
            val end = it.getEndId()
            CommentsElementsResponse(
                comments = comments,
                previousPage = prevPage,
                previousCount = prevCount,
                nextPage = nextPage,
                nextCount = nextCount,
                start = start,
                end = end
            )
        }
    }

    /**
     * Badges are attached to the created comment before it is emitted. The comment is not added to
     * the list here; insertComment does that.
     */
    fun addComment(
        assetType: String,
        postId: String,
        parentId: String?,
        createCommentRequest: CreateCommentRequest
    ): Single<CommentV2> {
        return Single.fromCallable { commentsConverter.toCreateCommentRequestDto(createCommentRequest) }
            .subscribeOn(Schedulers.computation())
            .flatMap { request -> commentsService.createGenericComment(assetType, postId, parentId, request) }
            .map { createCommentV2(it, parentId) }
    }

    fun insertComment(comment: CommentV2) {
        val response = listManager.getResponse().getComments()

        val items = response.toMutableList()
        if (comment.getReplyToId() != null) {
            // Insert the reply after the last existing sibling reply

            val parentComment = response.firstOrNull {
                it.getId() == comment.getReplyToId()
            } as? CommentsScreenElement.CommentElement

            // If the parent is not in the list, the reply is not inserted.
            parentComment?.let { parent ->
                val last =
                    response.filterIsInstance<CommentsScreenElement.CommentElement>()
                        .filter { it.comment.getReplyToId() == comment.getReplyToId() }

                // The reply goes after the parent and all of its existing direct replies. Example:
                // a parent at index 3 with replies at 4 and 5 gives index 6, ahead of any
                // LoadNextReplies row there. This relies on replies sitting directly after their
                // parent, as mergeComments and mergeReplies arrange them.
                val index = items.indexOf(parent) + last.size + 1
                items.add(index, CommentsScreenElement.CommentElement(comment))
            }

        } else {
            items.add(CommentsScreenElement.CommentElement(comment))
        }

        // find PostElement
        items.filterIsInstance<CommentsScreenElement.PostElement>()
            .getOrNull(0)
            ?.post?.let { post ->
                val currentCount = post.getMetadata()?.getCount() ?: 0
                // The count is changed on the post's existing metadata object, not on a copy. A
                // missing count counts as 0.
                post.getMetadata()?.setCount(currentCount + 1)
            }
        listManager.setResponse(CommentsElementsResponse(comments = items))
    }

    /**
     * Replaces a comment with the edited one but keeps the like state, likes count and badges of
     * the element already in the list. Does nothing when the id is not present.
     */
    fun updateComment(comment: CommentV2) {
        val response = listManager.getResponse().getComments()

        val index = response.indexOfFirst { el ->
            el is CommentsScreenElement.CommentElement && el.comment.getId() == comment.getId()
        }
        if (index < 0) return

        val el = response[index] as CommentsScreenElement.CommentElement
        val items = listManager.getResponse().getComments().toMutableList()

        val oldComment = el.comment
        val badges = oldComment.getBadges()

        items[index] = el.copy(
            comment = comment.copy(
                commentMetadata = comment.getCommentMetadata()
                    .copy(
                        liked = oldComment.getCommentMetadata().getLiked(),
                        likesCount = oldComment.getCommentMetadata().getLikesCount()
                    ),
                badges = badges

            )

        )

        listManager.setResponse(CommentsElementsResponse(comments = items))
    }

    /**
     * Returns a copy of the list with the comment's like flag set and its count moved by one, or
     * null when the comment is not in the list. It does not publish; the caller does.
     */
    private fun updateCommentLike(commentId: String, liked: Boolean): MutableList<CommentsScreenElement>? {
        val response = listManager.getResponse().getComments()

        val index = response.indexOfFirst { el ->
            el is CommentsScreenElement.CommentElement && el.comment.getId() == commentId
        }
        if (index < 0) return null

        val el = response[index] as CommentsScreenElement.CommentElement
        val oldComment = el.comment
        val oldMetadata = oldComment.getCommentMetadata()

        val likesCount = oldMetadata.getLikesCount()
        val newLikesCount = if (liked) likesCount + 1 else likesCount - 1

        val newEl = el.copy(
            comment = oldComment.copy(
                commentMetadata = oldMetadata.copy(
                    liked = liked,
                    likesCount = newLikesCount
                )
            )
        )

        val items = listManager.getResponse().getComments().toMutableList()

        items[index] = newEl
        return items
    }

    fun getListUpdates(): PublishSubject<CommentsElementsResponse> {
        return listManager.getUpdates()
    }

    /**
     * Removes the comment and its direct replies only. The list is published even when the id is
     * not found.
     */
    fun removeComment(commentId: String) {
        val items = listManager.getResponse().getComments().toMutableList()

        val post = items.firstOrNull { it is CommentsScreenElement.PostElement } as CommentsScreenElement.PostElement?
        val removed = items.firstOrNull { it.getId() == commentId }
        if (removed != null) {
            val comments =
                items.filterIsInstance<CommentsScreenElement.CommentElement>()
                    .filter { it.comment.getReplyToId() == commentId }
            items.remove(removed)
            items.removeAll(comments)
            post?.setChildCount(comments.size.plus(1))
        }
        listManager.setResponse(CommentsElementsResponse(comments = items))
    }

    /**
     * This only deletes on the server; removeComment updates the list.
     */
    fun deleteComment(commentId: String): Completable {
        return commentsService.deleteComment(commentId).observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
    }


    /**
     * A post without metadata keeps null metadata, so neither its like flag nor its count changes.
     */
    fun updatePostLike(postId: String, liked: Boolean) {
        val response = listManager.getResponse().getComments()

        val index = response.indexOfFirst { el ->
            el is CommentsScreenElement.PostElement && el.post.getId() == postId
        }
        if (index < 0) return

        val el = response[index] as CommentsScreenElement.PostElement
        val oldPost = el.post
        val oldMetadata = oldPost.getMetadata()

        val likesCount = oldMetadata?.getLikesCount() ?: 0
        val newLikesCount = if (liked) likesCount + 1 else likesCount - 1

        val newEl = el.copy(
            post = oldPost.copy(
                metadata = oldMetadata?.copy(
                    liked = liked,
                    likesCount = newLikesCount
                )
            )
        )

        val items = listManager.getResponse().getComments().toMutableList()

        items[index] = newEl

        listManager.setResponse(CommentsElementsResponse(comments = items))
    }


    /**
     * An UpdateComment event is posted with the converted comment each time this Single succeeds.
     */
    fun editComment(
        commentId: String,
        createCommentRequest: CreateCommentRequest,
        hasAttachments:Boolean
    ): Single<CreateCommentResponseV2> {
        return commentsConverter.toCreateCommentRequestDto(createCommentRequest).let {
            commentsService.editComment(commentId, it)
                .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                .map {response->
                    val comment = commentsV2Converter.toCommentV2(response.getComment(), hasAttachments)
                    eventBus.post(InAppEvent.UpdateComment(commentId,comment))
                    CreateCommentResponseV2(
                    comment=comment
                    )
                }
        }
    }


    fun getListManager(): CommentsListManager {
        return listManager
    }

    /**
     * Clears the list but not the paging cursors, then loads the latest 10 comments of a file
     * asset.
     */
    fun loadArticleComments(postId: String): Disposable {
        loadingSubject.onNext(true)
        listManager.reset()
        return toPrevPageElements(
            commentsService.getComments(
                "files",
                postId,
                null,
                10,
                "desc"
            )
        )
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    errorSubject.onNext(it)
                },
                onSuccess = { response ->
                    mergeComments(response)
                    loadingSubject.onNext(false)
                }
            )
    }

    fun loadCommentReplies(commentId: String): Disposable {

        return commentsService.getReplies(commentId, null, 10, "desc")
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .let { repliesToCommentsElementsResponsePrevPage(it) }
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { errorSubject.onNext(it) },
                onSuccess = { elementsResponse ->
                    mergeReplies(commentId, elementsResponse)
                    loadingSubject.onNext(false)
                }
            )
    }


    fun loadCommentRepliesNextPage(commentId: String, nextPage: String): Disposable {
        return commentsService.repliesNextPage(nextPage).observeOn(
            Schedulers.io()
        ).subscribeOn(Schedulers.io())
            .flatMap {
                val nextPageUrl = it.getMeta().getNextPage()
                val response = repliesToCommentsElements(it).also { it1 ->
                    it1.nextPage = nextPageUrl

                }
                if (nextPageUrl != null) {
                    commentsService.repliesNextPage(nextPageUrl)
                        .map {
                            response
                        }
                } else {
                    Single.just(response)
                }
            }.observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { errorSubject.onNext(it) },
                onSuccess = { elementsResponse ->
                    mergeReplies(commentId, elementsResponse)
                    loadingSubject.onNext(false)
                }
            )
    }

    /**
     * Despite its name, nextPage holds the URL of the older replies page.
     */
    fun loadCommentRepliesPrevPage(commentId: String, nextPage: String): Disposable {
        return commentsService.repliesNextPage(nextPage)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .let { repliesToCommentsElementsResponsePrevPage(it) }
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { errorSubject.onNext(it) },
                onSuccess = { elementsResponse ->
                    mergeReplies(commentId, elementsResponse)
                    loadingSubject.onNext(false)
                }
            )
    }

    /**
     * Returns an already disposed Disposable when there is no next page, so callers can treat both
     * cases alike. The loading state is not touched.
     */
    fun loadCommentsNextPage(): Disposable {
        if (listManager.getNextPage() == null) {
            return Disposables.disposed()
        }

        return commentsService.nextPage(listManager.getNextPage()!!)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .let { toNextPageElements(it) }
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { errorSubject.onNext(it) },
                onSuccess = { elementsResponse ->
                    mergeComments(elementsResponse)
                }
            )
    }

    /**
     * The stored previous URL is fetched through the same nextPage endpoint.
     */
    fun loadCommentsPreviousPage(): Disposable {
        if (listManager.getPreviousPage() == null) {
            return Disposables.disposed()
        }

        return commentsService.nextPage(listManager.getPreviousPage()!!)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .let { toPrevPageElements(it) }
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { errorSubject.onNext(it) },
                onSuccess = { elementsResponse ->
                    mergeComments(elementsResponse)
                }
            )
    }


    /**
     * concatWith merges the post before the first comments page, so the post element is already in
     * the list when the comments arrive.
     */
    fun loadPostWithComments(postId: String): Disposable {
        loadingSubject.onNext(true)
        listManager.reset()
        return postToCommentsElementsResponse(
            postsRepository.getPost(postId)
        ).concatWith(
            commentsService.getComments("posts", postId, null, 10, "desc")
                .let { toPrevPageElements(it) }
        ).observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { errorSubject.onNext(it) },
                onNext = {
                    mergeComments(it)
                    loadingSubject.onNext(false)
                }
            )
    }

    /**
     * Loads the post, then a window of up to 10 comments before and 10 after the anchor time. The
     * post is emitted first as a response of its own.
     */
    fun loadPostWithCommentsForSpecificComment(postId: String, commentId: String): Disposable {
        loadingSubject.onNext(true)
        listManager.reset()
        val commentsSource = postToCommentsElementsResponse(postsRepository.getPost(postId))

        val source0 = commentsService.getComment(commentId)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
        // A reply is highlighted at the time of its parent comment
        val source1 = source0.flatMap {
            val comment = it.getComment()
            (if (comment.getReplyToId() != null) {
                commentsService.getComment(comment.getReplyToId()!!).map { parent -> parent.getComment().getCreatedAt() }
            } else {
                Single.just(comment.getCreatedAt())
            })
                .map { time -> CommentHighlight(comment, time) }
        }
        // The older page is placed in front of the anchor comments, and its next link becomes the
        // previous cursor.
        val source2 = source1.flatMap { highlight ->
            commentsService.getComments("posts", postId, highlight.getTime()?.toString(), 10, "desc")
                .map {
                    highlight.copy(
                        comments = it.getComments().orEmpty() + highlight.getComments().orEmpty(),
                        previousPage = it.getMeta()?.getNextPage()
                    )
                }
                .flatMap { withPrevious ->
                    val previousPage = withPrevious.getPreviousPage()
                    if (previousPage != null) {
                        commentsService.nextPage(previousPage).map { withPrevious }
                    } else {
                        Single.just(withPrevious)
                    }
                }
        }

        // The newer page is placed behind them, and its next link becomes the next cursor.
        val source3 = source2.flatMap { highlight ->
            commentsService.getComments("posts", postId, highlight.getTime()?.toString(), 10, "asc")
                .map {
                    highlight.copy(
                        comments = highlight.getComments().orEmpty() + it.getComments().orEmpty(),
                        nextPage = it.getMeta()?.getNextPage()
                    )
                }
                .flatMap { withNext ->
                    val nextPage = withNext.getNextPage()
                    if (nextPage != null) {
                        commentsService.nextPage(nextPage).map { withNext }
                    } else {
                        Single.just(withNext)
                    }
                }
        }
        // Loading stays on while the replies around a highlighted reply are still to be fetched.
        return commentsSource.concatWith(toCommentsResponseWithHighlight(source3))
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { errorSubject.onNext(it) },
                onNext = { commentsResponse ->
                    val replyId = commentsResponse.start
                    val parentId = commentsResponse.end

                    loadingSubject.onNext(parentId != null)
                    if (commentsResponse.getComments().isEmpty()) {
                        // An empty highlight window is reported as an error and falls back to
                        // loading the post with its latest comments.
                        errorSubject.onNext(IllegalStateException("This comment is no longer available"))
                        loadPostWithComments(postId)
                    } else if (parentId != null && replyId != null) {
                        // The parent must be merged before its replies, because mergeReplies
                        // discards a page whose parent is not in the list.
                        mergeComments(commentsResponse)
                        loadRepliesForSpecificReply(parentId, replyId)
                    } else {
                        mergeComments(commentsResponse)
                    }
                }
            )
    }


    /**
     * Loads up to 10 replies before and after the reply's own creation time and merges them under
     * parentId.
     */
    private fun loadRepliesForSpecificReply(parentId: String, replyId: String): Disposable {
        return commentsService.getComment(replyId)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .map { CommentHighlight(it.getComment(), it.getComment().getCreatedAt()) }
            .flatMap { highlight ->
                commentsService.getReplies(parentId, highlight.getTime()?.toString(), 10, "desc")
                    .map {
                        highlight.copy(
                            comments = it.getReplies() + highlight.getComments().orEmpty(),
                            previousPage = it.getMeta().getNextPage()
                        )
                    }
                    .flatMap { withPrevious ->
                        val previousPage = withPrevious.getPreviousPage()
                        if (previousPage != null) {
                            commentsService.repliesNextPage(previousPage).map { withPrevious }
                        } else {
                            Single.just(withPrevious)
                        }
                    }
            }
            .flatMap { highlight ->
                commentsService.getReplies(parentId, highlight.getTime()?.toString(), 10, "asc")
                    .map {
                        highlight.copy(
                            comments = highlight.getComments().orEmpty() + it.getReplies(),
                            nextPage = it.getMeta().getNextPage()
                        )
                    }
                    .flatMap { withNext ->
                        val nextPage = withNext.getNextPage()
                        if (nextPage != null) {
                            commentsService.repliesNextPage(nextPage).map { withNext }
                        } else {
                            Single.just(withNext)
                        }
                    }
            }
            .let { toCommentsResponseWithHighlight(it) }
            .subscribeBy(
                onError = { errorSubject.onNext(it) },
                onSuccess = { commentsResponse ->
                    mergeReplies(parentId, commentsResponse)
                    loadingSubject.onNext(false)
                }
            )
    }

    fun getLoadingSubject(): PublishSubject<Boolean> {
        return loadingSubject
    }

    private fun createCommentV2(
        commentResponse: CreateCommentResponseDto,
        parentId: String?
    ): CommentV2 {
        val comment = commentResponse.getComment()
        val createdComment = commentsV2Converter.toCommentV2(comment, parentId != null)
        attachBadges(listOf(createdComment))
        return createdComment
    }

    /**
     * Rebuilds the top-level list. Incoming comments replace stored ones with the same id, and the
     * post element is always kept. Paging rows are rebuilt from the incoming response and
     * everything is sorted by sort key. The lifted replies and their LoadNextReplies rows then go
     * back directly under their parent. Replies whose parent is no longer in the list are dropped.
     */
    private fun mergeComments(commentsReplies: CommentsElementsResponse) {
        val newComments = commentsReplies.getComments()
        val items = listManager.getResponse().getComments()

        // Replies and their navigation are taken out and re-inserted under their parents after sorting
        val replies = items.filterIsInstance<CommentsScreenElement.CommentElement>()
            .filter { it.comment.getReplyToId() != null }
            .groupBy { it.comment.getReplyToId() }
        // Replies are lifted out before sorting so the sort cannot separate them from their
        // parent. They are put back after it.
        replies.forEach {
            items.removeAll(it.value)
        }

        val navigationElements = items.filterIsInstance<CommentsScreenElement.LoadNextReplies>()
            .groupBy { it.getParentId() }
        navigationElements.forEach {
            val toRemove = it.value
            items.removeAll(toRemove)
        }
        val commentsIds = newComments.map { it.getId() }
        val comments = newComments.toMutableList()
        // For a duplicate id the incoming element wins, because a stored element is only added
        // when its id is absent from the new page.
        items.forEach {
            if (it !is CommentsScreenElement.PostElement) {
                if (!commentsIds.contains(it.getId())) {
                    comments.add(it)
                }
            } else {
                comments.add(it)
            }
        }
        val previousNav = comments.firstOrNull { it is CommentsScreenElement.LoadPreviousElements }
        if (previousNav != null) {
            comments.remove(previousNav)
        }

        if (commentsReplies.previousPage != null) {
            comments.add(CommentsScreenElement.LoadPreviousElements(commentsReplies.previousCount))
        }
        val nextNav = comments.firstOrNull { it is CommentsScreenElement.LoadNextElements }
        if (nextNav != null) {
            comments.remove(nextNav)
        }
        if (commentsReplies.nextPage != null) {
            comments.add(
                CommentsScreenElement.LoadNextElements(
                    commentsReplies.nextCount
                )
            )
        }
        if (comments.size > 1) {
            comments.sortBy { it.getSortKey() }
        }
        replies.forEach { entry ->
            val parentCommentView = comments.firstOrNull {  elem ->
                elem.getId() == entry.key
            }

            val nextNavigationForTheParent = navigationElements[entry.key] ?: emptyList()
            parentCommentView?.let {
                val indexOnComments = comments.indexOf(it)
                // Each thread reads parent, replies, then its LoadNextReplies row. Example: a
                // parent at index 2 with three replies puts them at 3 to 5 and its navigation row
                // at 6.
                comments.addAll(indexOnComments + 1, entry.value)
                comments.addAll(
                    indexOnComments + 1 + entry.value.size,
                    nextNavigationForTheParent
                )
            }
        }


        val newResponse = CommentsElementsResponse(
            comments = comments,
            start = commentsReplies.start
        )
        // Unlike setResponse, updatePaging also replaces the stored cursors and counts, so a page
        // without a previous or next link clears that cursor.
        listManager.updatePaging(
            newResponse,
            commentsReplies.previousPage,
            commentsReplies.nextPage,
            commentsReplies.nextCount,
            commentsReplies.previousCount
        )
    }

    /**
     * Merges one page of replies under the given parent. Unlike mergeComments, a reply already in
     * the list wins over an incoming one with the same id. If the parent is not in the list, the
     * page is discarded.
     */
    private fun mergeReplies(parent: String, commentsReplies: CommentsElementsResponse) {

        val newComments = commentsReplies.getComments()
        val response = listManager.getResponse().getComments()
        val list = response.toMutableList()
        val parentCommentView = response.firstOrNull { it.getId() == parent } ?: return

        val parentCommentIndex = response.indexOf(parentCommentView)

        val parentComment = parentCommentView as CommentsScreenElement.CommentElement

        val comments = response.toMutableList()
        val nextReply =
            list.firstOrNull { it is CommentsScreenElement.LoadNextReplies && it.getParentId() == parent }
        if (nextReply != null) {
            comments.remove(nextReply)
        }
        val replies =
            list.filter { it is CommentsScreenElement.CommentElement && it.comment.getReplyToId() == parent }
                .toMutableList()
        val replyIds = replies.map { it.getId() }
        comments.removeAll(replies)

        newComments.forEach {
            if (!replyIds.contains(it.getId())) {
                replies.add(it)
            }
        }
        val nextPage = commentsReplies.nextPage
        if (nextPage != null) {
            (replies.add(
                CommentsScreenElement.LoadNextReplies(
                    commentsReplies.nextCount,
                    nextPage, parent
                )
            ))
        }
        if (replies.size > 1) {
            replies.sortBy { it.getSortKey() }
        }
        // These setters change the parent element in place, and the same instance stays in the
        // published list.
        parentComment.setChildCount(commentsReplies.previousCount)
        parentComment.setPreviousPage(commentsReplies.previousPage)
        parentComment.setHasMore(parentComment.getPreviousPage() == null)

        comments.addAll(parentCommentIndex + 1, replies)
        val remaining =
            parentComment.comment.getCommentMetadata().getRepliesCount() - comments.size
        // The value is capped at 10, the replies page size. Example: a repliesCount of 25 with 12
        // elements in the whole list gives 13, stored as 10.
        parentComment.setRemaining(if (remaining < 10) remaining else 10)

        listManager.setResponse(
            CommentsElementsResponse(
                comments = comments,
                start = commentsReplies.start
            )
        )
    }


    fun onAssetUploaded(comment: CommentV2): Single<CommentV2> {
        val commentId = comment.getId()
        val hasAttachments = comment.getCommentMetadata().getHasAttachments()

        // Waits for the first event on the comment's channel, then reloads the comment
        val refreshEvent =
            pubNubClient.filterWithClientChange(PubNubClient.ChannelName.Value("comments.${commentId}"))
        // If the channel completes without an event, the Single fails with NoSuchElementException.
        // If no event arrives, it never emits.
        return refreshEvent.take(1).firstOrError().flatMap {
            commentsService.getComment(commentId)
                .map {
                    commentsV2Converter.toCommentV2(it.getComment(), hasAttachments)

                }
        }
    }

    fun getErrorSubjectStream(): PublishSubject<Throwable> {
        return this.errorSubject
    }


    fun postToCommentsElementsResponse(single: Single<WallPost>): Single<CommentsElementsResponse> {
        return single.map {
            CommentsElementsResponse(comments = mutableListOf(CommentsScreenElement.PostElement(it)))
        }
    }

    private fun repliesToCommentsElements(dto: CommentRepliesResponseDto?): CommentsElementsResponse {
        if (dto != null) {
            setCommentLikeList(dto.getReplies())
            val response = commentsV2Converter.toRepliesResponse(dto)
            attachBadges(response.getComments())
            return CommentsElementsResponse(response.getComments().map {
                CommentsScreenElement.CommentElement(it)
            }.toMutableList())
        }
        return CommentsElementsResponse(ArrayList())
    }

    /**
     * For replies fetched in descending order the server's next link leads to older replies, so it
     * is stored as previousPage.
     */
    fun repliesToCommentsElementsResponsePrevPage(single: Single<CommentRepliesResponseDto>): Single<CommentsElementsResponse> {
        return single.flatMap { commentsReplies ->
            val nextPageUrl = commentsReplies.getMeta().getNextPage()
            val response = repliesToCommentsElements(commentsReplies).also {
                it.previousPage = nextPageUrl
            }

            if (nextPageUrl != null) {
                commentsService.repliesNextPage(nextPageUrl)
                    .map {
                        response
                    }
            } else {
                Single.just(response)
            }
        }
    }

    /**
     * The report is sent first. When blocking is requested, the comment's author is then fetched
     * and blocked, and the report is emitted only after the block completes. A failed lookup or
     * block fails the Single even though the report was already sent.
     */
    fun reportComment(reportCommentRequest: ReportCommentRequest): Single<Report> {
        val commentId = reportCommentRequest.getCommentId()
        return ReportCommentRequestDto(reportCommentRequest.getReason(), commentId)
            .let {
                commentsService.reportComment(it.getId(), it)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())

                    .map { commentResponseDto -> commentsConverter.toReport(commentResponseDto.getReport()) }
                    .let { single ->
                        if (reportCommentRequest.isBlocked()) {
                            val userId = commentsService.getComment(commentId)
                                .flatMapMaybe { response ->
                                    Maybe.fromCallable<String> { response.getComment().getUserId() }
                                }
                                .switchIfEmpty(Single.just(""))
                            single.flatMap { report ->
                                userId.flatMap { id ->
                                    friendRequestsRepository.blockUser(id).andThen(Single.just(report))
                                }
                            }
                        } else {
                            single
                        }
                    }
            }
    }

    /**
     * Fetches badges for all comments in one synchronous call on the caller's thread and sets them
     * on the comment objects in place. Each id must parse as a Long or toLong throws. An empty
     * input makes no call.
     */
    private fun attachBadges(list: List<CommentV2>) {
        val ids = list.map { it.getId().toLong() }
        if (ids.isEmpty()) return

        val badgesResponse = commentsService.getBadges(*ids.toLongArray()).getBadges()
        val badgesMap =
            badgesResponse.associate { it.getCommentId() to it.getBadge() }

        list.forEach {
            // A comment with no entry in the answer gets an empty list.
            val badges = badgesMap[it.getId()] ?: emptyList()
            it.setBadges(badges)
        }
    }

    /**
     * Holds the current element list and the paging cursors, and publishes every change.
     */
    class CommentsListManager {
        private var response: CommentsElementsResponse = CommentsElementsResponse(comments = ArrayList(), previousPage = null)
        private val updates: PublishSubject<CommentsElementsResponse> = PublishSubject.create()

        private var previousPage: String? = null
        private var nextPage: String? = null
        private var nextCount: Int = 0
        private var previousCount: Int = 0

        /**
         * Clears only the list. The cursors and counts stay until the next updatePaging.
         */
        fun reset() {
            this.response = CommentsElementsResponse(comments = ArrayList(), previousPage = null)
        }

        fun getUpdates(): PublishSubject<CommentsElementsResponse> {
            return this.updates
        }

        fun getResponse(): CommentsElementsResponse {
            return this.response
        }

        fun getNextPage(): String? {
            return this.nextPage
        }

        fun getNextCount(): Int {
            return this.nextCount
        }

        fun getPreviousCount(): Int {
            return this.previousCount
        }

        fun getPreviousPage(): String? {
            return this.previousPage
        }

        /**
         * Replaces the list and publishes it while keeping the paging cursors.
         */
        fun setResponse(r: CommentsElementsResponse) {
            this.response = r
            this.updates.onNext(r)
        }

        fun updatePaging(
            r: CommentsElementsResponse,
            previousPage: String?,
            nextPage: String?,
            nextCount: Int,
            previousCount: Int
        ) {
            this.response = r
            this.previousPage = previousPage
            this.nextPage = nextPage
            this.nextCount = nextCount
            this.previousCount = previousCount
            this.updates.onNext(r)
        }
    }


}
