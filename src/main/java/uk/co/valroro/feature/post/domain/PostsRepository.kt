/*
 * Loads posts through Retrofit, marks each post with the account's likes and poll votes, attaches
 * the current paywall and converts the posts into Post models. List loads go through
 * subscribeToPosts. The response DTO passes through loadPostsLikesVotes, which changes it in
 * place, then through attachPaywall, and the resulting page replaces or extends an
 * EndlessListManager. postsListManager and errorSubject are the shared state that observePosts and
 * observeErrors expose, and failures from every list load land in both. Single-post calls such as
 * getPostById, likePost and unlikePost return a Single instead of publishing to the list. loadWall
 * with a positive maxPages collects several pages in a temporary manager and publishes them to the
 * main list in one step.
 */
package uk.co.valroro.feature.post.domain

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.list.EndlessListManager
import uk.co.valroro.disciple.core.kernel.list.EndlessListManagerImpl
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.like.data.LikeApi
import uk.co.valroro.feature.like.data.LikesResponseDto
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.mapBillingErrors
import uk.co.valroro.feature.post.data.PostDto
import uk.co.valroro.feature.post.data.PostResponseDto
import uk.co.valroro.feature.post.data.PostsResponseDto
import uk.co.valroro.feature.post.data.PostsServiceRetrofit
import uk.co.valroro.feature.post.data.VotesResponseDto
import retrofit2.Retrofit
import javax.inject.Inject

class PostsRepository @Inject constructor(
    retrofit: Retrofit,
    private val postsRepositoryV2Impl: PostsRepositoryV2,
    private val postUploadedRepository: PostUploadedRepository,
    private val getPaywall: GetPaywall,
    private val postsConverter: PostsConverter
) {

    /**
     * Both service interfaces come from the same Retrofit instance, so they share its base URL and
     * client setup.
     */
    private val postsService: PostsServiceRetrofit = retrofit.create(PostsServiceRetrofit::class.java)
    private val likeApi: LikeApi = retrofit.create(LikeApi::class.java)

    /**
     * The main list: observePosts exposes it, and the error branch of subscribeToPosts marks it
     * even when a different manager was passed in.
     */
    private val postsListManager: EndlessListManager<Post> = EndlessListManagerImpl()
    /**
     * A PublishSubject keeps nothing, so errors emitted before anyone subscribes are lost.
     */
    private val errorSubject = PublishSubject.create<BasicError>()

    /**
     * A null next page URL means the server reported no more pages.
     */
    fun hasNextPage(): Boolean = postsListManager.nextPage != null

    fun observePosts(): Observable<EndlessList<Post>> {
        return postsListManager.eventSubject
    }

    fun observeErrors(): Observable<BasicError> {
        return errorSubject
    }

    fun loadWall(
        wall: String,
        sortType: SortType, maxPages: Int
    ): Disposable {
        // A positive maxPages selects the multi-page gathering path. Otherwise one page replaces
        // the main list, and the wall name and sort type let a RECENT load merge locally uploaded
        // posts for that wall.
        return if (maxPages > 0) {
            loadWallPosts(wall, sortType.value, maxPages)
        } else {
            subscribeToPosts(
                postsService.getWallPosts(wall, sortType.value),
                loadNextPage = false,
                groupName = wall,
                sortType = sortType
            )
        }
    }

    private fun loadWallPosts(
        wall: String,
        sortType: String,
        maxPages: Int
    ): Disposable {

        // Pages collect here so that observers of the main list do not see each partial page.
        val wallPostsManager = EndlessListManagerImpl<Post>()

        // The main list shows loading for the whole gathering run, until the final
        // replaceWithPage or a failed page request ends it.
        postsListManager.startLoading()
        // The first page replaces the temporary manager's contents; it does not set groupName, so
        // no uploaded posts are merged on this path.
        val disposable = subscribeToPosts(
            postsService.getWallPosts(wall, sortType),
            loadNextPage = false,
            manager = wallPostsManager
        )

        // Disposing the returned Disposable also disposes the first-page request.
        return wallPostsManager.eventSubject
            .doOnDispose { disposable.dispose() }
            .subscribeBy(
                onNext = { onWallPageReady(maxPages, wallPostsManager, it) },
                onError = { reportWallError(it) }
            )
    }

    // Keeps fetching pages until enough items are collected, then publishes them to the main list.
    private fun onWallPageReady(
        maxPages: Int,
        wallPostsManager: EndlessListManagerImpl<Post>,
        it: EndlessList<Post>
    ) {
        // Events other than Ready are ignored here, so only a completed page moves the gathering
        // forward.
        if (it is EndlessList.Ready) {
            // maxPages is compared with the number of items, not pages. With maxPages 30 and 20
            // items per page, the first Ready (20 items) triggers another fetch, and the second
            // (40 items) publishes all 40 items with the stored next URL. A missing next page
            // publishes whatever was collected.
            if (it.items.size < maxPages
                && wallPostsManager.nextPage != null
            ) {
                // The appended page makes wallPostsManager emit again, which calls this method
                // once more.
                loadNextPage(wallPostsManager)
            } else {
                postsListManager.replaceWithPage(
                    wallPostsManager.nextPage,
                    it.items
                )
            }
        }
    }

    /**
     * Only failures of the temporary manager's event stream come here; failed page requests are
     * reported by subscribeToPosts.
     */
    private fun reportWallError(error: Throwable) {
        errorSubject.onNext(BasicError(error))
    }

    fun getPostById(postId: String): Single<Post> = getPost(postId)

    /**
     * The post is fetched on the io scheduler, then the paywall is loaded, then the single post's
     * likes and votes are attached before conversion.
     */
    private fun getPost(postId: String): Single<Post> {
        return postsService
            .getPost(postId)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .flatMap { dto ->
                getPaywall.mapBillingErrors()
                    .flatMap { paywall ->
                        loadSinglePost(dto, paywall)
                    }
            }
    }

    /**
     * The single DTO is wrapped in a list to reuse the collect helpers. The votes request is
     * subscribed only after the likes request succeeds, both change postDto in place, and either
     * failure fails the whole Single.
     */
    private fun loadSinglePost(response: PostResponseDto, paywall: Paywall): Single<Post> {
        val postDto = response.post
        val posts = listOf(postDto)
        val questionIds = posts.collectQuestionIds()
        val loadLikes = postDto.attachAccountLikes(posts.collectLikeIds())
        val loadVotes = postDto.attachPollVotes(questionIds)
        return loadLikes.flatMap {
            loadVotes.flatMap { postDto.toPost(paywall) }
        }
    }

    /**
     * Appends the main list's next page rather than reloading the first one; when there is no next
     * page nothing is requested.
     */
    fun refreshPosts(): Disposable {
        return loadNextPage(postsListManager)
    }

    /**
     * With no next page URL, it returns an already disposed Disposable without starting loading or
     * making a request.
     */
    fun loadNextPage(endlessManager: EndlessListManager<Post>): Disposable {
        val nextPageUrl = endlessManager.nextPage
        return if (nextPageUrl != null) {
            endlessManager.startLoading()
            subscribeToPosts(postsService.nextPage(nextPageUrl), loadNextPage = true, manager = endlessManager)
        } else {
            Disposables.disposed()
        }
    }

    fun observeUploads(): Observable<String> {
        return postUploadedRepository.postIds
    }

    /**
     * After the like request completes, the post is fetched again and liked is forced to true on
     * the result, whatever the refetched post reports.
     */
    fun likePost(postId: String): Single<Post> {
        return postsService
            .createLike("posts", postId, "")
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .andThen(getPostById(postId)
                .map { p -> p.markSelected() }
            )
    }

    /**
     * Same flow as likePost, except liked is forced to false.
     */
    fun unlikePost(postId: String): Single<Post> {
        return postsService
            .deleteLike("posts", postId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .andThen(getPostById(postId)
                .map { post -> post.clearSelected() }
            )
    }

    /**
     * Hashtag results replace the main list's contents, and no uploaded posts are merged.
     */
    fun loadHashtagPosts(text: String): Disposable {
        return subscribeToPosts(
            postsService.getPostsWithHashtag(text),
            loadNextPage = false
        )
    }

    fun getShareLink(postId: String): Single<ShareLink> {
        return postsService
            .getShareLink(postId, "")
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { postsConverter.toShareLink(it.postShareLink) }
    }

    /**
     * Failures are reported through errorSubject and end the main list's loading with an error
     * state, never through the returned Disposable.
     * loadNextPage true appends to the manager, and false replaces its contents.
     */
    private fun subscribeToPosts(
        postsSingle: Single<PostsResponseDto>,
        loadNextPage: Boolean,
        manager: EndlessListManager<Post> = postsListManager,
        groupName: String? = null,
        sortType: SortType? = null,
        author: String? = null,
        prependUploadedPost: Boolean = false
    ): Disposable {

        // Likes and votes are marked on the DTOs before attachPaywall converts them, so the
        // conversion sees the updated liked and voted flags.
        return postsSingle
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .flatMap(this::loadPostsLikesVotes)
            .flatMap { it.attachPaywall() }
            .subscribeBy(
                onError = {
                    postsListManager.showError(null, null, it)
                    reportError(it)
                },
                onSuccess = { postResponse ->
                    val postItems = when {
                        // Only the first matching branch applies: the group merge needs both a
                        // group name and RECENT sort, the author merge comes next, and prepending
                        // uploads is the fallback.
                        groupName != null && sortType == SortType.RECENT -> {
                            postUploadedRepository.getPostsByGroup(
                                groupName,
                                postResponse.posts
                            )
                        }
                        author != null -> postUploadedRepository.getPostsByAuthor(
                            author,
                            postResponse.posts
                        )
                        prependUploadedPost -> postUploadedRepository.prependUploaded(
                            postResponse.posts
                        )
                        else -> postResponse.posts
                    }
                    if (loadNextPage) {
                        manager.loadWithNextPage(
                            postResponse.nextPage,
                            postItems
                        )
                    } else {
                        manager.replaceWithPage(
                            postResponse.nextPage,
                            postItems
                        )
                    }
                }
            )
    }

    /**
     * A null posts list counts as empty, and each lookup whose id list is empty skips its network
     * request and passes the response through unchanged.
     */
    private fun loadPostsLikesVotes(
        postsResponse: PostsResponseDto
    ): SingleSource<PostsResponseDto> {
        val posts = postsResponse.posts.orEmpty()
        val questionIds = posts.collectQuestionIds()
        val likeIds = posts.collectLikeIds()

        val loadLikes: Single<PostsResponseDto> = if (likeIds.isEmpty()) {
            Single.just(postsResponse)
        } else {
            likeApi
                .getAccountLikes("Post", *likeIds.toLongArray())
                .map { postsResponse.markLikedPosts(it) }
        }
        val loadVotes: Single<PostsResponseDto> = if (questionIds.isEmpty()) {
            Single.just(postsResponse)
        } else {
            postsService
                .getPollVotes(questionIds)
                .map { postsResponse.markVotedPosts(it) }
        }
        // loadVotes is subscribed only after loadLikes succeeds. Both mark the same response
        // object, so the emitted DTO carries both sets of flags, and either failure fails the page
        // load.
        return loadLikes.flatMap { loadVotes }
    }

    private fun PostsResponseDto.markVotedPosts(votes: VotesResponseDto): PostsResponseDto {
        // Vote ids go into a hash set so that each question lookup costs constant time; matching
        // questions are changed in place.
        val votedIds = votes.votes.map { it.questionId }.toHashSet()
        posts
            .orEmpty()
            .map { it.poll?.questions.orEmpty() }
            .flatten()
            .forEach { question ->
                if (votedIds.contains(question.id)) {
                    question.markVoted()
                }
            }
        return this
    }

    private fun PostsResponseDto.markLikedPosts(likes: LikesResponseDto): PostsResponseDto {
        val posts = this.posts
        val likedIds = likes.likes.map { it.likeableId }.toHashSet()
        posts.orEmpty()
            .forEach { post ->
                if (likedIds.contains(post.id.toString())) {
                    post.liked = true
                }
            }
        return this
    }

    private fun reportError(error: Throwable) {
        errorSubject.onNext(
            BasicError(error)
        )
    }

    private fun PostsResponseDto.attachPaywall(): Single<PostsResponse> {
        // The paywall is requested again for every page, and its billing errors are mapped by
        // mapBillingErrors before conversion.
        return getPaywall.mapBillingErrors()
            .map { paywall ->
                toPostsResponse(paywall)
            }
    }

    private fun PostsResponseDto.toPostsResponse(paywall: Paywall): PostsResponse {

        // A null posts list gives an empty page, and a missing meta leaves nextPage null, which
        // ends paging.
        return (posts ?: emptyList())
            .map { postDto ->
                postsConverter.toPost(postDto, paywall)
            }
            .toMutableList()
            .let { posts ->
                PostsResponse(
                    posts = posts,
                    nextPage = meta?.next
                )
            }
    }

    /**
     * Collects the posts' own ids and drops nulls; for example, ids 5, null, 9 give [5, 9].
     */
    private fun List<PostDto>.collectLikeIds(): List<Long> {
        return asSequence()
            .mapNotNull {
                it.id
            }
            .toList()
    }

    /**
     * Posts without a poll and questions without an id are skipped, and duplicate ids are kept in
     * order.
     */
    private fun List<PostDto>.collectQuestionIds(): List<String> {
        val questionIds = ArrayList<String>()
        forEach { post ->
            post.poll?.let { poll ->
                poll.questions.orEmpty().mapNotNullTo(questionIds) { question -> question.id }
            }
        }
        return questionIds
    }

    /**
     * Single-post version of the vote lookup; an empty id list returns the DTO without a request.
     */
    private fun PostDto.attachPollVotes(questionIds: List<String>): Single<PostDto> {
        return if (questionIds.isEmpty()) {
            Single.just(this)
        } else {
            this@PostsRepository
                .postsService
                .getPollVotes(questionIds)
                .map { this.markVotedPost(it) }
        }
    }

    /**
     * Single-post version of the like lookup; an empty id list returns the DTO without a request.
     */
    private fun PostDto.attachAccountLikes(postIds: List<Long>): Single<PostDto> {
        return if (postIds.isEmpty()) {
            Single.just(this)
        } else {
            this@PostsRepository
                .likeApi
                .getAccountLikes("Post", *postIds.toLongArray())
                .map { this.markLikedPost(it) }
        }
    }

    private fun Post.markSelected(): Post {
        // Returns a copy with liked set, so the Post that was fetched is left as it was.
        return copy(liked = true)
    }

    private fun Post.clearSelected(): Post {
        return copy(liked = false)
    }

    /**
     * Changes the DTO's questions in place and returns the same instance so that it can be used
     * inside map.
     */
    private fun PostDto.markVotedPost(votes: VotesResponseDto): PostDto {
        val votedIds = votes.votes.map { it.questionId }.toHashSet()
        poll?.questions
            .orEmpty()
            .forEach { question ->
                if (votedIds.contains(question.id)) {
                    question.markVoted()
                }
            }
        return this
    }

    /**
     * Sets liked only on a match; it never clears a liked flag that is already true.
     */
    private fun PostDto.markLikedPost(likes: LikesResponseDto): PostDto {
        val likedIds = likes.likes.map { it.likeableId }.toHashSet()
        if (likedIds.contains(id.toString())) {
            liked = true
        }
        return this
    }

    /**
     * The value that loadWallPost emits is not used; the Post is built by postsConverter from this
     * DTO, so loadWallPost must succeed before conversion and its failure fails the result.
     */
    private fun PostDto.toPost(paywall: Paywall): Single<Post> {
        return postsRepositoryV2Impl.loadWallPost(this, paywall)
            .map { postsConverter.toPost(this, paywall) }
    }
}
