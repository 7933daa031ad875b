/*
 * Builds the "new members" cards for a group wall and, when the configuration allows, an app-wide
 * card for the activity feed, and exposes them as LiveData items. setGroup, first run from init,
 * starts the repository loads. Each result goes into its own MembersCardWidgetVM, which is then
 * wrapped in a WallItem. Both widget VMs share one controller that sends user clicks to the feed
 * controller and member-list opens to membersSubject. The loads are collected in one
 * CompositeDisposable until dispose is called.
 */
package uk.co.valroro.domain.wall

import androidx.lifecycle.MutableLiveData

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

import uk.co.valroro.domain.groupInfo.MemberGroup
import uk.co.valroro.domain.wall.adapter.WallItem
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.GroupsRepository
import uk.co.valroro.widgets.wall.FeedController
import uk.co.valroro.widgets.wall.members.MembersCardWidgetController
import uk.co.valroro.widgets.wall.members.MembersCardWidgetVM
import uk.co.valroro.widgets.wall.members.OpenMembersData

class MembersCardSubVM(private val groupsRepository: GroupsRepository,
                       private val getConfiguration: GetConfiguration,
                       private val memberGroupFactory: MemberGroup.Factory,
                       private val feedController: FeedController,
                       private val groupKey: String,
                       group: Group?) {

    private var group: Group? = group

    private val disposables = CompositeDisposable()

    /**
     * Kept apart from disposables so a later setGroup can cancel just the configuration stream and
     * leave the member loads running.
     */
    private var configurationSubscription: Disposable? = null

    val groupItems = MutableLiveData<WallItem?>()
    val appItems = MutableLiveData<WallItem?>()

    /**
     * As a PublishSubject it only delivers opens that happen after a subscriber attaches; earlier
     * ones are not replayed.
     */
    val membersSubject = PublishSubject.create<OpenMembersData>()

    private val membersComponentController = object : MembersCardWidgetController {
        override fun onUserClicked(userId: String) {
            feedController.onMentionClicked(userId)
        }

        override fun onMembersOpened(data: OpenMembersData) {
            membersSubject.onNext(data)
        }
    }

    /**
     * Both widget VMs get the same groupKey as their auto-open key.
     */
    private val groupMembersVM = MembersCardWidgetVM(controller = membersComponentController, autoOpenGroupKey = groupKey)
    private val appMembersVM = MembersCardWidgetVM(controller = membersComponentController, autoOpenGroupKey = groupKey)

    /**
     * Property initializers run in declaration order, so this block must stay below disposables
     * and both widget VMs, which setGroup uses.
     */
    init {
        setGroup(group)
    }

    private fun loadNewMembers() {
        // The configuration is zipped in only so the load waits for the first configuration; map
        // then drops it. If the configuration stream ends without a value, firstOrError turns that
        // into an error.
        val disposable = groupsRepository.getAppNewMembers()
                .zipWith(getConfiguration()
                        .take(1)
                        .firstOrError()
                ) { newMembers, configuration ->
                    newMembers to configuration
                }
                .map { (newMembers, _) ->
                    memberGroupFactory.createAppNewGroup(newMembers.friends, newMembers.totalCount)
                }
                .subscribeBy(
                        {
                            appItems.n(null)
                            Timber.a.f(it, "Failed to load app new members")
                        },
                        { appGroup ->
                            if (appGroup.cells.isNotEmpty()) {
                                appMembersVM.memberGroup.n(appGroup)
                                appItems.n(WallItem.Members(appMembersVM))
                            }
                        })

        disposables.b(disposable)

    }

    /**
     * Each call that passes the check below starts another group load; loads from earlier calls
     * are not cancelled.
     */
    fun setGroup(group: Group?) {
        this.group = group
        if (group != null && group.showNewMembers) {

            // A null group, or one with showNewMembers false, skips the group card.
            val disposable = groupsRepository.getGroupNewMembers(groupKey)
                    .map { members ->
                        memberGroupFactory.createGroupNewGroup(members.friends, members.totalCount)
                                .copy(groupKey = groupKey)
                    }
                    .subscribeBy({ error ->
                        Timber.a.f(error, "Failed to load group new members")
                        groupItems.n(null)
                    }) { group ->
                        if (group.cells.isNotEmpty()) {
                            groupMembersVM.memberGroup.n(group)
                            groupItems.n(WallItem.Members(groupMembersVM))
                        }
                    }

            disposables.b(disposable)
        }

        // App-wide new members are only loaded for the activity feed when the configuration enables them
        configurationSubscription?.dispose()
        val configurationDisposable = getConfiguration()
                .map(Configuration::newMembersInActivityFeed)
                .subscribeBy(
                        onError = {
                            Timber.a.f(it, "Failed to load configuration")
                        },
                        onNext = {
                            if (group != null && group.isActivityFeed) {
                                if (it) {
                                    loadNewMembers()
                                }
                            }
                        })

        // The configuration subscription from an earlier setGroup call is cancelled above; the
        // rest are released together only by dispose.
        configurationSubscription = configurationDisposable
        disposables.b(configurationDisposable)
    }

    /**
     * Ends every load and the configuration stream; the object is not meant to be reused
     * afterwards.
     */
    fun dispose() {
        disposables.e()
    }
}
