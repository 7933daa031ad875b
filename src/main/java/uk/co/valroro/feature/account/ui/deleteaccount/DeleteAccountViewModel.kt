/*
 * ViewModel that loads the paywall, turns it into a DeleteAccountPage with the factory, and
 * publishes the outcome as a Result through page. deleteAccount runs the delete action and
 * publishes its Result as a SingleUseEvent through event. Every subscription goes into one
 * CompositeDisposable, which is cleared in onCleared.
 */
package uk.co.valroro.feature.account.ui.deleteaccount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber
import uk.co.valroro.feature.account.domain.deleteaccount.DeleteAccount
import uk.co.valroro.feature.account.domain.deleteaccount.DeleteAccountResult
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.mapBillingErrors
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.postEvent

class DeleteAccountViewModel @Inject constructor(
        private val deleteAccountPageFactory: DeleteAccountPageFactory,
        private val getPaywall: GetPaywall,
        private val deleteAccountAction: DeleteAccount
) : ViewModel() {

    companion object {
        /**
         * Whatever modelClass is requested, it returns a new instance from the Provider; the
         * unchecked cast assumes the caller asks for DeleteAccountViewModel.
         */
        fun factory(viewModelProvider: Provider<DeleteAccountViewModel>) = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = viewModelProvider.get() as T
        }
    }

    private val disposables = CompositeDisposable()

    private val mutablePage = MutableLiveData<Result<DeleteAccountPage>>()
    val page: LiveData<Result<DeleteAccountPage>> = mutablePage

    private val mutableEvent = MutableLiveData<SingleUseEvent<Result<DeleteAccountResult>>>()
    val event: LiveData<SingleUseEvent<Result<DeleteAccountResult>>> = mutableEvent

    /**
     * createPage runs before observeOn, on whatever thread getPaywall emits on; only the callbacks
     * are moved to the main thread. Each call adds another subscription, and the latest result
     * overwrites page.
     */
    fun loadPage() {
        getPaywall
                .mapBillingErrors()
                .map(deleteAccountPageFactory::createPage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = ::onLoadFailed, onSuccess = ::onPageLoaded)
                .addTo(disposables)
    }

    /**
     * Clearing disposes pending loads and deletes, so their callbacks no longer update LiveData
     * after the ViewModel is discarded.
     */
    override fun onCleared() {
        disposables.clear()
    }

    /**
     * With no observeOn here, the success and failure callbacks run on whatever thread the delete
     * action emits on.
     */
    fun deleteAccount(deleteAll: Boolean) {
        deleteAccountAction(deleteAll).subscribeBy(onError = ::onDeleteFailed, onSuccess = ::onDeleteSucceeded).addTo(disposables)
    }

    private fun onLoadFailed(error: Throwable) {
        Timber.e(error, "Failed to load paywall data")
        // Setting value directly is allowed because observeOn moved this callback to the main
        // thread.
        mutablePage.value = Result.failure(error)
    }

    private fun onPageLoaded(page: DeleteAccountPage) {
        mutablePage.value = Result.success(page)
    }

    private fun onDeleteFailed(error: Throwable) {
        Timber.e(error, "Failed to delete account")
        mutableEvent.postEvent(Result.failure(error))
    }

    private fun onDeleteSucceeded(result: DeleteAccountResult) {
        mutableEvent.postEvent(Result.success(result))
    }
}
