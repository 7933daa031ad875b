/*
 * Drives the notification centre screen: it loads the activity list into LiveData, marks one
 * activity or all of them as seen or unseen through the domain use cases, and reloads the list
 * after each successful change. It also decides when to show the prompt to turn on notifications,
 * and reports prompt and permission events to analytics. The dismissal time of the prompt lives in
 * the default SharedPreferences. The last known permission state lives in the SavedStateHandle, so
 * trackNotificationsPermissionChange can spot a transition. Every Rx subscription goes into one
 * CompositeDisposable, which is cleared in onCleared.
 */
package uk.co.valroro.feature.notification.ui

import android.app.Application
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.preference.PreferenceManager
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import java.util.concurrent.TimeUnit
import timber.log.Timber
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.notification.analytics.NotificationsPromptAgreed
import uk.co.valroro.feature.notification.analytics.NotificationsPromptEnabled
import uk.co.valroro.feature.notification.analytics.NotificationsPromptNotEnabled
import uk.co.valroro.feature.notification.analytics.NotificationsPromptShown
import uk.co.valroro.feature.notification.analytics.NotificationsPromptSnoozed
import uk.co.valroro.feature.notification.domain.GetNotificationActivities
import uk.co.valroro.feature.notification.domain.MarkActivitySeen
import uk.co.valroro.feature.notification.domain.MarkAllAsRead
import uk.co.valroro.feature.notification.domain.NotificationActivity
import uk.co.valroro.feature.notification.domain.ResetUnreadActivitiesCounter

@HiltViewModel
class NotificationCentreViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val application: Application,
    private val analyticsClient: AnalyticsClient,
    private val getNotificationActivities: GetNotificationActivities,
    private val markAllAsRead: MarkAllAsRead,
    private val resetUnreadActivitiesCounter: ResetUnreadActivitiesCounter,
    private val markActivitySeen: MarkActivitySeen
) : ViewModel() {
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)

    private val disposables = CompositeDisposable()
    private var notificationsEnabled = false

    /**
     * Works as a one-shot event: each MarkAllSeen posted here carries an onConsumed that posts an
     * empty MarkAllSeen, so the observer can clear the event once it has handled it.
     */
    val markAllSeenState = MutableLiveData<MarkAllSeen>()

    val activities = MutableLiveData<List<NotificationActivity>>()

    /**
     * Saving the permission first gives trackNotificationsPermissionChange a baseline, so the
     * first call after the user returns from settings has a state to compare with.
     */
    init {
        saveNotificationsEnabled(areNotificationsEnabled())
        subscribeUnreadCounter()
    }

    private fun areNotificationsEnabled(): Boolean {
        return NotificationManagerCompat.from(application).areNotificationsEnabled()
    }

    /**
     * Sends NotificationsPromptShown each time the result is true, so every call while the prompt
     * is due and notifications are off sends one more event.
     */
    fun shouldShowNotificationsPrompt() : Boolean {
        return (isSettingsPromptDue() && !areNotificationsEnabled()).also {
            if (it) {
                analyticsClient.send(NotificationsPromptShown())
            }
        }
    }

    /**
     * postValue lets the result arrive on whatever thread the use case emits on. On error the
     * failure is only logged and activities keeps its previous list.
     */
    fun loadActivities() {
        val disposable = getNotificationActivities()
            .subscribeBy(
                onError = { throwable -> Timber.e(throwable, "refresh") },
                onSuccess = { result -> activities.postValue(result) })

        disposables += disposable
    }

    /**
     * On success the list is reloaded and a success event is posted. On error only an error event
     * is posted, and the list is not reloaded.
     */
    fun markAllAsSeen() {
        val disposable = markAllAsRead.markAll(true)
            .subscribeBy(
                onComplete = { onMarkAllAsSeenCompleted() },
                onError = { throwable ->
                    onMarkAllAsSeenError(throwable)
                })

        disposables += disposable
    }

    /**
     * Reverses markAllAsSeen with markAll(false) and reloads the list on completion, but it posts
     * no markAllSeenState event.
     */
    fun unMarkAllAsSeen() {
        val disposable = markAllAsRead.markAll(false)
            .subscribeBy(
                onComplete = {
                    loadActivities()
                    Timber.d("unMarkSeenAll completed")
                },
                onError = { throwable ->
                    Timber.e(throwable, "unMarkSeenAll failed")
                })

        disposables += disposable
    }

    private fun onMarkAllAsSeenCompleted() {
        loadActivities()
        markAllSeenState.postValue(MarkAllSeen(success = true, onConsumed = this::resetMarkAllSeenState))
        Timber.d("markAllAsSeen completed")
    }

    private fun onMarkAllAsSeenError(throwable: Throwable) {
        Timber.e(throwable, "markAllAsSeen failed")
        markAllSeenState.postValue(MarkAllSeen(throwable = throwable, onConsumed = this::resetMarkAllSeenState))
    }

    private fun resetMarkAllSeenState() {
        markAllSeenState.postValue(MarkAllSeen())
    }

    /**
     * One activity is marked seen, then the whole list is reloaded.
     */
    fun markSeen(activityId: String) {
        val disposable = markActivitySeen.markSeen(activityId)
            .subscribeBy(
                onComplete = { loadActivities() },
                onError = { throwable -> Timber.e(throwable, "markSeen()") })

        disposables += disposable
    }

    private fun isSettingsPromptDue(): Boolean {
        // Example: after a dismissal 2 days ago, 172,800,000 ms is not greater than 259,200,000
        // ms, so the prompt is not due. Once 3 days and 1 ms have passed, it is due.
        val enoughTimePassed = System.currentTimeMillis() - preferences.getLong(SETTINGS_DISMISSED_KEY, 0L) > DISMISS_INTERVAL_MILLIS

        // A missing key means the prompt was never dismissed, so it is due at once.
        return !preferences.contains(SETTINGS_DISMISSED_KEY) || enoughTimePassed
    }

    private fun saveNotificationsEnabled(enabled: Boolean) {
        notificationsEnabled = enabled
        savedStateHandle[LAST_NOTIFICATIONS_ENABLED_KEY] = enabled
    }

    /**
     * Returns false when no value has been saved under the key.
     */
    private fun getLastNotificationsEnabled() =
        savedStateHandle.get<Boolean>(LAST_NOTIFICATIONS_ENABLED_KEY) ?: false

    /**
     * A change from off to on sends Enabled and a change from on to off sends NotEnabled. No
     * change sends nothing. The current state is then saved, so the same transition is not
     * reported twice.
     */
    fun trackNotificationsPermissionChange() {
        val enabledNow = areNotificationsEnabled()

        if (enabledNow && !getLastNotificationsEnabled()) {
            analyticsClient.send(NotificationsPromptEnabled())
        } else if (!enabledNow && getLastNotificationsEnabled()) {
            analyticsClient.send(NotificationsPromptNotEnabled())
        }
        saveNotificationsEnabled(enabledNow)
    }

    fun trackPromptAgreed() {
        analyticsClient.send(NotificationsPromptAgreed())
    }

    fun trackPromptSnoozed() {
        analyticsClient.send(NotificationsPromptSnoozed())
    }

    /**
     * Stores the current time as the dismissal time, which restarts the three-day interval checked
     * by isSettingsPromptDue.
     */
    fun dismissSettingsPrompt() {
        preferences.edit().putLong(SETTINGS_DISMISSED_KEY, System.currentTimeMillis()).apply()
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Called once from init. The outcome is only logged.
     */
    private fun subscribeUnreadCounter() {
        val disposable = resetUnreadActivitiesCounter.invoke()
            .subscribeBy(
                onComplete = { Timber.d("markSeenAll() succeeds") },
                onError = { t -> Timber.e(t, "markSeenAll()") }
            )

        disposables += disposable
    }

    /**
     * success is true for a completed mark-all, throwable is set for a failure, and both are null
     * for the reset state. The default onConsumed is a no-op.
     */
    data class MarkAllSeen(val success: Boolean? = null, val throwable: Throwable? = null, val onConsumed: (() -> Unit)? = {})

    private companion object {
        // Key of the dismissal timestamp in SharedPreferences.
        const val SETTINGS_DISMISSED_KEY = "KEY_SETTINGS_DISMISSED"

        // Key of the last known permission state in the SavedStateHandle.
        private const val LAST_NOTIFICATIONS_ENABLED_KEY = "lastNotificationsEnabled"

        // How long the notifications prompt stays hidden after being dismissed.
        private val DISMISS_INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(3)
    }
}
