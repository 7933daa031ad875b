/*
 * Loads the user's notification blocks from SettingsRepository when created and publishes them
 * through a LiveData that the settings fragment observes. updatePreferences sends new blocks to
 * the server. If that request fails, it fetches the server state again and republishes it, so the
 * switches fall back to what the server holds. All subscriptions share one CompositeDisposable,
 * which is cleared when the ViewModel is cleared. Analytics events record the screen opening and
 * changes in system notification status.
 */
package uk.co.valroro.domain.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.feature.account.data.NotificationBlocksDto
import uk.co.valroro.feature.account.data.NotificationBlocksRequestDto
import uk.co.valroro.feature.account.data.NotificationBlocksResponseDto
import uk.co.valroro.feature.account.domain.SettingsRepository
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.settings.notifications.analytics.NotificationsSettingsOpened
import uk.co.valroro.feature.settings.notifications.analytics.NotificationsSettingsStatusChanged

@HiltViewModel
class NotificationSettingsViewModel
    @Inject
    constructor(
        private val settingsRepository: SettingsRepository,
        private val analyticsClient: AnalyticsClient
    ) : ViewModel() {

    // This holds the latest server state and is written only from repository success callbacks.
    private val blocksLiveData = MutableLiveData<NotificationBlocksResponseDto>()
    private val disposables = CompositeDisposable()

    // The mutable type is exposed, but within this document only the ViewModel itself assigns a
    // value.
    fun getBlocksLiveData(): MutableLiveData<NotificationBlocksResponseDto> {
        return blocksLiveData
    }

    fun sendStatusChanged(notificationStatus: Boolean) {
        analyticsClient.send(
            NotificationsSettingsStatusChanged(
                notificationStatus.toString()
            )
        )
    }

    // The load starts once per ViewModel, so it is not repeated when the fragment's view is
    // recreated.
    init {
        settingsRepository.getNotificationBlocks()
            .subscribeBy(
                onError = { },
                onSuccess = { getBlocksLiveData().value = it }
            ).addTo(disposables)

        analyticsClient.send(NotificationsSettingsOpened())
    }

    // When the update fails, the server state is fetched again and pushed into the LiveData. The
    // fragment then applies it with its listener detached, so this reset is not sent back to the
    // server.
    fun updatePreferences(notificationBlocks: NotificationBlocksDto) {
        settingsRepository.updateNotificationBlocks(NotificationBlocksRequestDto(notificationBlocks))
            .subscribeBy(
                onError = {
                    settingsRepository.getNotificationBlocks()
                        .subscribeBy(
                            onError = { },
                            onSuccess = { getBlocksLiveData().value = it }
                        ).addTo(disposables)
                }
            ).addTo(disposables)
    }

    // Clearing the disposables disposes any pending load or update, so their callbacks do not run
    // after the ViewModel is gone.
    override fun onCleared() {
        disposables.clear()
    }
}
