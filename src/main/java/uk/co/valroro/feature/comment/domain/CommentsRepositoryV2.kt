/*
 * Keeps the in-memory list of screen elements for one post or file asset's comment screen, and
 * changes it as data loads or the user acts. Load methods fetch pages through the Retrofit
 * comments service, mark like state and attach badges with blocking calls, wrap the results as
 * screen elements, and merge them into CommentsListManager. The manager replaces its list and
 * pushes it on its updates subject. Load failures go to errorSubject, and progress goes to
 * loadingSubject. Local edits such as insertComment, removeComment and the like updaters copy the
 * manager's current list, change the copy and hand it back, so they act on whatever the last load
 * or edit left there.
 */
package uk.co.valroro.feature.comment.domain

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.comment.data.CommentDto
import uk.co.valroro.feature.comment.data.CommentsConverter
import uk.co.valroro.feature.comment.data.CommentsResponseDto
import uk.co.valroro.feature.comment.data.CommentsServiceRetrofit
import uk.co.valroro.feature.comment.data.CommentsV2Converter
import uk.co.valroro.feature.comment.data.CommentResponseDto
import uk.co.valroro.feature.comment.data.ReportCommentRequestDto
import uk.co.valroro.feature.like.data.LikeApi
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.domain.Report
import uk.co.valroro.feature.post.domain.WallPost
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.lib.pubnub.PubNubClient.Companion.observeChannel

/**
 * The Retrofit instance is used only to build the two service interfaces below; it is not kept.
 */
class CommentsRepositoryV2 @Inject constructor(
    private val eventBus: DiscipleEventBus,
    private val postsRepository: PostsRepositoryV2,
    private val pubNubClient: PubNubClient,
    retrofit: Retrofit,
    internal val friendRequestsRepository: FriendRequestsRepository,
    internal val commentsV2Converter: CommentsV2Converter,
    private val commentsConverter: CommentsConverter,

) {
    /**
     * Every comment request in this class, including the cursor fetches through nextPage, goes
     * through this service.
     */
    internal val commentsService: CommentsServiceRetrofit = retrofit.create(CommentsServiceRetrofit::class.java)
    private val likeApi: LikeApi = retrofit.create(LikeApi::class.java)
    /**
     * A PublishSubject, so a subscriber sees only values sent after it subscribes. Loads send true
     * when they start and false after a successful merge.
     */
    internal val loadingSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Failures from the load subscriptions are sent here instead of being thrown, so the
     * subscriptions themselves never end in an unhandled error.
     */
    private val errorSubject: PublishSubject<Throwable> = PublishSubject.create()
    /**
     * The only holder of the displayed elements and the top-level paging cursors; every list
     * change in this class goes through it.
     */
    private var listManager: CommentsListManager = CommentsListManager()

    /**
     * Sends the like or unlike, then refetches the comment. The returned Comment comes from the
     * refetch, while the cached list entry is changed locally by one.
     */
    fun setCommentLike(commentId: String, like: Boolean): Maybe<Comment> {
        val likeRequest = if (like) commentsService.createLike("comments", commentId, "")
        else {
            commentsService.deleteLike("comments", commentId)
        }
        // andThen makes getComment start only after the like request completes, so the refetch
        // reflects the change.
        return likeRequest.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .andThen(commentsService.getComment(commentId))
            .flatMapMaybe { commentResponse ->
                Maybe.fromCallable<Comment> {
                    // liked is set from the request argument rather than taken from the refetched
                    // data. The like count in the returned Comment is whatever the refetch holds.
                    commentsConverter.toComment(commentResponse.comment, false)
                        .let { it.copy(commentMetadata = it.commentMetadata.copy(liked = like)) }
                }
            }.doOnSuccess {
                // Example: a cached likedCount of 4 with like = true becomes 5; with like = false
                // it becomes 3. A null result means the comment is not in the list, and nothing is
                // published.
                val items = updateCommentLike(commentId, like)
                if (items != null) {
                    getListManager().setResponse(CommentsElementsResponse(elements = items))
                }
            }
    }

    /**
     * Sets dto.liked in place with a blocking request on the calling thread. Callers run it before
     * converting, so the DTOs are already marked when they reach the converter.
     */
    internal fun setCommentLikeList(commentDtoList: List<CommentDto>) {
        val commentIdList = commentsV2Converter.toCommentIds(commentDtoList)
        try {
            // An empty id list skips the request, and the DTOs stay as they are.
            if (commentIdList.isNotEmpty()) {
                // Likeable ids that are null are dropped, so those likes never match a comment.
                val likeIds = likeApi.blockingAccountLikes("Comment", *commentIdList.toLongArray()).likes
                    .mapNotNull { it.likeableId?.toLong() }
                    .toSet()

                // Each DTO with an id is set to true or false, so a comment the account has not
                // liked is set to false, not left unchanged.
                commentDtoList.forEach { dto ->
                    val id = dto.id?.toLong()
                    if (id != null) {
                        dto.liked = likeIds.contains(id)
                    }
                }
            }
        } catch (e: Exception) {
            // Like state lookup failures are ignored
        }
    }

    /**
     * A null DTO gives an empty element list with no cursors. Otherwise the like flags are set
     * first and badges are attached after conversion, both by blocking calls.
     */
    private fun toCommentsElementsResponse(dto: CommentsResponseDto?): CommentsElementsResponse {
        if (dto != null) {
            setCommentLikeList(dto.commentsOrReplies)
            val response = commentsV2Converter.toCommentsResponse(dto)
            attachBadges(response.comments)
            return CommentsElementsResponse(response.comments.map {
                CommentsScreenElement.CommentV2Element(it)
            }.toMutableList())
        }
        return CommentsElementsResponse(ArrayList())
    }

    /**
     * Builds a newer-side page. mergeComments overwrites both cursors in one call, so the
     * older-side cursor and count are copied from the manager here to keep them.
     */
    fun toNextPageElements(single: Single<CommentsResponseDto>): Single<CommentsElementsResponse> {
        return single.flatMap { commentsResponse ->
            val nextPageUrl = commentsResponse.meta?.next
            val response = toCommentsElementsResponse(commentsResponse)
                .also { it.nextPage = nextPageUrl }
                .also { it.previousPage = getListManager().getPreviousPage() }
                .also { it.previousPageCount = getListManager().getPreviousCount() }

            // If a further page exists, it is fetched right away and passed, together with this
            // response, to CommentsNextPageResponseMapper.
            if (nextPageUrl != null) {
                commentsService.nextPage(nextPageUrl)
                    .map(CommentsNextPageResponseMapper(response))
            } else {
                Single.just(response)
            }
        }
    }

    /**
     * Used for the initial newest-first loads and for older pages. The next cursor of such a page
     * is stored as previousPage, and the newer-side cursor and count are carried over from the
     * manager so the merge keeps them.
     */
    fun toPrevPageElements(single: Single<CommentsResponseDto>): Single<CommentsElementsResponse> {
        return single.flatMap { commentsResponse ->

            val response = toCommentsElementsResponse(commentsResponse)

            response.previousPage = commentsResponse.meta?.next
            response.nextPage = getListManager().getNextPage()
            response.nextPageCount = getListManager().getNextCount()
            val nextPage = commentsResponse.meta?.next
            if (nextPage != null) {
                commentsService.nextPage(nextPage)
                    .map(CommentsPrevPageResponseMapper(response))
            } else {
                Single.just(response)
            }
        }
    }

    /**
     * Builds the element list for a window around a highlighted comment. highlightId and
     * fetchRepliesFor travel with the response, and loadPostWithCommentsForSpecificComment reads
     * highlightId as the reply id and fetchRepliesFor as its parent id.
     */
    fun toCommentsResponseWithHighlight(single: Single<CommentHighlight>):
            Single<CommentsElementsResponse> {
        // The comments are wrapped in a DTO with an empty MetaDto only to reuse the usual like,
        // convert and badge steps. The paging values come from the CommentHighlight instead.
        return single.map {
            val response = CommentsResponseDto(
                MetaDto(),
                it.comments
            )
            // Blocking like lookup; this map runs on the thread that delivers the
            // CommentHighlight.
            setCommentLikeList(response.commentsOrReplies)
            val commentsResponse = commentsV2Converter.toCommentsResponse(response)
            attachBadges(commentsResponse.comments)
            val comments =
                commentsResponse.comments
                    .map {
                        CommentsScreenElement.CommentV2Element(it)
                    }.toMutableList()
            val nextPage = it.nextPage
            val prevPage = it.previousPage
            val nextCount = it.nextPageCount
            val prevCount = it.previousPageCount
            val highlightId = it.highlighttId
            val fetchRepliesFor = it.getRepliesId
            CommentsElementsResponse(
                elements = comments,
                previousPage = prevPage,
                previousPageCount = prevCount,
                nextPage = nextPage,
                nextPageCount = nextCount,
                highlightId = highlightId,
                fetchRepliesFor = fetchRepliesFor
            )
        }
    }

    /**
     * Only creates the comment on the server and returns it. Putting it into the list is left to
     * insertComment.
     */
    fun addComment(
        assetType: String,
        postId: String,
        parentId: String?,
        createCommentRequest: CreateCommentRequest
    ): Single<CommentV2> {
        // The request DTO is built on the computation scheduler. createCommentV2 then attaches
        // badges with a blocking call on the thread that delivers the response.
        return Single.fromCallable { commentsConverter.toCreateCommentRequestDto(createCommentRequest) }
            .subscribeOn(Schedulers.computation())
            .flatMap { request -> commentsService.createGenericComment(assetType, postId, parentId, request) }
            .map { createCommentV2(it, parentId) }
    }

    /**
     * Top-level comments are appended to the end without sorting. A reply whose parent is not in
     * the list is not added, but the post's count below is still raised.
     */
    fun insertComment(comment: CommentV2) {
        val response = listManager.getResponse().elements

        val items = response.toMutableList()
        // Example: a parent at index 3 with 2 loaded sibling replies gives 3 + 2 + 1 = 6, which
        // places the reply after those siblings and before any LoadNextReplies element for that
        // parent.
        if (comment.replyToId != null) {
            // Insert the reply after the last existing sibling reply

            val parentComment = response.firstOrNull {
                it.id == comment.replyToId
            } as? CommentsScreenElement.CommentV2Element

            parentComment?.let { parent ->
                val last =
                    response.filterIsInstance<CommentsScreenElement.CommentV2Element>()
                        .filter { it.comment.replyToId == comment.replyToId }

                // This relies on sibling replies sitting directly after their parent.
                // mergeComments, mergeReplies and this method all place them there.
                val index = items.indexOf(parent) + last.size + 1
                items.add(index, CommentsScreenElement.CommentV2Element(comment))
            }

        } else {
            items.add(CommentsScreenElement.CommentV2Element(comment))
        }

        // find PostElement
        items.filterIsInstance<CommentsScreenElement.PostElement>()
            .getOrNull(0)
            ?.wallPost?.let { post ->
                val currentCount = post.metadata.comments_count
                // The count is changed on the post's existing metadata object, not on a copy.
                post.metadata.comments_count = currentCount + 1
            }
        // setResponse leaves the paging cursors and counts unchanged.
        listManager.setResponse(CommentsElementsResponse(elements = items))
    }

    /**
     * Replaces a listed comment with edited data but keeps the cached like state, like count and
     * badges. If the id is not listed, nothing is published.
     */
    fun updateComment(comment: CommentV2) {
        val response = listManager.getResponse().elements

        val index = response.indexOfFirst { el ->
            el is CommentsScreenElement.CommentV2Element && el.comment.id == comment.id
        }
        if (index < 0) return

        val el = response[index] as CommentsScreenElement.CommentV2Element
        val items = listManager.getResponse().elements.toMutableList()

        val oldComment = el.comment
        val badges = oldComment.badges

        // el.copy keeps the element's own fields, such as the reply paging state set by
        // mergeReplies, and swaps only the comment.
        items[index] = el.copy(
            comment = comment.copy(
                commentMetadata = comment.commentMetadata
                    .copy(
                        liked = oldComment.commentMetadata.liked,
                        likedCount = oldComment.commentMetadata.likedCount
                    ),
                badges = badges

            )

        )

        listManager.setResponse(CommentsElementsResponse(elements = items))
    }

    /**
     * Builds the changed list but does not publish it, so setCommentLike can publish only after
     * its refetch succeeds. Returns null when the id is not among the CommentV2 elements.
     */
    private fun updateCommentLike(commentId: String, liked: Boolean): MutableList<CommentsScreenElement>? {
        val response = listManager.getResponse().elements

        val index = response.indexOfFirst { el ->
            el is CommentsScreenElement.CommentV2Element && el.comment.id == commentId
        }
        if (index < 0) return null

        val el = response[index] as CommentsScreenElement.CommentV2Element
        val oldComment = el.comment
        val oldMetadata = oldComment.commentMetadata

        val likesCount = oldMetadata.likedCount
        // The count moves by exactly one no matter what the previous liked value was.
        val newLikesCount = if (liked) likesCount + 1 else likesCount - 1

        val newEl = el.copy(
            comment = oldComment.copy(
                commentMetadata = oldMetadata.copy(
                    liked = liked,
                    likedCount = newLikesCount
                )
            )
        )

        val items = listManager.getResponse().elements.toMutableList()

        items[index] = newEl
        return items
    }

    /**
     * Emits on every setResponse and updatePaging call, but not on reset.
     */
    fun getListUpdates(): PublishSubject<CommentsElementsResponse> {
        return listManager.getUpdates()
    }

    /**
     * Removes the element whose id matches, whatever its type, along with its loaded direct
     * replies and its reply loader. The list is published even when nothing matched.
     */
    fun removeComment(commentId: String) {
        val items = listManager.getResponse().elements.toMutableList()

        val post = items.firstOrNull { it is CommentsScreenElement.PostElement } as CommentsScreenElement.PostElement?
        val removed = items.firstOrNull { it.id == commentId }
        // Example: a comment with 3 loaded replies and a post count of 20 leaves 20 - (3 + 1) =
        // 16. Replies that were never loaded are not counted.
        if (removed != null) {
            val comments =
                items.filterIsInstance<CommentsScreenElement.CommentV2Element>()
                    .filter { it.comment.replyToId == commentId }
            items.remove(removed)
            items.removeAll(comments)
            items.removeAll { it is CommentsScreenElement.LoadNextReplies && it.commentId == commentId }
            // The post's count drops by the comment and its direct replies, as insertComment
            // raises it by one for each comment added.
            post?.wallPost?.metadata?.let { it.comments_count -= comments.size.plus(1) }
        }
        // setResponse keeps the top-level cursors as they were.
        listManager.setResponse(CommentsElementsResponse(elements = items))
    }

    /**
     * Only the server call; removing the element from the list is left to removeComment.
     */
    fun deleteComment(commentId: String): Completable {
        return commentsService.deleteComment(commentId).observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
    }


    /**
     * Same approach as updateCommentLike, but for the post element, and it publishes at once. If
     * the post is not listed, nothing happens.
     */
    fun updatePostLike(postId: String, liked: Boolean) {
        val response = listManager.getResponse().elements

        val index = response.indexOfFirst { el ->
            el is CommentsScreenElement.PostElement && el.wallPost.id == postId
        }
        if (index < 0) return

        val el = response[index] as CommentsScreenElement.PostElement
        val oldPost = el.wallPost
        val oldMetadata = oldPost.metadata

        val likesCount = oldMetadata.liked_count
        // Example: liked_count 7 with liked = true becomes 8.
        val newLikesCount = if (liked) likesCount + 1 else likesCount - 1

        val newEl = el.copy(
            wallPost = oldPost.copy(
                metadata = oldMetadata.copy(
                    liked = liked,
                    liked_count = newLikesCount
                )
            )
        )

        val items = listManager.getResponse().elements.toMutableList()

        items[index] = newEl

        listManager.setResponse(CommentsElementsResponse(elements = items))
    }


    /**
     * The request DTO is built on the calling thread as soon as this is called; only the network
     * call and the mapping run on io.
     */
    fun editComment(
        commentId: String,
        createCommentRequest: CreateCommentRequest,
        hasAttachments:Boolean
    ): Single<CreateCommentResponseV2> {
        // hasAttachments is passed to the converter as its boolean argument. The list itself is
        // not changed here.
        return commentsConverter.toCreateCommentRequestDto(createCommentRequest).let {
            commentsService.editComment(commentId, it)
                .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                .map {response->
                    val comment = commentsV2Converter.toCommentV2(response.comment, hasAttachments)
                    // The event is posted inside map, so it is sent once for each subscription
                    // that succeeds, on the io thread.
                    eventBus.post(InAppEvent.UpdateComment(commentId,comment))
                    CreateCommentResponseV2(
                    comment=comment
                    )
                }
        }
    }


    /**
     * Exposes the manager itself, so callers can read or replace the list and its cursors
     * directly.
     */
    fun getListManager(): CommentsListManager {
        return listManager
    }

    /**
     * Clears the list and its paging cursors, then loads the latest 10 comments of a file asset.
     */
    fun loadArticleComments(postId: String): Disposable {
        // true is sent before the reset, and false only after a successful merge.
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

    /**
     * Fetches the newest 10 replies. Their next cursor becomes the older cursor on the parent
     * element through mergeReplies. This method does not send loading true.
     */
    fun loadCommentReplies(commentId: String): Disposable {

        // The result is merged under the parent; if the parent is no longer in the list,
        // mergeReplies drops it.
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


    /**
     * Loads newer replies at the given cursor, then fetches the following page ahead and passes it
     * to CommentRepliesNextPageMapper.
     */
    fun loadCommentRepliesNextPage(commentId: String, nextPage: String): Disposable {
        return commentsService.nextPage(nextPage).observeOn(
            Schedulers.io()
        ).subscribeOn(Schedulers.io())
            .flatMap {
                val nextPageUrl = it.meta?.next
                // The older cursor has to be copied in here because mergeReplies overwrites the
                // parent's prevPage and prevPageCount with whatever the response carries.
                val response = repliesToCommentsElements(it).also { repliesResponse ->
                    repliesResponse.nextPage = nextPageUrl
                    // The parent's older cursor and count are kept, so merging this newer page
                    // leaves the older replies to load.
                    (listManager.getResponse().elements.firstOrNull { element -> element.id == commentId }
                        as? CommentsScreenElement.CommentV2Element)?.let { parent ->
                        repliesResponse.previousPage = parent.prevPage
                        repliesResponse.previousPageCount = parent.prevPageCount
                    }
                }
                if (nextPageUrl != null) {
                    commentsService.nextPage(nextPageUrl)
                        .map(CommentRepliesNextPageMapper(response))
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
     * The nextPage argument is the cursor fetched here. The page is treated as older replies, so
     * its own next cursor becomes the parent's new prevPage.
     */
    fun loadCommentRepliesPrevPage(commentId: String, nextPage: String): Disposable {
        return commentsService.nextPage(nextPage)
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
     * With no newer cursor, no request is made and an already disposed Disposable is returned.
     */
    fun loadCommentsNextPage(): Disposable {
        // The cursor is read twice, here and in the request below, and the request uses the second
        // reading.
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
     * Follows the same pattern as loadCommentsNextPage, using the older cursor and the older-page
     * conversion.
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
     * concatWith emits the post first and starts the comments request only after the post
     * succeeds. A post failure means no comments are requested.
     */
    fun loadPostWithComments(postId: String): Disposable {
        loadingSubject.onNext(true)
        listManager.reset()
        // Each emission is merged separately. The post-only emission clears both cursors through
        // updatePaging, and the comments emission then sets them. loading goes false after the
        // first emission.
        return postToCommentsElementsResponse(
            postsRepository.getSharedPost(postId)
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
     * Opens a post scrolled to one comment: the post, then a window of top-level comments around
     * the anchor time, and for a reply, a second window of replies under its parent.
     */
    fun loadPostWithCommentsForSpecificComment(postId: String, commentId: String): Disposable {
        loadingSubject.onNext(true)
        listManager.reset()
        val commentsSource = postToCommentsElementsResponse(postsRepository.getSharedPost(postId))

        // Only highlightSource subscribes to this, so the anchor comment is requested once per
        // subscription.
        val anchorCommentSource = commentsService.getComment(commentId)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
        // A reply is highlighted at the time of its parent comment
        val highlightSource = anchorCommentSource.flatMap {
            val comment = it.comment
            (if (comment.replyToId != null) {
                // The !! follows the null check above. Anchoring on the parent's time keeps the
                // parent inside the top-level window.
                commentsService.getComment(comment.replyToId!!).map { parent -> parent.comment.publishedAt }
            } else {
                Single.just(comment.publishedAt)
            })
                .map { time -> CommentHighlight(comment.id.toString(), comment.replyToId, time) }
        }
        // Asks for 10 comments before the anchor time, newest first, and puts them in front of the
        // highlight's comments. Final order comes from the sort in mergeComments.
        val withPreviousSource = highlightSource.flatMap { highlight ->
            commentsService.getComments("posts", postId, highlight.timeStamp?.toString(), 10, "desc")
                .map {
                    // copy builds a new CommentHighlight, so the previousPageCount set below lands
                    // on this copy, not on the source highlight.
                    highlight.copy(
                        comments = (it.commentsOrReplies + highlight.comments).toMutableList(),
                        previousPage = it.meta?.next
                    )
                }
                .flatMap { withPrevious ->
                    val previousPage = withPrevious.previousPage
                    if (previousPage != null) {
                        // The page behind the cursor is fetched only for its count.
                        commentsService.nextPage(previousPage)
                            .map { withPrevious.also { h -> h.previousPageCount = it.commentsOrReplies.size } }
                    } else {
                        Single.just(withPrevious)
                    }
                }
        }

        // Same as the step above, but in ascending order after the anchor time, with results
        // appended after the existing comments. The page behind the next cursor is fetched only
        // for its count.
        val withNextSource = withPreviousSource.flatMap { highlight ->
            commentsService.getComments("posts", postId, highlight.timeStamp?.toString(), 10, "asc")
                .map {
                    highlight.copy(
                        comments = (highlight.comments + it.commentsOrReplies).toMutableList(),
                        nextPage = it.meta?.next
                    )
                }
                .flatMap { withNext ->
                    val nextPage = withNext.nextPage
                    // Example: if that page returns 7 comments, nextPageCount becomes 7, and
                    // mergeComments shows it on the LoadNextElements element.
                    if (nextPage != null) {
                        commentsService.nextPage(nextPage)
                            .map { withNext.also { h -> h.nextPageCount = it.commentsOrReplies.size } }
                    } else {
                        Single.just(withNext)
                    }
                }
        }
        // The post emission has no highlight ids and always holds one element, so it takes the
        // plain merge branch and clears loading.
        return commentsSource.concatWith(toCommentsResponseWithHighlight(withNextSource))
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { errorSubject.onNext(it) },
                onNext = { commentsResponse ->
                    val replyId = commentsResponse.highlightId
                    val parentId = commentsResponse.fetchRepliesFor

                    loadingSubject.onNext(parentId != null)
                    if (commentsResponse.elements.isEmpty()) {
                        // An empty highlight window reports an error, then starts a full
                        // loadPostWithComments, which resets the list again.
                        errorSubject.onNext(IllegalStateException("This comment is no longer available"))
                        loadPostWithComments(postId)
                    } else if (parentId != null && replyId != null) {
                        mergeComments(commentsResponse)
                        loadRepliesForSpecificReply(parentId, replyId)
                    } else {
                        mergeComments(commentsResponse)
                    }
                }
            )
    }


    /**
     * Mirrors the top-level window for replies under parentId, anchored on the reply's own publish
     * time. The result is merged under the parent, and loading is cleared.
     */
    private fun loadRepliesForSpecificReply(parentId: String, replyId: String): Disposable {
        return commentsService.getComment(replyId)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .map { CommentHighlight(it.comment.id.toString(), it.comment.replyToId, it.comment.publishedAt) }
            .flatMap { highlight ->
                commentsService.getReplies(parentId, highlight.timeStamp?.toString(), 10, "desc")
                    .map {
                        // The newest-first replies before the anchor are put in front, and their
                        // next cursor becomes the older cursor on the parent.
                        highlight.copy(
                            comments = (it.commentsOrReplies + highlight.comments).toMutableList(),
                            previousPage = it.meta?.next
                        )
                    }
                    .flatMap { withPrevious ->
                        val previousPage = withPrevious.previousPage
                        if (previousPage != null) {
                            commentsService.nextPage(previousPage)
                                .map { withPrevious.also { h -> h.previousPageCount = it.commentsOrReplies.size } }
                        } else {
                            Single.just(withPrevious)
                        }
                    }
            }
            .flatMap { highlight ->
                commentsService.getReplies(parentId, highlight.timeStamp?.toString(), 10, "asc")
                    .map {
                        // The ascending replies after the anchor are appended. The page behind
                        // their cursor is fetched only to count it.
                        highlight.copy(
                            comments = (highlight.comments + it.commentsOrReplies).toMutableList(),
                            nextPage = it.meta?.next
                        )
                    }
                    .flatMap { withNext ->
                        val nextPage = withNext.nextPage
                        if (nextPage != null) {
                            commentsService.nextPage(nextPage)
                                .map { withNext.also { h -> h.nextPageCount = it.commentsOrReplies.size } }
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

    /**
     * The converter's second argument is true exactly when parentId is non-null. Badges are
     * attached with a blocking request before the comment is returned.
     */
    internal fun createCommentV2(
        commentResponse: CommentResponseDto,
        parentId: String?
    ): CommentV2 {
        val comment = commentResponse.comment
        val createdComment = commentsV2Converter.toCommentV2(comment, parentId != null)
        attachBadges(listOf(createdComment))
        return createdComment
    }

    /**
     * Merges a top-level page into the list. Replies and reply loaders are set aside, top-level
     * elements are combined and sorted, and then each parent's replies are put back right after
     * it.
     */
    private fun mergeComments(commentsReplies: CommentsElementsResponse) {
        val newComments = commentsReplies.elements
        val items = listManager.getResponse().elements.toMutableList()

        // Replies and their navigation are taken out and re-inserted under their parents after sorting
        val replies = items.filterIsInstance<CommentsScreenElement.CommentV2Element>()
            .filter { it.comment.replyToId != null }
            .groupBy { it.comment.replyToId }
        // Replies are grouped by the parent id they point to, so they can go back under the same
        // parent after sorting.
        replies.forEach {
            items.removeAll(it.value)
        }

        // Reply loaders are grouped by parent too and follow that parent's replies when put back.
        val navigationElements = items.filterIsInstance<CommentsScreenElement.LoadNextReplies>()
            .groupBy { it.commentId }
        navigationElements.forEach {
            val toRemove = it.value
            items.removeAll(toRemove)
        }
        // New elements win over existing ones with the same id. The existing copy is dropped, and
        // any changes made to it locally are lost.
        val commentsIds = newComments.map { it.id }
        val comments = newComments.toMutableList()
        items.forEach {
            // The post element is kept whatever its id.
            if (it !is CommentsScreenElement.PostElement) {
                if (!commentsIds.contains(it.id)) {
                    comments.add(it)
                }
            } else {
                comments.add(it)
            }
        }
        // Only elements added by this method are top-level loaders, one at most per merge, so
        // removing the first one clears it.
        val previousNav = comments.firstOrNull { it is CommentsScreenElement.LoadPreviousElements }
        if (previousNav != null) {
            comments.remove(previousNav)
        }

        // A loader is shown only when the incoming response has a cursor. The manager's older
        // cursors play no part here.
        if (commentsReplies.previousPage != null) {
            comments.add(CommentsScreenElement.LoadPreviousElements(commentsReplies.previousPageCount))
        }
        val nextNav = comments.firstOrNull { it is CommentsScreenElement.LoadNextElements }
        if (nextNav != null) {
            comments.remove(nextNav)
        }
        if (commentsReplies.nextPage != null) {
            comments.add(
                CommentsScreenElement.LoadNextElements(
                    commentsReplies.nextPageCount
                )
            )
        }
        // sortBy is stable, so elements with equal sort keys keep their combined order.
        if (comments.size > 1) {
            comments.sortBy { it.getSortKey() }
        }
        // A group whose parent is no longer among the elements is not put back, so its replies and
        // loader drop out of the list.
        replies.forEach { entry ->
            val parentCommentView = comments.firstOrNull {  elem ->
                elem.id == entry.key
            }

            val nextNavigationForTheParent = navigationElements[entry.key] ?: emptyList()
            parentCommentView?.let {
                val indexOnComments = comments.indexOf(it)
                // Replies go back in their previous relative order and are not sorted again here.
                comments.addAll(indexOnComments + 1, entry.value)
                comments.addAll(
                    indexOnComments + 1 + entry.value.size,
                    nextNavigationForTheParent
                )
            }
        }


        // highlightId is passed on from the incoming response so that subscribers can scroll to
        // that comment.
        val newResponse = CommentsElementsResponse(
            elements = comments,
            highlightId = commentsReplies.highlightId
        )
        // All four paging values are replaced, which is why the page builders copy the side they
        // did not fetch.
        listManager.updatePaging(
            newResponse,
            commentsReplies.previousPage,
            commentsReplies.nextPage,
            commentsReplies.nextPageCount,
            commentsReplies.previousPageCount
        )
    }

    /**
     * Merges a page of replies right after its parent. It changes the parent element's reply
     * paging fields in place and leaves the top-level cursors alone.
     */
    internal fun mergeReplies(parent: String, commentsReplies: CommentsElementsResponse) {

        val newComments = commentsReplies.elements
        val response = listManager.getResponse().elements
        val list = response.toMutableList()
        // If no element has the parent id, nothing is merged or published.
        val parentCommentView = response.firstOrNull { it.id == parent } ?: return

        val parentCommentIndex = response.indexOf(parentCommentView)

        // The element with that id must be a CommentV2Element, or this cast throws.
        val parentComment = parentCommentView as CommentsScreenElement.CommentV2Element

        val comments = response.toMutableList()
        // The parent's old reply loader is removed and replaced below only if the response has a
        // next cursor.
        val nextReply =
            list.firstOrNull { it is CommentsScreenElement.LoadNextReplies && it.commentId == parent }
        if (nextReply != null) {
            comments.remove(nextReply)
        }
        val replies =
            list.filter { it is CommentsScreenElement.CommentV2Element && it.comment.replyToId == parent }
                .toMutableList()
        // Existing replies win over incoming ones with the same id, the reverse of mergeComments.
        val replyIds = replies.map { it.id }
        comments.removeAll(replies)

        // Replies are taken out and put back right after the parent. Because they and the loader
        // sit after the parent, the index read before the removal still holds.
        newComments.forEach {
            if (!replyIds.contains(it.id)) {
                replies.add(it)
            }
        }
        val nextPage = commentsReplies.nextPage
        if (nextPage != null) {
            (replies.add(
                CommentsScreenElement.LoadNextReplies(
                    commentsReplies.nextPageCount,
                    nextPage, parent
                )
            ))
        }
        // The loader is sorted together with the replies, so its position depends on its sort key.
        if (replies.size > 1) {
            replies.sortBy { it.getSortKey() }
        }
        // The parent element is shared with the previous list, so these writes change that object
        // as well as the new list.
        parentComment.prevPageCount = commentsReplies.previousPageCount
        parentComment.prevPage = commentsReplies.previousPage
        // Loading no older cursor means all replies are loaded.
        parentComment.allRepliesLoaded = parentComment.prevPage == null

        // The parent index comes from the unchanged list; the removals above sit after it, so the
        // index still points at the parent.
        comments.addAll(parentCommentIndex + 1, replies)
        val remaining = parentComment.comment.commentMetadata.repliesCount -
            replies.count { it is CommentsScreenElement.CommentV2Element }
        // The value is capped at 10, the replies page size. Example: a repliesCount of 25 with 12
        // loaded replies gives 13, stored as 10.
        parentComment.nextPageRepliesCount = if (remaining < 10) remaining else 10

        listManager.setResponse(
            CommentsElementsResponse(
                elements = comments,
                highlightId = commentsReplies.highlightId
            )
        )
    }


    /**
     * Waits for the first message on the comment's channel, then refetches the comment so it
     * includes the uploaded asset.
     */
    fun onAssetUploaded(comment: CommentV2): Single<CommentV2> {
        val commentId = comment.id
        // commentMetadata.reply is used as the converter's boolean argument.
        val hasAttachments = comment.commentMetadata.reply

        // Waits for the first event on the comment's channel, then reloads the comment
        val refreshEvent =
            pubNubClient.observeChannel(PubNubClient.ChannelName.Value("comments.${commentId}"))
        // If the channel completes before any message, firstOrError fails the Single and no
        // refetch happens.
        return refreshEvent.take(1).firstOrError().flatMap {
            commentsService.getComment(commentId)
                .map {
                    commentsV2Converter.toCommentV2(it.comment, hasAttachments)

                }
        }
    }

    fun getErrorSubjectStream(): PublishSubject<Throwable> {
        return this.errorSubject
    }


    /**
     * Makes a one-element response with no cursors. Merging it clears the top-level cursors until
     * the comments emission sets them.
     */
    fun postToCommentsElementsResponse(single: Single<WallPost>): Single<CommentsElementsResponse> {
        return single.map {
            CommentsElementsResponse(elements = mutableListOf(CommentsScreenElement.PostElement(it)))
        }
    }

    /**
     * Uses the same steps as toCommentsElementsResponse: like flags, conversion, badges, and an
     * empty result for null.
     */
    private fun repliesToCommentsElements(dto: CommentsResponseDto?): CommentsElementsResponse {
        if (dto != null) {
            setCommentLikeList(dto.commentsOrReplies)
            val response = commentsV2Converter.toCommentsResponse(dto)
            attachBadges(response.comments)
            return CommentsElementsResponse(response.comments.map {
                CommentsScreenElement.CommentV2Element(it)
            }.toMutableList())
        }
        return CommentsElementsResponse(ArrayList())
    }

    /**
     * For newest-first reply pages, meta.next points to older replies, so it is stored as
     * previousPage. The page behind it is fetched ahead and passed to
     * RepliesPrevPageResponseMapper.
     */
    fun repliesToCommentsElementsResponsePrevPage(single: Single<CommentsResponseDto>): Single<CommentsElementsResponse> {
        return single.flatMap { commentsReplies ->
            val nextPageUrl = commentsReplies.meta?.next
            val response = repliesToCommentsElements(commentsReplies).also {
                // nextPage and its count are left at their defaults, so mergeReplies adds no
                // loader for this page.
                it.previousPage = nextPageUrl
            }

            if (nextPageUrl != null) {
                commentsService.nextPage(nextPageUrl)
                    .map(RepliesPrevPageResponseMapper(response))
            } else {
                Single.just(response)
            }
        }
    }

    /**
     * Sends the report. When flagged is set, it then ignores the comment's author and returns the
     * report only after that succeeds.
     */
    fun reportComment(reportCommentRequest: ReportCommentRequest): Single<Report> {
        val commentId = reportCommentRequest.commentId
        return ReportCommentRequestDto(reportCommentRequest.reason, commentId)
            .let {
                commentsService.reportComment(it.commentId, it)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())

                    .map { commentResponseDto -> commentsConverter.toReport(commentResponseDto.report) }
                    .let { single ->
                        if (reportCommentRequest.flagged) {
                            // If the author or its id is missing, fromCallable returns null, the
                            // Maybe is empty, and the switchIfEmpty fallback id is used.
                            val userId = commentsService.getComment(commentId)
                                .flatMapMaybe { response ->
                                    Maybe.fromCallable<String> { response.comment.author?.id?.toString() }
                                }
                                .switchIfEmpty(Single.just(""))
                            // The author lookup runs only after the report succeeds. If the lookup
                            // or ignoreUser fails, the whole Single fails even though the report
                            // has been sent.
                            single.flatMap { report ->
                                userId.flatMap { id ->
                                    friendRequestsRepository.ignoreUser(id).andThen(Single.just(report))
                                }
                            }
                        } else {
                            single
                        }
                    }
            }
    }

    /**
     * Badges are fetched for all comments in one blocking request on the calling thread and set on
     * each CommentV2 object in place.
     */
    internal fun attachBadges(list: List<CommentV2>) {
        val ids = list.map { it.id.toLong() }
        // An empty list makes no request.
        if (ids.isEmpty()) return

        val badgesResponse = commentsService.getBadges(*ids.toLongArray()).badges
        val badgesMap =
            badgesResponse.associate { it.commentId to it.badges }

        list.forEach {
            // A comment with no entry in the response gets an empty list, so badges from an
            // earlier fetch are cleared.
            it.badges = badgesMap[it.id] ?: emptyList()
        }
    }

    /**
     * Holds the displayed elements and the top-level cursors and counts. setResponse changes only
     * the elements, while updatePaging replaces everything; both publish.
     */
    class CommentsListManager {
        private var response: CommentsElementsResponse = CommentsElementsResponse(elements = ArrayList(), previousPage = null)
        /**
         * Late subscribers miss earlier lists; getResponse returns the current one.
         */
        private val updates: PublishSubject<CommentsElementsResponse> = PublishSubject.create()

        /**
         * These are the top-level cursors only; each reply cursor is kept on its parent element.
         */
        private var previousPage: String? = null
        private var nextPage: String? = null
        private var nextCount: Int = 0
        private var previousCount: Int = 0

        /**
         * Clears the list together with its paging cursors and counts.
         */
        fun reset() {
            // reset publishes nothing, so subscribers keep showing the old list until the next
            // setResponse or updatePaging.
            this.response = CommentsElementsResponse(elements = ArrayList(), previousPage = null)
            this.previousPage = null
            this.nextPage = null
            this.nextCount = 0
            this.previousCount = 0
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
         * The list is stored before it is emitted, so a subscriber reading getResponse during
         * onNext sees the new list.
         */
        fun setResponse(r: CommentsElementsResponse) {
            this.response = r
            this.updates.onNext(r)
        }

        /**
         * Replaces the list and all paging values at once, then emits; mergeComments is the only
         * caller here.
         */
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
