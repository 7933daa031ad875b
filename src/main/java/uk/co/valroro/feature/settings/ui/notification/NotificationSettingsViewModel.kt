/*
 * Holds the notification settings state across configuration changes. It loads the current
 * notification blocks once, when created, and publishes them through statusData. It also owns the
 * disposables that the fragment adds its update requests to.
 */
package uk.co.valroro.feature.settings.ui.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.feature.account.data.NotificationBlocksResponseDto
import uk.co.valroro.feature.account.domain.SettingsRepository
import uk.co.valroro.feature.analytics.AnalyticsClient

@HiltViewModel
class NotificationSettingsViewModel @Inject constructor(
    val settingsRepository: SettingsRepository,
    val analyticsClient: AnalyticsClient
) : ViewModel() {

    val statusData = MutableLiveData<NotificationBlocksResponseDto>()
    val disposables = CompositeDisposable()

    init {

        // Errors are ignored, so statusData stays empty and the switches keep their stored values.
        disposables += settingsRepository.retrieveNotificationBlocks()
            .subscribeBy(
                onSuccess = { notificationStatus ->
                    statusData.value = notificationStatus

                },
                onError = { }
            )
        // Sent once per view model, so recreating the view does not count as a new opening.
        analyticsClient.send(NotificationsSettingsOpened())
    }

    override fun onCleared() {
        // Disposes the load and any update requests the fragment added.
        disposables.clear()
    }
}
