/*
 * Loads and updates a user's email marketing settings and exposes them as LiveData for a settings
 * screen. On creation it reads a configuration flag once into emailStatus and fetches the stored
 * marketing preferences into emailsEnabled and digestEnabled. sendDigestFlags writes both flags
 * and refreshes the same two values from the response. All subscriptions share one
 * CompositeDisposable, which is cleared when the ViewModel is cleared.
 */
package uk.co.valroro.domain.settings.email

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.MarketingPreferences
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration

class EmailSettingsViewModel(
    private val accountRepository: AccountRepository,
    private val getConfiguration: GetConfiguration
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val emailsEnabled = MutableLiveData<Boolean>()
    val digestEnabled = MutableLiveData<Boolean>()
    val emailStatus = MutableLiveData<Boolean>()

    init {
        getEmailsStatus()
    }

    fun getEmailsStatus() {
        // take(1) and firstOrError turn the configuration stream into one value; if the stream
        // completes empty, the error branch logs instead of posting.
        getConfiguration()
            .take(1)
            .firstOrError()
            .map(Configuration::emailNotificationsEnabled)
            .subscribeBy(
                onError = { Timber.e(it, "Failed to load configuration", it) },
                onSuccess = emailStatus::postValue
            )
            .addTo(disposables)

        // Runs independently of the configuration read, so the two results may arrive in either
        // order.
        accountRepository.getMarketingPreferences()
            .subscribeOn(Schedulers.newThread())
            .subscribeBy(
                onError = { Timber.e(it, "Failed to make getEmailsStatus()") },
                onSuccess = ::updateUI
            ).addTo(disposables)
    }

    /**
     * The first three arguments are fixed at null, null and false; only the last two carry the
     * switch states.
     */
    fun sendDigestFlags(emails: Boolean, digest: Boolean) {
        val disposable = accountRepository.updateMarketingPreferences(
            null,
            null,
            false,
            emails,
            digest
        )
            .subscribeOn(Schedulers.newThread())
            .subscribeBy(
                onError = { Timber.e(it, "Failed to make sendDigestFlags(enabled=$emails, digest=$digest)") },
                onSuccess = ::updateUI
            )
        disposables.add(disposable)
    }

    /**
     * postValue is used because these results are delivered on a background thread.
     */
    private fun updateUI(preferences: MarketingPreferences) {
        emailsEnabled.postValue(preferences.receiveEmails())
        digestEnabled.postValue(preferences.weeklyDigest())
    }

    override fun onCleared() {
        // Disposing pending requests stops results from being posted after the ViewModel is gone.
        disposables.clear()
    }

    companion object
}
