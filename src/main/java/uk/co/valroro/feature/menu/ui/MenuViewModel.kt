/*
 * Builds the menu screen's state from two streams: configuration supplies the navigation items and
 * invite visibility, and user notifications add badge counts to the items last published. Both
 * streams go through publish, which records latestState and then posts to the LiveData, and the
 * notification mapping builds on latestState. So a notification arriving before any configuration
 * maps over an empty list, and a later configuration emission replaces the whole state, badges
 * included. Analytics methods send events on demand, and every subscription is gathered in
 * disposables until onCleared.
 */
package uk.co.valroro.feature.menu.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import timber.log.Timber

import uk.co.valroro.feature.account.domain.ObserveUserNotifications
import uk.co.valroro.feature.account.domain.UserNotifications
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.deeplink.DeepLinkRequestType
import uk.co.valroro.feature.invite.analytics.InviteLinkMoreMenuItemImpression
import uk.co.valroro.feature.invite.analytics.InviteLinkMoreMenuItemOpen

@HiltViewModel
class MenuViewModel @Inject constructor(
    private val configuration: GetConfiguration,
    private val analyticsClient: AnalyticsClient,
    private val deepLinkArgumentsFactory: DeepLinkArgumentsFactory,
    observeUserNotifications: ObserveUserNotifications,
) : ViewModel() {

    /**
     * The defaults describe an empty menu; the error handlers fill only error and pendingAction,
     * so an error state has no items.
     */
    data class State(
        val items: List<Configuration.Navigation> = emptyList(),
        val inviteButtonVisible: Boolean = false,
        val error: Throwable? = null,
        val pendingAction: (() -> Unit)? = null
    )

    /**
     * Holds every subscription made here, including those from sendOpenedMenuPage.
     */
    val disposables = CompositeDisposable()
    val state = MutableLiveData<State>()

    /**
     * Volatile, so a write made while handling one stream is visible when the notification mapping
     * reads it.
     */
    @Volatile
    private var latestState = State()

    /**
     * latestState is set before posting, so the next notification builds on this state even if the
     * LiveData has not yet delivered it.
     */
    private fun publish(newState: State) {
        latestState = newState
        state.postValue(newState)
    }

    /**
     * An error ends this stream in Rx, so the menu keeps the error state until the ViewModel is
     * recreated.
     */
    init {
        // Monitor configuration and user notifications flows
        configuration()
            .map { configuration ->
                State(
                    items = configuration.filterNavigation(),
                    inviteButtonVisible = configuration.invitationLinkMoreMenuEnabled
                )
            }
            .subscribeBy(
                onError = {
                    Timber.e(it, "Failed to load menu items")
                    publish(State(error = it, pendingAction = MenuResetAction(this, 0)))
                },
                onNext = ::publish,
            )
            .addTo(disposables)
        observeUserNotifications()
            .map(::updatedAlertMessage)
            .subscribeBy(
                onError = {
                    Timber.e(it, "Failed to refresh user notification data")
                    publish(State(error = it, pendingAction = MenuResetAction(this, 1)))
                },
                onNext = ::publish,
            )
            .addTo(disposables)
    }

    /**
     * For example, 0 gives null (no badge), 7 gives "7" and 150 gives "99+".
     */
    fun formatBadgeCount(count: Int) = if (count == 0) null else if (count > 99) "99+" else "$count"

    /**
     * Non-deeplink items are always kept; deeplink items are dropped when the url is null or
     * blank, or when the factory resolves it to UNKNOWN.
     */
    private fun Configuration.filterNavigation(): List<Configuration.Navigation> =
        menuItems.filter {
            val canOpenNavigationLink = if (it.isDeeplink) {
                val link = it.url
                !(link == null || link.isBlank() ||
                    deepLinkArgumentsFactory.fromDeepLink(link).type == DeepLinkRequestType.UNKNOWN)
            } else true
            canOpenNavigationLink
        }

    fun trackInviteMenuOpened() {
        analyticsClient.send(InviteLinkMoreMenuItemOpen())
    }

    /**
     * take(1) and firstElement read only the current configuration, so each call sends at most one
     * event.
     */
    fun sendOpenedMenuPage() {
        source()
            .take(1)
            .firstElement()
            .map(OpenedMenuPageMapper())
            .subscribeBy(
                onError = { Timber.e(it, "Failed to sendOpenedMenuPage") },
                onSuccess = MenuViewModelFunction(this, 0)
            )
            .addTo(disposables)
    }

    /**
     * The configuration stream the menu reads; the fragment takes its first value on resume.
     */
    fun source(): Observable<Configuration> = configuration()

    /**
     * The impression is sent only when the invite item is enabled.
     */
    fun onOpenedMenuPage(isInviteMenuItemEnabled: Boolean) {
        if (isInviteMenuItemEnabled) {
            analyticsClient.send(InviteLinkMoreMenuItemImpression)
        }
    }

    /**
     * For example, with counts {wallA: 3}, section wallA gets "3", and the friends section gets
     * its badge from friendRequestsCount.
     */
    private fun updatedAlertMessage(notifications: UserNotifications): State {
        val counts = notifications.unreadPostsCounts
        val state = latestState
        return state.copy(
            items = state.items.map { section ->
                when (section.isFriends) {
                    // The friends section takes its count from the friend requests, not from the
                    // keyed counts.
                    true -> section.copy(alertMessage = formatBadgeCount(notifications.friendRequestsCount))
                    else -> {
                        // A wall with no entry gets null, which clears an earlier badge.
                        val count = counts[section.wallId]?.let { formatBadgeCount(it) }
                        section.copy(alertMessage = count)
                    }
                }
            }
        )
    }

    /**
     * clear disposes both streams and any pending sendOpenedMenuPage subscription.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
