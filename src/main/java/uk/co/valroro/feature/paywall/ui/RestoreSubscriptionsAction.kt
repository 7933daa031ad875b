/*
 * Wires a restore-purchases control to a billing query and to snackbar feedback. The Fragment
 * extension builds the action with a fragment-scoped view model and registers it on the view
 * lifecycle. On ON_CREATE, the action starts observing restoreResult. restorePurchases shows a
 * syncing snackbar and calls restore, which queries subscription purchases, fails with NoPurchases
 * when there are none, and otherwise runs the restore use case before posting an OnRestore
 * outcome. Each outcome carries an onConsumed callback that posts an empty OnRestore, so an
 * outcome that was already handled is not shown again.
 */
package uk.co.valroro.feature.paywall.ui

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.billingclient.BillingClientRxExt
import uk.co.valroro.lib.resources.R
import uk.co.valroro.ui.Snackbars
import javax.inject.Inject

/**
 * Call this only once the fragment view exists, because it reads viewLifecycleOwner, and
 * requireActivity throws if the fragment is detached.
 */
fun Fragment.attachRestoreSubscriptionsAction(): RestoreSubscriptionsAction {
    val viewModel by viewModels<RestoreSubscriptionsAction.ViewModel>()
    return RestoreSubscriptionsAction(
        requireActivity(),
        viewModel = viewModel
    ).also { viewLifecycleOwner.lifecycle.addObserver(it) }
}

class RestoreSubscriptionsAction(
    activity: ComponentActivity,
    private val viewModel: ViewModel
) : LifecycleEventObserver {

    private val snackbars = Snackbars(activity)
    private var snackbar: Snackbar? = null
    /**
     * Dismisses the snackbar that is still showing before showing the next one, so this action has
     * at most one visible at a time. If the builder returns null, no snackbar is tracked.
     */
    private inline fun replaceSnackbar(snackbars: Snackbars, with: Snackbars.() -> Snackbar?) {
        snackbar?.dismiss()
        snackbar = with(snackbars)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            // The observer is bound to the view lifecycle owner, and LiveData replays its latest
            // value to a new observer, which is why consumed outcomes are reset below.
            viewModel.restoreResult.observe(source) { restore ->
                restore?.throwable?.let {
                    when (it) {
                        is NoPurchases ->
                            replaceSnackbar(snackbars) { showWithOkAction(R.string.paywall_restore_none) }
                        else -> {
                            val message = viewModel.describeError(it)
                            replaceSnackbar(snackbars) {
                                showSnackbar(message)
                            }
                        }
                    }
                }
                // This is checked separately from throwable, but restore never posts an outcome
                // with both fields set.
                if (restore?.done != null) {
                    replaceSnackbar(snackbars) { showWithOkAction(R.string.paywall_restore_success) }
                }
                // Once handled, the callback posts an empty OnRestore, and its null fields trigger
                // neither branch when that value is delivered.
                restore?.onConsumed?.invoke()
            }
        }
    }

    /**
     * The syncing snackbar stays up until the observer replaces it with a success or error
     * message.
     */
    fun restorePurchases() {
        replaceSnackbar(snackbars) { showWithOkAction(R.string.paywall_restore_sync) }
        viewModel.restore()
    }

    @HiltViewModel
    class ViewModel @Inject constructor(
        private val restoreOwnedSubscriptions: RestoreOwnedSubscriptions,
        private val billingClientFactory: BillingClientRx.Factory,
        private val paywallErrorMapper: PaywallErrorMapper
    ) : androidx.lifecycle.ViewModel() {
        data class OnRestore(
            val done: Boolean? = null,
            val throwable: Throwable? = null,
            val onConsumed: (() -> Unit)? = null
        )

        val restoreResult = MutableLiveData<OnRestore>()
        /**
         * Starts disposed, so onCleared is harmless before any restore has run. Each restore call
         * replaces the stored subscription.
         */
        private var disposable: Disposable = Disposables.disposed()

        override fun onCleared() = disposable.dispose()

        fun describeError(throwable: Throwable) = paywallErrorMapper.getErrorMessage(throwable)

        fun restore() {
            /**
             * A new client is created for each call and passed to ensureClosedCompletable at the
             * end of the chain.
             */
            val billingClient = billingClientFactory.create()
            val paramsSubs = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()

            disposable = with(BillingClientRxExt) {
                billingClient
                    .queryPurchases(paramsSubs)
                    .flatMapCompletable {
                        // An empty purchase list becomes an error, so the UI shows the "none"
                        // message instead of success.
                        if (it.isEmpty()) {
                            Completable.error(NoPurchases())
                        } else restoreOwnedSubscriptions()
                    }
                    .ensureClosedCompletable(billingClient)
            }.subscribeBy(
                onError = {
                    restoreResult.postValue(
                        OnRestore(throwable = it, onConsumed = { restoreResult.postValue(OnRestore()) })
                    )
                },
                onComplete = {
                    restoreResult.postValue(
                        OnRestore(done = true, onConsumed = { restoreResult.postValue(OnRestore()) })
                    )
                }
            )
        }
    }

    /**
     * The observer matches this type to choose the "none found" message instead of the mapped
     * error text.
     */
    class NoPurchases : IllegalStateException()
}
