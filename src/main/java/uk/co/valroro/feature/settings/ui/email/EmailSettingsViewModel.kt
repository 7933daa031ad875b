/*
 * Keeps the email preference state for the settings screen in three LiveData flags, filled once at
 * creation from the configuration's email-notification switch and the account's opt-in and digest
 * status. updateDigestFlags sends both flags together and republishes what the server returns, and
 * all subscriptions share one CompositeDisposable that is cleared when the view model goes away.
 */
package uk.co.valroro.feature.settings.ui.email

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.DigestEmailRequest
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration

@HiltViewModel
class EmailSettingsViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
    private val getConfiguration: GetConfiguration
) : ViewModel() {

    /**
     * Holds every subscription so onCleared can cancel any still in flight; clear() leaves the
     * container usable, unlike dispose().
     */
    private val disposables = CompositeDisposable()

    val emailsEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val digestEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val notificationsEnabled: MutableLiveData<Boolean> = MutableLiveData()


    init {
        // take(1) then firstOrError() keeps only the first configuration emitted; an empty stream
        // ends in an error that is logged.
        disposables += getConfiguration()
            .take(1)
            .firstOrError()
            .map(Configuration::emailNotificationsEnabled)
            .subscribeBy(
                onError = { Timber.e(it, "Failed to load configuration") },
                onSuccess = notificationsEnabled::postValue
            )

        // Runs on the io scheduler, so success arrives off the main thread and postValue is
        // needed.
        disposables += accountRepository.getDigestEmailStatus()
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { Timber.e(it, "Failed to make getEmailsStatus()") },
                onSuccess = { result ->
                    emailsEnabled.postValue(result.globalOptIn)
                    digestEnabled.postValue(result.digestEmail)
                }
            )
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun updateDigestFlags(globalOptIn: Boolean, isDigestEmailFlag: Boolean) {
        val request = DigestEmailRequest(
            globalOptIn = globalOptIn,
            digestEmail = isDigestEmailFlag
        )
        // Both flags go in one request, and the switches are set from the response rather than the
        // requested values, so they show what the server stored.
        disposables.add(accountRepository.setDigestEmailStatus(request).subscribeBy(
            onError = {
                Timber.e(it, "Failed to make sendDigestFlags(enabled=$globalOptIn, digest=$isDigestEmailFlag)")
            },
            onSuccess = { result ->
                emailsEnabled.postValue(result.globalOptIn)
                digestEnabled.postValue(result.digestEmail)
            }
        ))
    }
}
