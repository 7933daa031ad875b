/*
 * Logs the user out, wipes local data, then tells the calling activity when this is done. logOut
 * stops playback, observes the shared logOutEvent, and cancels any earlier run. It then starts a
 * pipeline that signs out on the server when an installation exists and clears app data. Finally,
 * on the main thread, it posts the event that triggers the observer.
 */
package uk.co.valroro.application

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy

import java.lang.ref.WeakReference

import javax.inject.Singleton

import timber.log.Timber

import uk.co.valroro.feature.account.data.gcm.Installation
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.folder.ui.player.stopPlaybackService
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.observeEvents
import javax.inject.Inject

@Singleton
class ClearAppDataAndLogout @Inject constructor(
    val clearAppData: ClearAppData,
    val accountRepository: AccountRepository,
    val installation: Installation
) {
    // Gives the object that the log-out observer only holds weakly
    val logOutTarget: (FragmentActivity) -> Any = { it }
    val logOutEvent = MutableLiveData<SingleUseEvent<Unit>>()
    var disposable: Disposable = Disposables.disposed()

    fun logOut(activity: FragmentActivity, onLogOut: () -> Unit = {}) {
        activity.stopPlaybackService()
        // The observer holds the activity only weakly, so onLogOut is skipped if the activity is
        // gone when the event arrives.
        val reference = WeakReference(logOutTarget(activity))
        logOutEvent.observeEvents(activity) {
            if (reference.get() != null) {
                onLogOut()
            }
        }
        Timber.i("We are cleaning app state and logging out")
        // Disposing first means a second logOut replaces an unfinished run instead of running
        // beside it.
        disposable.dispose()

        // If the installation id is null, the Maybe completes empty, the server call is skipped, and
        // only the last clearAppData runs.
        disposable =
            Maybe.fromCallable<String> { installation.getInstallationId() }
                .doOnComplete { Timber.d("No installation found") }
                .flatMapCompletable {
                    accountRepository.logout(registrationId = it)
                        .andThen(clearAppData())
                        .onErrorResumeNext { error ->
                            Timber.e(
                                error, "Error while cleaning the device. We will just log out"
                            )
                            // A failed server logout or clear still drops the account locally, so
                            // the user ends up logged out either way.
                            Completable.fromAction { accountRepository.clearAccountCache() }
                        }
                }
                .andThen(clearAppData().doOnError { Timber.e(it, "Error while clearing app data") })
                .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                    onError = { Timber.e(it, "Error while cleaning the device") },
                    onComplete = { logOutEvent.value = SingleUseEvent(Unit) }
                )
    }
}
