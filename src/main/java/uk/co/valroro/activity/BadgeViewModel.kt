package uk.co.valroro.activity

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.wall.WallFragmentV2
import uk.co.valroro.feature.account.domain.ObserveUserNotifications
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.notification.domain.GetActivitiesTotalCount
import uk.co.valroro.feature.startup.domain.StartupRepository

@HiltViewModel
internal class BadgeViewModel @Inject constructor(
    private val getConfiguration: GetConfiguration,
    private val startupRepository: StartupRepository,
    private val observeUserNotifications: ObserveUserNotifications,
    private val getActivitiesTotalCount: GetActivitiesTotalCount,
) : ViewModel() {

  private val disposables = CompositeDisposable()

  /**
   * Written by both the startup stream and the user-notification stream. postValue keeps only the
   * latest value posted before the main thread runs.
   */
  private val messageCountData: MutableLiveData<Int> = MutableLiveData()
  val messageCount: LiveData<Int> = messageCountData

  /**
   * Fed by three sources: startup, user notifications and updateActivitiesTotalCount(). The most
   * recent post wins.
   */
  private val activitiesTotalCountData: MutableLiveData<Int> = MutableLiveData()
  val activitiesTotalCount: LiveData<Int> = activitiesTotalCountData

  private val friendsMessagingEnabledData = MutableLiveData<Boolean>()
  val friendsMessagingEnabled: LiveData<Boolean> = friendsMessagingEnabledData
  /**
   * Until the configuration emits, this holds the default destination (R.id.k4, no arguments).
   * Each later emission replaces it, and the atomic reference makes a write from the stream thread
   * visible to readers on other threads.
   */
  var homeDestination = AtomicReference<Pair<Int, Bundle?>>(R.id.k4 to null)

  init {
    userNotifications()
    observeMessages()
    observeFriendsMessagingEnabled()
    observeHomeNavigation()
  }

  private fun observeFriendsMessagingEnabled() {
    getConfiguration()
        .map(Configuration::friendsMessagingEnabled)
        .subscribeBy(
            onError = { Timber.f(it, "Failed to consume observeFriendsMessagingEnabled()") },
            onNext = friendsMessagingEnabledData::postValue,
        )
        .addTo(disposables)
  }

  /**
   * After an error the stream ends and is only logged, so homeDestination keeps whatever value it
   * last held.
   */
  private fun observeHomeNavigation() {
    getConfiguration()
        .map(Configuration::homeNavigation)
        .map(::homeLandingDestination)
        .doOnNext(homeDestination::set)
        .subscribeBy(
            onError = { Timber.f(it, "Failed to consume loadAppSections()") },
        )
        .addTo(disposables)
  }

  private fun homeLandingDestination(navigation: Configuration.Navigation): Pair<Int, Bundle?> {
    return when (navigation.type) {
      Configuration.Navigation.Type.ONEFEED -> {
        R.id.k4 to WallFragmentV2.createArguments("onefeed")
      }
      Configuration.Navigation.Type.FANWALL,
      Configuration.Navigation.Type.WALL -> R.id.k4 to WallFragmentV2.createArguments(navigation.wallId)
      // Unlike the fallback branch, this passes an empty Bundle rather than null.
      Configuration.Navigation.Type.ARCHIVE -> R.id.g0 to Bundle.EMPTY
      else -> {
        /* other sections fall back to the default destination */
        R.id.k4 to null
      }
    }
  }

  private fun observeMessages() {
    startupRepository.observe()
        .subscribeBy(
            onNext = {
              val messageCount = it.toNotificationCountData().messageCount
              messageCountData.postValue(messageCount)

              val newActivitiesTotalCount = it.newActivitiesTotalCount
              activitiesTotalCountData.postValue(newActivitiesTotalCount)
              Timber.a("observeMessages() messageCount=$messageCount newActivitiesTotalCount=$newActivitiesTotalCount")
            },
            onError = { Timber.f(it, "Failed to consume observeMessages()") },
        )
        .addTo(disposables)
  }

  /**
   * Every call adds another subscription. Each one is held until onCleared().
   */
  fun updateActivitiesTotalCount() {
    getActivitiesTotalCount.fetch()
        .subscribeOn(Schedulers.c())
        .subscribeBy(
            onSuccess = { activitiesTotalCountData.postValue(it) },
            onError = { Timber.f(it, "Failed to consume updateActivitiesTotalCount()") },
        )
        .addTo(disposables)
  }

  private fun userNotifications() {
    observeUserNotifications.invoke()
        .subscribeBy(
            onNext = {
              Timber.a("observeUserNotifications() returns $it")
              messageCountData.postValue(it.messageCount)
              activitiesTotalCountData.postValue(it.activitiesTotalCount)
            },
            onError = { Timber.f(it, "Failed to consume observeUserNotifications()") }
        )
        .addTo(disposables)
  }

  override fun onCleared() {
    disposables.e()
  }
}
