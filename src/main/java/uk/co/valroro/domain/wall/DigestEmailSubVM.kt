/*
 * Drives the email digest widget on the wall from the user's marketing preferences.
 * checkDigestEmail reads the configuration and asks for marketing preferences only when email
 * notifications are enabled. setDigestEmailStatus sends changes to the account repository. Both
 * route the resulting preferences into parseMarketingData, which decides whether the digest item
 * in digestWallItem is shown, marked completed or removed, and whether digestSentEvent fires. The
 * widget's buttons call back through emailDigestController, which in turn calls
 * setDigestEmailStatus.
 */
package uk.co.valroro.domain.wall

import androidx.lifecycle.MutableLiveData

import io.reactivex.Maybe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import timber.log.Timber

import uk.co.valroro.domain.wall.adapter.WallItem
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.MarketingPreferences
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.resources.R
import uk.co.valroro.widgets.wall.email.EmailDigestWallWidgetController
import uk.co.valroro.widgets.wall.email.EmailDigestWallWidgetVM

class DigestEmailSubVM(private val getConfiguration: GetConfiguration,
                       private val accountRepository: AccountRepository,
                       var group: Group?) {

    private val disposables = CompositeDisposable()

    val digestSentEvent = MutableLiveData<SingleUseEvent<Boolean>>()
    val digestWallItem = MutableLiveData<WallItem>()
    val digestErrorMessage = MutableLiveData<Int>()

    /**
     * Close and subscribe save digestEmail = true, and decline saves digestEmail = false. Close and decline also remove the widget, while
     * subscribe keeps it and shows a confirmation message.
     */
    private val emailDigestController = object : EmailDigestWallWidgetController {

        override fun onClose(emailDigestWallWidgetVM: EmailDigestWallWidgetVM) {
            setDigestEmailStatus(digestEmail = true)
            clearDigestItem()
        }

        override fun onSubscribe(emailDigestWallWidgetVM: EmailDigestWallWidgetVM) {
            // digestError = true is also forwarded as digestShown by setDigestEmailStatus. The
            // item is kept here, unlike on close and decline.
            setDigestEmailStatus(digestEmail = true, digestFrequency = null, digestSent = null, digestError = true)
            digestErrorMessage.n(R.string.email_digest_confirmation)
        }

        override fun onDecline(emailDigestWallWidgetVM: EmailDigestWallWidgetVM) {
            setDigestEmailStatus(digestEmail = false, digestError = false)
            clearDigestItem()
        }

    }

    /**
     * take(1) limits the check to the first configuration value, so later configuration changes do
     * not trigger it again.
     */
    fun checkDigestEmail() {
        getConfiguration()
                .take(1)
                .firstOrError()
                .x(Configuration::emailNotificationsEnabled)
                .s {
                    val maybe = if (it) {
                        accountRepository.getMarketingPreferences().K()
                    } else {
                        Maybe.l()
                    }
                    maybe
                }
                .subscribeBy(
                        onError = { Timber.f(it, "getDigestEmailStatus()") },
                        onSuccess = ::parseMarketingData
                ).addTo(disposables)
    }

    private fun clearDigestItem() {
        digestWallItem.n(null)
    }

    /**
     * Completion handling runs before the home-group checks. Example: digest enabled with an
     * uncompleted item present means the item is marked completed and given back. If a later call
     * finds it already completed, the item is removed. With the digest disabled and
     * showDigestWidget false, the item is cleared.
     */
    private fun parseMarketingData(it: MarketingPreferences) {
        if (it.digestEmailEnabled) {
            val itemValue = digestWallItem.f()
            if (itemValue != null) {
                handleDigestItem(itemValue)
            }
        } else if (!it.showDigestWidget) {
            clearDigestItem()
        }

        group?.let { targetGroup ->
            if (targetGroup.isHomeGroup) {
                // This builds a fresh widget VM, so it replaces any existing digest item,
                // including one just marked completed above.
                if (it.showDigestWidget) showDigestWidget()
                if (it.showDigestEvent) sendDigestEvent()
            }
        }
    }

    private fun handleDigestItem(itemValue: WallItem) {
        // Only EmailDigestWallWidgetVM items are acted on; any other widget in the item is left
        // untouched.
        when (val vm = itemValue.widget) {
            is EmailDigestWallWidgetVM -> {
                if (vm.isCompleted) {
                    clearDigestItem()
                } else {
                    vm.markCompleted()
                    digestWallItem.n(itemValue)
                }
            }
        }
    }

    /**
     * Every argument defaults to null. digestFrequency is sent as digestCompletion, and
     * digestError is sent both as digestError and as digestShown. The returned preferences go
     * through parseMarketingData like a normal check.
     */
    fun setDigestEmailStatus(digestEmail: Boolean? = null, digestFrequency: Boolean? = null, digestSent: Boolean? = null, digestError: Boolean? = null) {
        val disposable = accountRepository.updateMarketingPreferences(digestEmail = digestEmail, digestCompletion = digestFrequency, digestSent = digestSent, digestError = digestError, digestShown = digestError).subscribeBy(
                onError = { Timber.f(it, "Unable to set email Status") },
                onSuccess = ::parseMarketingData
        )
        disposables.b(disposable)
    }

    private fun showDigestWidget() {
        digestWallItem.n(WallItem.EmailDigest(EmailDigestWallWidgetVM(controller = emailDigestController)))
    }

    private fun sendDigestEvent() {
        digestSentEvent.n(SingleUseEvent(true))
    }

}
