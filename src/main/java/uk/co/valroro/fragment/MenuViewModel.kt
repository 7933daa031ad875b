package uk.co.valroro.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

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

    data class State(
        val sections: List<Configuration.Navigation> = emptyList(),
        val invitationLinkMoreMenuEnabled: Boolean = false,
        val error: Throwable? = null,
        val onError: (() -> Unit)? = null
    )

    private val disposables = CompositeDisposable()
    private val stateLiveData = MutableLiveData<State>()
    val uiState: LiveData<State> = stateLiveData

    init {
        // Monitor configuration and user notifications flows
        configuration()
            .map { configuration ->
                State(
                    sections = configuration.filterNavigation(),
                    invitationLinkMoreMenuEnabled = configuration.invitationLinkMoreMenuEnabled
                )
            }
            .subscribeBy(
                onError = {
                    Timber.e(it, "Failed to load menu items")
                    stateLiveData.postValue(State(error = it, onError = { stateLiveData.postValue(State()) }))
                },
                onNext = stateLiveData::postValue,
            )
            .addTo(disposables)
        // Each emission replaces the whole state with badges recomputed.
        observeUserNotifications()
            .map(::updatedAlertMessage)
            .subscribeBy(
                onError = {
                    Timber.e(it, "Failed to refresh user notification data")
                    stateLiveData.postValue(State(error = it, onError = { stateLiveData.postValue(State()) }))
                },
                onNext = stateLiveData::postValue,
            )
            .addTo(disposables)
    }

    /**
     * 0 gives null (no badge), 7 gives "7", 150 gives "99+".
     */
    fun formatBadgeCount(count: Int) = if (count == 0) null else if (count > 99) "99+" else "$count"

    private fun Configuration.filterNavigation(): List<Configuration.Navigation> =
        navigations.filter {
            // Linked items stay only when the link is non-blank and parses to a known deep-link
            // type; items without a link always stay.
            val canOpenNavigationLink = if (it.hasLink) {
                val link = it.link
                !(link == null || link.isBlank() ||
                    deepLinkArgumentsFactory.parse(link).type == DeepLinkRequestType.UNKNOWN)
            } else true
            // When excludeAlerts is set, the alerts section is dropped too.
            if (excludeAlerts) !it.isAlerts && canOpenNavigationLink else canOpenNavigationLink
        }

    fun trackInviteMenuOpened() {
        analyticsClient.send(InviteLinkMoreMenuItemOpen())
    }

    /**
     * One-shot read: the impression is sent at most once per call, and only when the invite item
     * is enabled.
     */
    fun sendOpenedMenuPage() {
        configuration()
            .take(1)
            .firstElement()
            .map { config -> config.invitationLinkMoreMenuEnabled }
            .subscribeBy(
                onError = { Timber.e(it, "Failed to sendOpenedMenuPage") },
                onSuccess = { isInviteMenuItemEnabled ->
                    if (isInviteMenuItemEnabled) {
                        analyticsClient.send(InviteLinkMoreMenuItemImpression)
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * Starts from the current state so section fields from configuration are kept; before any
     * configuration is applied the list is empty and no badges appear.
     */
    private fun updatedAlertMessage(notifications: UserNotifications): State {
        val counts = notifications.counts
        val state = uiState.value ?: State()
        return state.copy(
            sections = state.sections.map { section ->
                when (section.isAlerts) {
                    // The alerts section takes its count from notifications.alerts, not from the
                    // keyed counts.
                    true -> section.copy(badge = formatBadgeCount(notifications.alerts))
                    else -> {
                        // Sections without an entry in counts get a null badge, clearing any
                        // earlier one.
                        val count = counts[section.key]?.let { formatBadgeCount(it) }
                        section.copy(badge = count)
                    }
                }
            }
        )
    }

    /**
     * Stops both streams and any pending one-shot read.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
