/*
 * Keeps a wall's post items and loading state as LiveData, fed by a posts repository. viewCreated
 * subscribes to the repository's post and error streams. The load methods only start repository
 * requests, and their results reach the list only through that subscription. There, each ready
 * page becomes card items bound to their posts. loadingState gates loadNextPage, which appends a
 * loading placeholder until the next ready page replaces the list. Subscriptions are collected in
 * disposables.
 */
package uk.co.valroro.domain.wall

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.domain.wall.adapter.WallItem
import uk.co.valroro.domain.wall.model.LoadingState
import uk.co.valroro.feature.feed.analytics.FeedType
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.getPaywallSingle
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.domain.SortType
import uk.co.valroro.feature.post.domain.WallPost
import uk.co.valroro.heptic.Heptic
import uk.co.valroro.widgets.wall.FeedController
import uk.co.valroro.widgets.wall.WallWidgetVM
import uk.co.valroro.widgets.wall.bindPost
import uk.co.valroro.widgets.wall.loading.LoadingMorePostWidgetVM

/**
 * group is mutable because loadPosts replaces it, and it drives the feed type and one-feed checks
 * behind isAccountOrFriendView.
 */
class PostsSubVM(
    val application: Application,
    private val getPaywall: GetPaywall,
    private val heptic: Heptic,
    private val postsRepository: PostsRepositoryV2,
    private val feedController: FeedController,
    private val groupKey: String,
    private var group: Group?,
    private val messagePipe: MessagePipe,
    private val wallType: WallType
) {
    val disposables = CompositeDisposable()
    val postsListData = MutableLiveData<List<WallItem>>()
    /**
     * The lambda returns each list unchanged, so observers see exactly what publishPosts supplies.
     */
    val postsList: LiveData<List<WallItem>> = Transformations.a(postsListData) { it }
    /**
     * Starts with no value, and null is not NONE, so loadNextPage does nothing until some state
     * has been set.
     */
    val loadingState = MutableLiveData<LoadingState>()

    fun updatePost(postId: String, postRaw: WallPost) {
        // Only Card items are searched, so an unknown postId or a placeholder id leaves the list
        // untouched.
        val wallItem = getCurrentPosts().filterIsInstance<WallItem.Card>().firstOrNull { it.getId() == postId }
        wallItem?.let {
            it.getWidgetVM()?.bindPost(application, postRaw, isAccountOrFriendView())
        }
    }

    fun updatePostVisibility(isPrivate: Boolean) {
        // The same paywall plans are applied to every card present when the paywall arrives, and
        // cards added later are not updated here.
        val disposable = getPaywallSingle(getPaywall)
            .G(Schedulers.c())
            .B(AndroidSchedulers.mainThread())
            .subscribe({ paywall ->
                getCurrentPosts().filterIsInstance<WallItem.Card>().forEach {
                    it.getWidgetVM().updatePaywallPlans(isPrivate, paywall.getPlans())
                }
            }, { messagePipe.onError(it) })
        disposables.b(disposable)
    }

    fun viewCreated() {
        val postsDisposable = postsRepository.observePosts()
            .subscribeOn(Schedulers.c())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only Ready emissions are handled, and other EndlessList states leave both the
                // list and the loading state as they are.
                when (it) {
                    is EndlessList.Ready -> {
                        // The whole list is replaced with cards only, which drops any placeholder
                        // added by loadNextPage.
                        submitReadyPosts(it)
                        // Resetting to NONE here is what lets loadNextPage run again.
                        setLoadingState(LoadingState.NONE)
                    }
                }
            }, {
                messagePipe.onError(it)
                setLoadingState(LoadingState.NONE)
            })
        disposables.b(postsDisposable)

        val errorsDisposable = postsRepository.observeErrors()
            .subscribeOn(Schedulers.c())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                messagePipe.showError(it)
                setLoadingState(LoadingState.NONE)
            }, {
                // Only a failure of the error stream itself is wrapped in BasicError, while
                // emitted errors are shown as they are.
                messagePipe.showError(BasicError(it))
            })
        disposables.b(errorsDisposable)
    }

    private fun submitReadyPosts(it: EndlessList.Ready<WallPost>) {
        // A new WallWidgetVM is built for every post on each emission, so existing cards are
        // rebuilt rather than merged.
        publishPosts(it.getItems().map {
            val item = WallItem.Card(
                WallWidgetVM(
                    postId = it.getId(),
                    authorId = it.getAuthor().getUserId(),
                    heptic = heptic,
                    feedController = feedController,
                    context = application
                )
            )

            item.getWidgetVM().bindPost(
                context = application,
                post = it,
                isAccountOrFriendView = isAccountOrFriendView()
            )

            item
        }.toMutableList())
    }

    private fun getFeedType(): FeedType {
        // With no group this falls back to GROUP, so a null group never yields HASHTAG.
        return group?.let {
            val feedType = if (it.isHashtagGroup()) FeedType.HASHTAG else FeedType.GROUP
            feedType
        } ?: FeedType.GROUP
    }

    fun loadScheduledPosts() {
        setLoadingState(LoadingState.LOADING)

        // No result is handled here, and the state leaves LOADING only when observePosts emits
        // Ready or an error arrives.
        val disposable = postsRepository.getScheduledPosts()
        disposables.b(disposable)
    }

    private fun isOneFeedGroup() = group?.isOneFeed() ?: false

    fun getCurrentPosts(): List<WallItem> {
        return postsListData.value ?: emptyList()
    }

    fun loadPosts(sortType: SortType, page: Int, group: Group) {
        val groupId: String = group.getGroupId()
        this.group = group

        setLoadingState(LoadingState.LOADING)

        // The order matters: the constructor's groupKey is checked before the passed group, so a
        // hashtag key wins even when that group is one-feed.
        val disposable = when {
            Group.isHashtagKey(groupKey) -> postsRepository.getPostsWithHashtag(groupId)
            group.isOneFeed() -> postsRepository.getOneFeed()
            else -> postsRepository.getPosts(
                groupId = groupId,
                sortType = sortType.getValue(),
                sortUnit = "",
                page = page
            )
        }

        disposables.b(disposable)
    }


    fun loadPostsByAuthor(userId: String) {
        val disposable = postsRepository.getRecentPostsByAuthor(userId = userId)
        disposables.b(disposable)
    }

    fun loadNextPage() {
        // This skips the call while LOADING or LOADING_NEXT_PAGE, or when no page remains, which
        // prevents duplicate fetches.
        if (loadingState.value != LoadingState.NONE || !postsRepository.hasNextPage()) {
            return
        }

        setLoadingState(LoadingState.LOADING_NEXT_PAGE)
        postsRepository.fetchNextPage()

        // Any existing placeholder is removed first, so at most one stays, always at the end.
        publishPosts(getCurrentPosts().filterNot { it is WallItem.LoadingPlaceHolder }
            .toMutableList().apply {
                add(
                    WallItem.LoadingPlaceHolder(
                        LoadingMorePostWidgetVM()
                    )
                )
            })
    }


    fun refreshPost(postId: String) {
        val indexOfPost = getCurrentPosts().indexOfFirst { it.getId() == postId }

        when {
            // Only posts already in the list are refetched, and updatePost rebinds them only if
            // they are cards.
            indexOfPost != -1 -> {
                disposables += postsRepository.getPost(postId)
                    .G(Schedulers.c())
                    .B(AndroidSchedulers.mainThread())
                    .subscribeBy(messagePipe::onError, { wallPost ->
                        updatePost(postId, wallPost)
                    })
            }
        }
    }

    fun removePost(postId: String) {
        // If no card matches, removedPost is null and the filter keeps every item.
        val removedPost = getCurrentPosts().filterIsInstance<WallItem.Card>()
            .firstOrNull { it.getId() == postId }

        publishPosts(getCurrentPosts().filter { post ->
            post != removedPost
        })
    }

    fun publishPosts(newList: List<WallItem>) {
        postsListData.p(newList)
    }

    private fun setLoadingState(newState: LoadingState) {
        loadingState.p(newState)
    }

    fun isAccountOrFriendView(): Boolean {
        // The result is true for one-feed or hashtag groups and for ACCOUNT or FRIEND walls, and
        // it is passed to bindPost for every card.
        return (isOneFeedGroup() || (getFeedType() == FeedType.HASHTAG) ||
                wallType == WallType.ACCOUNT || wallType == WallType.FRIEND)
    }
}
