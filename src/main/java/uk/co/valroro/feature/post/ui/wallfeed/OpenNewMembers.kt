/*
 * Turns a request to open members into navigation to the members directory, first running a
 * data-source update for the two new-member types. It is used as a plain function from
 * OpenMembersData and watches the fragment lifecycle itself: ON_CREATE fetches the Hilt
 * dependencies, invoke picks a branch by type, and ON_DESTROY clears pending subscriptions. Calls
 * must therefore come between those two events.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.member.data.FiltersDataSource
import uk.co.valroro.feature.member.ui.groupInfo.OpenMembersData
import uk.co.valroro.feature.member.ui.list.MembersFragment.MembersType

class OpenNewMembers(
    private val fragment: Fragment
) : (OpenMembersData) -> Unit, LifecycleEventObserver {

    /**
     * Filled only on ON_CREATE; invoking before that throws because the lateinit property is still
     * unset.
     */
    private lateinit var dependencies: Dependencies
    private val disposables = CompositeDisposable()

    init {
        // Registering here needs no extra wiring by the caller; an observer added after creation
        // is still brought up to the current state, so it still receives ON_CREATE.
        fragment.lifecycle.addObserver(this)
    }

    override fun invoke(data: OpenMembersData) {
        openMembers(data)
    }

    private fun openMembers(data: OpenMembersData) {
        // Captured once so the completion callbacks below use the same dependencies that started
        // the call.
        val deps = dependencies
        when (data.type) {
            MembersType.GROUP_NEW -> {
                // With a null id nothing happens at all: no update and no navigation.
                data.id?.let { key ->
                    disposables += deps.filtersDataSource
                        .markNewToGroup(key)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(onError = ::logGroupMembersError, onComplete = { closeAfterGroupLoaded(deps) })
                }
            }

            MembersType.APP_NEW -> {
                disposables += deps.filtersDataSource
                    .refreshFilters()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = ::logCommunityMembersError, onComplete = { closeAfterCommunityLoaded(deps) })
            }
            else -> {
                // Any other type navigates at once, with no update first.
                deps.navigationHandler.openMembersDirectory()
            }
        }
    }

    private fun logGroupMembersError(error: Throwable) {
        Timber.e(error, "Error loading schema with new group members")
    }

    private fun closeAfterGroupLoaded(dependencies: Dependencies) {
        dependencies.navigationHandler.openMembersDirectory()
    }

    private fun logCommunityMembersError(error: Throwable) {
        Timber.e(error, "Error loading schema with new community members")
    }

    private fun closeAfterCommunityLoaded(dependencies: Dependencies) {
        dependencies.navigationHandler.openMembersDirectory()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            dependencies = EntryPoints.get(fragment, Dependencies::class.java)
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Clearing cancels an update still in flight, so its completion cannot navigate after
            // the fragment is gone; a failed update is only logged and never navigates.
            disposables.clear()
        }
    }

    @EntryPoint
    @InstallIn(FragmentComponent::class)
    interface Dependencies {
        val filtersDataSource: FiltersDataSource
        val navigationHandler: INavigationHandler
    }
}
