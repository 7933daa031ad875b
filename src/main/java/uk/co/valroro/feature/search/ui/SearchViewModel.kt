/*
 * Turns the text typed into a search box into a screen of result sections, or into suggestions
 * when the text is blank, and publishes it through LiveData. `setQuery` feeds a relay that is
 * debounced by 500 ms and de-duplicated, then merged with the saved query so a restored screen
 * searches once right away. Each value is handled on the main thread: it is saved to the state
 * handle, then a blank query loads suggested hashtags and groups, and any other query zips six
 * searches into one list of page elements. The work for each new query is held in `disposables`,
 * which is cleared first, so subscriptions added for an earlier query stop delivering into `state`
 * and `hashtags`.
 */
package uk.co.valroro.feature.search.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function6
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.invalidateCache
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveAvailableGroups
import uk.co.valroro.feature.group.domain.ObserveGroups
import uk.co.valroro.feature.hashtag.domain.FollowHashTag
import uk.co.valroro.feature.hashtag.domain.GetFollowedHashtags
import uk.co.valroro.feature.hashtag.domain.HashtagItem
import uk.co.valroro.feature.hashtag.domain.SearchHashtags
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.search.analytics.SearchArticleClick
import uk.co.valroro.feature.search.analytics.SearchArticleViewAll
import uk.co.valroro.feature.search.analytics.SearchFoldersViewAll
import uk.co.valroro.feature.search.analytics.SearchHashtagClick
import uk.co.valroro.feature.search.analytics.SearchMemberClick
import uk.co.valroro.feature.search.analytics.SearchMemberViewAll
import uk.co.valroro.feature.search.analytics.SearchOpen
import uk.co.valroro.feature.search.data.NetworkSearchArticles
import uk.co.valroro.feature.search.data.NetworkSearchFolders
import uk.co.valroro.feature.search.data.NetworkSearchGroups
import uk.co.valroro.feature.search.data.NetworkSearchMembers
import uk.co.valroro.feature.search.data.NetworkSearchPosts
import uk.co.valroro.feature.search.ui.component.ArticlePageElementFactory
import uk.co.valroro.feature.search.ui.component.FolderPageElementFactory
import uk.co.valroro.feature.search.ui.component.GroupPageElementFactory
import uk.co.valroro.feature.search.ui.component.HashtagPageElementFactory
import uk.co.valroro.feature.search.ui.component.MemberPageElementFactory
import uk.co.valroro.feature.search.ui.component.PostPageElementFactory
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.androidx.lifecycle.SingleLiveData
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.postEvent
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.resources.R
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Built by Hilt; the six element factories are each created once, with the same color family.
 */
@HiltViewModel
class SearchViewModel @Inject internal constructor(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val searchHashtags: SearchHashtags,
    private val analyticsClient: AnalyticsClient,
    observeGroups: ObserveGroups,
    private val networkSearchGroups: NetworkSearchGroups,
    private val getFollowedHashtags: GetFollowedHashtags,
    private val followHashTag: FollowHashTag,
    private val getConfiguration: GetConfiguration,
    private val searchArticles: NetworkSearchArticles,
    private val searchFolders: NetworkSearchFolders,
    private val searchPosts: NetworkSearchPosts,
    private val networkSearchMembers: NetworkSearchMembers,
    private val observeAvailableGroups: ObserveAvailableGroups,
    postPageElementFactoryFactory: PostPageElementFactory.Factory,
    memberPageElementFactoryFactory: MemberPageElementFactory.Factory,
    hashtagPageElementFactoryFactory: HashtagPageElementFactory.Factory,
    articlePageElementFactoryFactory: ArticlePageElementFactory.Factory,
    folderPageElementFactoryFactory: FolderPageElementFactory.Factory,
    groupPageElementFactoryFactory: GroupPageElementFactory.Factory,
) : ViewModel() {
    /**
     * Colors are read from the application, not an activity, and shared by every row factory
     * below.
     */
    private val postColors = ColorFamily.fromAttributes(application, null)
    private val postElements = postPageElementFactoryFactory.create(postColors)
    private val memberElements = memberPageElementFactoryFactory.create(postColors)
    private val hashtagElements = hashtagPageElementFactoryFactory.create(postColors)
    private val articleElements = articlePageElementFactoryFactory.create(postColors)
    private val folderElements = folderPageElementFactoryFactory.create(postColors)
    private val groupElements = groupPageElementFactoryFactory.create(postColors)

    private val hashtags = MutableLiveData<List<HashtagItem>>()
    private val errorEvents = SingleLiveData<SingleUseEvent<Throwable>>()
    /**
     * Backed by the saved state under ARG_QUERY_KEY with "" as the default, so the last query
     * survives process recreation; `saveQuery` writes through the handle, which also updates this
     * LiveData.
     */
    private val query = savedStateHandle.getLiveData(ARG_QUERY_KEY, "")
    /**
     * Wraps each state in Result so a failed search reaches observers as a failure rather than
     * ending the stream.
     */
    private val state = MutableLiveData<Result<SearchState>>()

    /**
     * Set only from configuration, by `applySearchEnabled`.
     */
    private val searchEnabled = MutableLiveData<Boolean>()

    /**
     * Random per view model instance and sent with every analytics event, tying one screen's
     * events together.
     */
    private val sessionId = UUID.randomUUID().toString()
    private val disposables = CompositeDisposable()
    /**
     * Starts out already disposed, so `onCleared` can dispose it even if it was never replaced.
     */
    private var queryDisposable: Disposable = Disposables.disposed()
    private var pendingDisposable: Disposable = Disposables.disposed()
    /**
     * A relay never terminates and drops values sent before it has a subscriber; here it is
     * subscribed from `init`.
     */
    private val queryRelay = PublishRelay.create<String>()

    /**
     * `query` holds the query value read when the state was built, so it can be null.
     */
    sealed interface SearchState {
        val query: String?

        data class Loading(override val query: String?) : SearchState
        data class Ready(val items: List<PageElement>, override val query: String?) : SearchState
        // Unlike Ready, the items here are the default suggestions shown because the query found
        // nothing.
        data class NoResults(val items: List<PageElement>, override val query: String?) : SearchState
    }

    init {
        observeGroups.invalidateCache()
        // Every configuration emission updates `searchEnabled`; errors are only logged.
        disposables += getConfiguration()
            .subscribeBy(
                onError = ::logError,
                onNext = ::applySearchEnabled,
            )
        trackSearchOpen()
        subscribeToQueryChanges()
    }

    private fun trackSearchOpen() {
        analyticsClient.send(SearchOpen(sessionId))
    }

    private fun subscribeToQueryChanges() {
        // Typed queries are debounced; the saved query is searched once right away.
        queryDisposable = queryRelay
            .debounce(500, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .mergeWith(Observable.just(query.value))
            .doOnNext {
                // Runs on the debounce thread before `saveQuery`, so this Loading state still
                // carries the previous query; for example, typing "cat" after "ca" posts
                // Loading("ca") here and Loading("cat") once the search subscribes. Because
                // distinctUntilChanged sits before the merge, typing the restored query again
                // still searches once more.
                markLoading()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = ::onQueryChangeError,
                onNext = ::onQueryChanged,
            )
    }

    /**
     * An error ends the subscription to the relay, so later `setQuery` calls start no search.
     */
    private fun onQueryChangeError(error: Throwable) {
        Timber.e(error, "Error processing query change")
    }

    private fun logError(error: Throwable) {
        Timber.e(error)
    }

    /**
     * Null is treated as "", which after the debounce shows suggestions.
     */
    fun setQuery(value: String?) {
        queryRelay.accept(value ?: "")
    }

    /**
     * Runs on the main thread, which setting the state handle's LiveData needs; the query is saved
     * first so that Loading, Ready and analytics read the new text.
     */
    private fun onQueryChanged(text: String) {
        saveQuery(text)

        runSearch(text)
    }

    /**
     * Blank includes whitespace only, so "  " shows suggestions instead of calling the search
     * services.
     */
    private fun runSearch(text: String) {
        if (text.isBlank()) {
            onQueryCleared()
        } else {
            onQueryNonEmpty(text)
        }
    }

    private fun saveQuery(value: String) = savedStateHandle.set(ARG_QUERY_KEY, value)

    /**
     * Clearing first disposes any search still in flight, so its results cannot replace the
     * suggestions.
     */
    private fun onQueryCleared() {
        disposables.clear()
        searchDefaultSuggestions()
        loadFollowedHashtags()
    }

    /**
     * The hashtag list is emptied and Loading posted only when the new search subscribes, after
     * the earlier work has been disposed.
     */
    private fun onQueryNonEmpty(text: String) {
        disposables.clear()
        disposables += searchInternal(text)
            .doOnSubscribe {
                clearHashtags()
                markLoading()
            }
            .subscribeBy(
                onError = ::handleStateError,
                onSuccess = ::applyState,
            )
    }

    /**
     * postValue lets this run from any thread.
     */
    private fun markLoading() {
        state.postValue(Result.success(SearchState.Loading(query.value)))
    }

    /**
     * A NoResults state also reloads the followed hashtags, which reach observers through
     * `hashtags`, separately from `state`.
     */
    private fun applyState(state: SearchState) {
        if (state is SearchState.NoResults) {
            loadFollowedHashtags()
        }
        this.state.postValue(Result.success(state))
    }

    private fun handleStateError(error: Throwable) {
        Timber.e(error)
        state.postValue(Result.failure(error))
    }

    /**
     * Only the first configuration is used; if the stream completes without one, firstOrError
     * fails and the error reaches `handleStateError`.
     */
    private fun searchInternal(text: String): Single<SearchState> = getConfiguration()
        .take(1).firstOrError()
        .flatMap { configuration ->
            searchAll(text, configuration)
        }

    /**
     * A blank query gives Ready, not NoResults, even though the items are the same suggestions.
     */
    private fun searchDefaultSuggestions() {
        disposables += defaultSuggestions()
            .doOnSubscribe {
                markLoading()
            }
            .subscribeBy(
                onError = ::handleStateError,
                onSuccess = { pageElements -> publishState(createReady(pageElements)) },
            )
    }

    /**
     * On failure the hashtag list keeps its last value and the error is only logged.
     */
    private fun loadFollowedHashtags() {
        disposables += getFollowedHashtags.fetchFollowedHashtags()
            .subscribeBy(
                onError = ::logError,
                onSuccess = ::postHashtags,
            )
    }

    // Without results, the default suggestions are shown instead.
    private fun resolveResults(result: List<PageElement>): SingleSource<SearchState> = if (result.isEmpty()) {
        // The state's query is read when the suggestions arrive, not when the search started.
        defaultSuggestions()
            .map<SearchState> { pageElements -> SearchState.NoResults(pageElements, query.value) }
    } else {
        Single.just(result)
            .map<SearchState>(::createReady)
    }

    private fun defaultSuggestions(): Single<List<PageElement>> {
        // Hashtags with the highest count come first.
        val hashtagsSingle = searchHashtags.search("")
            .map { items ->
                items.sortedByDescending { it.count }
            }
        // Only the first page of the first emission is used.
        val groupsSingle = observeAvailableGroups()
            .take(1)
            .firstOrError()
            .map { page ->
                page.data
            }

        // Neither source has an error fallback, so a failure in either fails the suggestions and
        // posts a failure state.
        return Single.zip(
            hashtagsSingle,
            groupsSingle,
            BiFunction<List<HashtagItem>, List<Group>, List<PageElement>> { tags, groups ->
                val pageElements = mutableListOf<PageElement>()
                // Empty sections get no header; with 25 tags this gives one header and 20 rows,
                // while groups are not capped.
                if (tags.isNotEmpty()) {
                    pageElements += hashtagElements.createHeaderRow(
                        title = R.string.search_suggested_hashtags,
                        showCta = { false },
                    )
                    pageElements += tags.take(SUGGESTION_LIMIT).map { item ->
                        hashtagElements.createHashtagRow(item, showIcon = true)
                    }
                }
                if (groups.isNotEmpty()) {
                    pageElements += groupElements.createHeaderRow(
                        title = R.string.search_suggested_groups,
                        showCta = { false },
                    )
                    pageElements += groups.map { group ->
                        groupElements.createGroupRow(group)
                    }
                }
                pageElements
            },
        )
    }

    /**
     * All searches except posts turn an error into an empty list, so one failing service only
     * drops its section; a failing post search fails the whole zip. A source turned off in
     * configuration is not requested at all.
     */
    private fun searchAll(text: String, configuration: Configuration): Single<SearchState> {
        val friendResults: Single<List<Friend>> = networkSearchMembers
            .searchPeople(text, page = 1)
            .map { it.data }
            .onErrorReturn { emptyList() }
        val hashtagResults: Single<List<HashtagItem>> = searchHashtags.search(text)
            .onErrorReturn { emptyList() }
        val articleResults: Single<List<Asset.Article>> = searchArticles
            .searchArticles(text, pageNumber = 1)
            .map { it.data }
            .onErrorReturn { emptyList() }
        // Passed on to `buildPageElements` as well, so posts are shown only while the flag is on.
        val isPostsSearchEnabled = configuration.postsSearchEnabled
        val groupResults: Single<List<Group>> = networkSearchGroups.search(text)
            .onErrorReturn { emptyList() }
        val postResults: Single<List<Post>> = if (isPostsSearchEnabled) {
            searchPosts.searchPosts(text, page = 1).map { it.data }
        } else {
            Single.just(emptyList())
        }
        val folderResults: Single<List<Folder>> = if (configuration.folderSearchEnabled) {
            searchFolders.search(text, page = 1).map { it.data }.onErrorReturn { emptyList() }
        } else {
            Single.just(emptyList())
        }

        // The zip's argument order differs from that of `buildPageElements`; the lambda's
        // parameter names map one to the other.
        return Single.zip(
            postResults,
            groupResults,
            friendResults,
            hashtagResults,
            articleResults,
            folderResults,
            Function6<List<Post>, List<Group>, List<Friend>, List<HashtagItem>, List<Asset.Article>, List<Folder>, List<PageElement>> { posts, groups, friends, hashtagItems, assets, folders ->
                buildPageElements(isPostsSearchEnabled, posts, folders, groups, friends, assets, hashtagItems)
            },
        )
            .flatMap(::resolveResults)
    }

    // Each section previews at most PREVIEW_LIMIT rows; its header offers more when there are extra results.
    private fun buildPageElements(
        isPostSearchEnabled: Boolean,
        posts: List<Post>,
        folders: List<Folder>,
        groups: List<Group>,
        friends: List<Friend>,
        assets: List<Asset.Article>,
        hashtagItems: List<HashtagItem>,
    ): List<PageElement> {
        // Sections appear in the order posts, folders, groups, members, articles, hashtags; for
        // example 5 groups give a header whose lambda returns true plus 3 rows, while exactly 3
        // members give a label row whose lambda returns false.
        val pageElements = mutableListOf<PageElement>()

        if (isPostSearchEnabled && posts.isNotEmpty()) {
            pageElements += postElements.createHeaderRow {
                posts.size > PREVIEW_LIMIT
            }
            pageElements += posts.take(PREVIEW_LIMIT)
                .map { post -> postElements.createPostRow(post) }
        }
        if (folders.isNotEmpty()) {
            pageElements += folderElements.createHeaderRow {
                folders.size > PREVIEW_LIMIT
            }
            pageElements += folders.take(PREVIEW_LIMIT)
                .map { folder -> folderElements.createFolderRow(folder) }
        }
        if (groups.isNotEmpty()) {
            pageElements += groupElements.createHeaderRow {
                groups.size > PREVIEW_LIMIT
            }
            pageElements += groups.take(PREVIEW_LIMIT)
                .map { group -> groupElements.createGroupRow(group) }
        }
        if (friends.isNotEmpty()) {
            // Members get a label row rather than the header row used by the other sections.
            pageElements += memberElements.createLabelRow {
                friends.size > PREVIEW_LIMIT
            }
            pageElements += friends.take(PREVIEW_LIMIT)
                .map { friend -> memberElements.createMemberRow(friend) }
        }
        if (assets.isNotEmpty()) {
            pageElements += articleElements.createHeaderRow {
                assets.size > PREVIEW_LIMIT
            }
            pageElements += assets.take(PREVIEW_LIMIT)
                .map { article -> articleElements.createArticleRow(article) }
        }
        if (hashtagItems.isNotEmpty()) {
            pageElements += hashtagElements.createHeaderRow {
                hashtagItems.size > PREVIEW_LIMIT
            }
            pageElements += hashtagItems.take(PREVIEW_LIMIT).map { hashtag ->
                hashtagElements.createHashtagRow(hashtag, showIcon = true)
            }
        }

        return pageElements
    }

    /**
     * Reads `query.value` when called.
     */
    private fun createReady(list: List<PageElement>) = SearchState.Ready(list, query.value)

    private fun publishState(state: SearchState) {
        this.state.postValue(Result.success(state))
    }

    /**
     * The list is read before the request, and on success the item is removed from that copy, so
     * any list posted while the request was running is replaced.
     */
    fun unfollowHashtag(item: HashtagItem) {
        val hashtagsList = hashtags.value.orEmpty()
        this.disposables += this.followHashTag.api.unfollowHashTag(item.text)
            .subscribeBy(
                onError = ::onUnfollowFailure,
                onComplete = { updateLists(item, hashtagsList) }
            )
    }

    private fun updateLists(
        item: HashtagItem,
        hashtagsList: List<HashtagItem>
    ) {
        removeHashtag(hashtagsList, item)
    }

    private fun onUnfollowFailure(error: Throwable) {
        emitErrorEvent(error)
    }

    private fun clearHashtags() = postHashtags(emptyList())

    private fun postHashtags(hashtags: List<HashtagItem>) {
        this.hashtags.postValue(hashtags)
    }

    /**
     * indexOf matches by equality and only the first match is removed; when nothing matches, the
     * same list is posted again.
     */
    private fun removeHashtag(hashtagsList: List<HashtagItem>, item: HashtagItem) {
        val index = hashtagsList.indexOf(item)

        val modifiedList = if (index != -1) {
            hashtagsList.toMutableList().apply { removeAt(index) }
        } else {
            hashtagsList
        }

        hashtags.postValue(modifiedList)
    }

    private fun emitErrorEvent(error: Throwable) {
        errorEvents.postEvent(error)
    }

    /**
     * A null query is sent as "null" by toString.
     */
    fun trackArticleViewAll() {
        analyticsClient.send(
            SearchArticleViewAll(
                session = sessionId,
                query = query.value.toString()
            )
        )
    }

    fun trackArticleClick(articleId: String) {
        analyticsClient.send(
            SearchArticleClick(
                session = sessionId,
                query = query.value.toString(),
                articleId = articleId
            )
        )
    }

    fun trackMemberViewAll() {
        analyticsClient.send(
            SearchMemberViewAll(
                session = sessionId,
                query = query.value.toString()
            )
        )
    }

    fun trackMemberClick(id: String) {
        analyticsClient.send(
            SearchMemberClick(
                session = sessionId,
                query = query.value.toString(),
                userId = id
            )
        )
    }

    fun trackFoldersViewAll() {
        analyticsClient.send(
            SearchFoldersViewAll(
                session = sessionId,
                query = query.value.toString()
            )
        )
    }

    fun trackHashtagClick(tag: String) {
        analyticsClient.send(
            SearchHashtagClick(
                session = sessionId,
                query = query.value.toString(),
                hashtag = tag
            )
        )
    }

    /**
     * Ends every subscription held in `disposables` and the query pipeline when the view model
     * goes away.
     */
    override fun onCleared() {
        disposables.clear()
        queryDisposable.dispose()
        pendingDisposable.dispose()
    }

    /**
     * Skips the relay and debounce and does not save the query; a null query runs as "" and shows
     * suggestions.
     */
    fun retrySearch() = runSearch(query.value.orEmpty())

    /**
     * Only the posts flag is exposed; the folder flag is read per search in `searchAll`.
     */
    private fun applySearchEnabled(configuration: Configuration) {
        searchEnabled.postValue(configuration.postsSearchEnabled)
    }

    /**
     * Setting this LiveData writes to the saved state but does not go through the relay, so it
     * starts no search.
     */
    fun getQueryLiveData(): MutableLiveData<String> = query

    fun getSearchState(): MutableLiveData<Result<SearchState>> = state

    fun getSessionId(): String = sessionId

    fun getErrorEvents(): SingleLiveData<SingleUseEvent<Throwable>> = errorEvents

    fun getSearchEnabled(): MutableLiveData<Boolean> = searchEnabled

    fun getHashtagsLiveData(): MutableLiveData<List<HashtagItem>> = hashtags

    companion object {
        /**
         * Rows shown per section in results before its header's lambda reports that there are
         * more.
         */
        private const val PREVIEW_LIMIT = 3
        /**
         * Most suggested hashtags shown for a blank query.
         */
        private const val SUGGESTION_LIMIT = 20
        /**
         * Key under which the query is stored in SavedStateHandle.
         */
        const val ARG_QUERY_KEY = "ARG_QUERY"
    }
}
