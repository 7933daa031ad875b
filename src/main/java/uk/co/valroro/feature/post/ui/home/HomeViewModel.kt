/*
 * Backs the home screen by exposing three paged lists (upcoming events, recent posts and account
 * groups) and a navigation target derived from app configuration. Each list's Pager gets a new
 * paging source from its injected Provider and is cached in the view model scope, so observers
 * that resubscribe reuse the loaded pages. On creation the view model subscribes to the
 * configuration stream, which resolves the home screen's navigation item, and to the event bus,
 * which forwards in-app events. Both subscriptions share one CompositeDisposable that is cleared
 * in onCleared.
 */
package uk.co.valroro.feature.post.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject
import javax.inject.Provider

import timber.log.Timber

import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.folder.domain.GetHomeScreenFolder
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.post.ui.home.adapter.HomePost
import uk.co.valroro.feature.post.ui.home.source.AccountGroupsPagingSource
import uk.co.valroro.feature.post.ui.home.source.RecentPostsPagingSource
import uk.co.valroro.feature.post.ui.home.source.UpcomingEventsPagingSource
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.postEvent

@HiltViewModel
internal class HomeViewModel @Inject constructor(
    getConfiguration: GetConfiguration,
    eventsProvider: Provider<UpcomingEventsPagingSource>,
    postsProvider: Provider<RecentPostsPagingSource>,
    groupsProvider: Provider<AccountGroupsPagingSource>,
    private val getGroup: GetGroup,
    private val getHomeScreenFolder: GetHomeScreenFolder,
    private val discipleEventBus: DiscipleEventBus,
) : ViewModel() {

    private val configuration = getConfiguration
    private val upcomingEventsProvider = eventsProvider
    private val recentPostsProvider = postsProvider
    private val accountGroupsProvider = groupsProvider

    /**
     * Shared by all three pagers; with Paging's default initial load of three pages, the first
     * load requests 15 items.
     */
    private val pagingConfig = PagingConfig(pageSize = 5)
    private val disposables = CompositeDisposable()
    private val navigationResult = MutableLiveData<Result<Navigation>>()

    val inAppEvents = MutableLiveData<SingleUseEvent<InAppEvent>>()

    /**
     * The factory calls the Provider on every invocation because Paging needs a new PagingSource
     * after each invalidation and cannot reuse an invalidated one.
     */
    val upcomingEvents: LiveData<PagingData<Event>> = Pager(pagingConfig) {
        upcomingEventsProvider.get()
    }.liveData.cachedIn(this)

    val recentPosts: LiveData<PagingData<HomePost>> = Pager(pagingConfig) {
        recentPostsProvider.get()
    }.liveData.cachedIn(this)

    val groups: LiveData<PagingData<uk.co.valroro.feature.group.domain.Group>> = Pager(pagingConfig) {
        accountGroupsProvider.get()
    }.liveData.cachedIn(this)

    val navigation: LiveData<Result<Navigation>> = navigationResult

    init {
        observeNavigation()
        observeInAppEvents()
    }

    /**
     * Only InAppEvent messages pass the type filter, and other bus traffic is ignored.
     */
    private fun observeInAppEvents() {
        discipleEventBus.subject
            .ofType(InAppEvent::class.java)
            .doOnNext { Timber.d("received in app event: $it") }
            .subscribeBy(
                onError = { Timber.e(it, "Error while observing in-app events") },
                onNext = { inAppEvents.postEvent(it) }
            ).addTo(disposables)
    }

    /**
     * Each configuration emission starts a new resolution through flatMapSingle. Any error ends
     * the whole subscription, so the failure stays as the last value. The value setter must run on
     * the main thread, or LiveData throws.
     */
    private fun observeNavigation() {
        configuration()
            .flatMapSingle { prepareNavigation(it) }
            .subscribeBy(
                onError = { navigationResult.value = Result.failure(it) },
                onNext = { navigationResult.value = Result.success(it) },
            )
            .addTo(disposables)
    }

    private fun prepareNavigation(configuration: Configuration): Single<Navigation> =
        configuration.homeScreen.let { screen ->
            when (screen.navigationItem.type) {
                // A null or blank wallId, for example "  ", falls back to OneFeed instead of
                // looking up a group.
                Configuration.Navigation.Type.WALL -> {
                    screen.navigationItem.wallId
                        ?.takeIf { it.isNotBlank() }
                        ?.let { getGroup.getGroup(it).toSingle().map { group -> Navigation.Item.Group(group) } }
                        ?: Single.just(Navigation.Item.OneFeed)
                }
                // Folder loading receives the whole configuration, not only the home screen part.
                Configuration.Navigation.Type.ARCHIVE ->
                    getHomeScreenFolder.load(configuration).map { folder -> Navigation.Item.Folder(folder) }
                else -> Single.just(Navigation.Item.OneFeed)
            }.map { Navigation(homeScreen = screen, item = it) }
        }

    /**
     * Clearing stops both streams so they no longer write into the LiveData of a discarded view
     * model.
     */
    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Pairs the home screen configuration with the item resolved from it, so observers get both in
     * one value.
     */
    data class Navigation(
        val homeScreen: Configuration.HomeScreen,
        val item: Item
    ) {
        sealed interface Item {
            data object OneFeed : Item
            data class Group(val group: uk.co.valroro.feature.group.domain.Group) : Item
            data class Folder(val folder: uk.co.valroro.feature.folder.domain.Folder) : Item
        }
    }
}
