/*
 * Exposes bottom-navigation badge counts and a messaging flag as LiveData. Rx streams subscribed
 * in init feed these values, and all of those subscriptions are held in one CompositeDisposable
 * that onCleared disposes. Notification counts come from the user-notifications stream, and the
 * first startup signal resets both counts to zero. Activity counts are also posted from outside
 * through the public activities field.
 */
package uk.co.valroro.feature.home.ui.bottomnav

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
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.ObserveStartup
import uk.co.valroro.feature.notification.domain.GetActivitiesTotalCount

@HiltViewModel
class BadgeViewModel @Inject constructor(
    private val getConfiguration: GetConfiguration,
    private val observeStartup: ObserveStartup,
    private val observeUserNotifications: ObserveUserNotifications,
    val getActivitiesTotalCount: GetActivitiesTotalCount
) : ViewModel() {

    /**
     * Public so other classes can add subscriptions here and have them disposed together with this
     * model.
     */
    val disposables = CompositeDisposable()
    private val _notificationsBadge: MutableLiveData<BadgeUpdate> = MutableLiveData()
    val notificationsBadge: LiveData<BadgeUpdate> = _notificationsBadge
    val _activitiesBadge: MutableLiveData<BadgeUpdate> = MutableLiveData()
    val activitiesBadge: LiveData<BadgeUpdate> = _activitiesBadge
    val friendsMessagingEnabled = MutableLiveData<Boolean>()

    init {
        observeUserNotifications()
            .subscribeBy(
                onError = Timber::wtf,
                onNext = {
                    _notificationsBadge.postValue(BadgeUpdate(count = it.totalNotificationsCount))
                }
            )
            .addTo(disposables)

        // take(1) then firstOrError turns the stream into a Single. A stream that completes
        // without emitting reaches onError with NoSuchElementException and is logged.
        observeStartup()
            .take(1)
            .firstOrError()
            .subscribeBy(
                onError = Timber::wtf,
                onSuccess = {
                    _notificationsBadge.postValue(BadgeUpdate(count = 0))
                    _activitiesBadge.postValue(BadgeUpdate(count = 0))
                }
            )
            .addTo(disposables)
        // Each configuration emission is reduced to its messaging flag, which the bottom-nav
        // observer uses to enable or disable the messages item.
        getConfiguration()
            .map(Configuration::friendsMessagingEnabled)
            .subscribeBy(
                onError = Timber::wtf,
                onNext = friendsMessagingEnabled::postValue
            )
            .addTo(disposables)
    }

    override fun onCleared() {
        // Disposes every subscription, including those that other classes added to disposables.
        disposables.dispose()
    }
}
