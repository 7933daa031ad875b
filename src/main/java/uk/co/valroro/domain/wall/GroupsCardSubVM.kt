/*
 * Builds the wall's horizontal group list card from the repository's group stream and turns taps
 * on it into events. The init block subscribes to the group list (work on the io scheduler,
 * results on the main thread), keeps the latest entries, and posts a new list item to wallItems on
 * each emission. It also starts one refresh. Taps come back through groupController into
 * handleEntryClick, which publishes the tapped subgroup id or a footer event. All subscriptions,
 * including those of each list VM built here, share disposables, so the owner must dispose it.
 */
package uk.co.valroro.domain.wall

import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import uk.co.valroro.domain.wall.adapter.WallItem
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.GroupListEntry
import uk.co.valroro.feature.group.domain.GroupsRepository
import uk.co.valroro.feature.group.domain.LayoutType
import uk.co.valroro.widgets.wall.FeedController
import uk.co.valroro.widgets.wall.group.HasScheduledPosts
import uk.co.valroro.widgets.wall.group.HorizontalGroupListWidgetController
import uk.co.valroro.widgets.wall.group.HorizontalGroupListWidgetVM
import uk.co.valroro.widgets.wall.group.item.HorizontalGroupWidgetVM

class GroupsCardSubVM(
    private val groupsRepository: GroupsRepository,
    private val hasScheduledPosts: HasScheduledPosts,
    private val feedController: FeedController,
    private val group: Group?
) {
    private var entries: List<GroupListEntry> = listOf()

    val disposables = CompositeDisposable()

    private val groupController = object : HorizontalGroupListWidgetController {
        override fun onHeaderClicked() {
            headerClicks.onNext(Unit)
        }

        override fun onItemClicked(list: HorizontalGroupListWidgetVM, item: HorizontalGroupWidgetVM) {
            // If the tapped item has no entry in its LiveData yet, the tap is ignored.
            item.entryLiveData.value?.let(this@GroupsCardSubVM::handleEntryClick)
        }
    }

    val wallItems: MutableLiveData<WallItem> = MutableLiveData()

    val immersiveSelections = PublishSubject.create<String>()

    val footerClicks = PublishSubject.create<String>()

    val headerClicks = PublishSubject.create<Unit>()

    /**
     * group is a fixed constructor value, so either every emission posts a card or none does.
     */
    init {
        disposables.add(
            groupsRepository
                .groupsListSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { Timber.w(it, "groupsRepository.groupsListSubject()") },
                    onNext = { groupList ->
                        entries = groupList.items
                        if (group != null && group.isValid) {
                            // A new list VM is built on each emission and joins this class's
                            // disposables, so it is cleared along with them.
                            val groupListVM =
                                HorizontalGroupListWidgetVM(entries, groupController, hasScheduledPosts, disposables)
                            wallItems.value = WallItem.GroupList(groupListVM)
                        }
                    }
                )
        )

        // This first refresh runs even when group is null or invalid, unlike refresh().
        disposables.add(
            groupsRepository
                .refreshGroups()
                .subscribeBy(onError = { Timber.e(it) })
        )
    }

    private fun handleEntryClick(listEntry: GroupListEntry) {
        when (listEntry) {
            is GroupListEntry.GroupItem -> {
                val subgroupId = listEntry.group.id
                // An entry whose group is IMMERSIVE sends its id to immersiveSelections. Any other
                // layout sends the id to the feed's mention events.
                if (listEntry.group.layoutType == LayoutType.IMMERSIVE) {
                    immersiveSelections.onNext(subgroupId)
                } else {
                    feedController.mentionEvents.onNext(subgroupId)
                }
            }
            is GroupListEntry.GroupFooter -> {
                footerClicks.onNext("OPEN SEARCH")
            }
        }
    }

    /**
     * Fresh data does not come back from this call. It arrives through the init subscription,
     * which posts a new card.
     */
    fun refresh() {
        if (group != null && group.isValid) {
            disposables.add(
                groupsRepository
                    .refreshGroups()
                    .subscribeBy(onError = { Timber.e(it) })
            )
        }
    }
}
