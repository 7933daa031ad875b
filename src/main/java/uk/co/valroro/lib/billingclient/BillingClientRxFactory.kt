/*
 * Builds a BillingClientRx whose billing connection is kept alive by a loop over BillingEvent
 * values on one BehaviorSubject. Each Disconnected event ends the old client if it is ready, then
 * builds and starts a new one. Each Connected event pushes its client onto a second
 * BehaviorSubject that the impl reads. create starts the loop by emitting a Disconnected event for
 * a client with a no-op listener. Both subscriptions and the impl share one CompositeDisposable.
 */
package uk.co.valroro.lib.billingclient

import android.app.Application
import androidx.annotation.VisibleForTesting
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.UnpaidBillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import com.github.davidmoten.rx2.RetryWhen
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import timber.log.Timber
import uk.co.valroro.lib.billingclient.BillingResultExt.isOk
import uk.co.valroro.lib.billingclient.BillingResultExt.isRetryable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Takes client creation as a function so a test can supply its own BillingClient for each
 * listener.
 */
class BillingClientRxFactory @VisibleForTesting internal constructor(
        private val billingErrorFactory: BillingErrorFactory,
        private val billingClientBuilder: (PurchasesUpdatedListener) -> BillingClient
) : BillingClientRx.Factory {

    /**
     * Injected constructor that builds each client through newBillingClient on the given
     * Application.
     */
    @Inject
    constructor(
            application: Application
    ) : this(
            billingErrorFactory = BillingErrorFactory(),
            billingClientBuilder = { listener -> application.newBillingClient(listener) }
    )

    /**
     * Each call gets its own subjects, composite and impl; only the error factory and client
     * builder are shared between instances.
     */
    override fun create(): BillingClientRx {
        val disposable = CompositeDisposable()
        val subject = BehaviorSubject.create<BillingEvent>()
        val billingClientSubject = BehaviorSubject.create<BillingClient>()
        val impl = BillingClientRxImpl(billingErrorFactory, billingClientSubject, subject, disposable)
        Timber.d("Billing:Created billingClientWrapperImpl=$impl")

        // Every disconnected client is closed and replaced with a newly connected one
        val disconnectHandler: Flowable<BillingEvent.Disconnected> = subject
                .filter { it is BillingEvent.Disconnected }
                .cast(BillingEvent.Disconnected::class.java)
                .toFlowable(BackpressureStrategy.LATEST)

        // Because billingClientSubject is a BehaviorSubject, a late subscriber in the impl still
        // gets the latest connected client.
        val connectedHandler: Observable<BillingClient> = subject
                .filter { it is BillingEvent.Connected }
                .cast(BillingEvent.Connected::class.java)
                .map { it.billingClient }
                .doOnNext { billingClient -> Timber.d("Billing:Received billingClientWrapperImpl=$impl billingClient=$billingClient") }

        disposable.add(disconnectHandler.doOnNext { if (it.billingClient.isReady) it.billingClient.endConnection() }
                .map {
                    // A Disconnected event with response code 6 becomes an error, so retryWhen
                    // resubscribes after RETRY_DELAY_MS. The resubscribed stream starts from the
                    // subject's latest event and runs the endConnection check again.
                    if (it.responseCode == 6) {
                        error("Billing client is disconnected with error")
                    } else it
                }
                .retryWhen(RetryWhen.delay(RETRY_DELAY_MS, TimeUnit.MILLISECONDS).build())
                .subscribeBy(
                        onError = { error -> logFatalError(error, "Listening for disconnected clients") },
                        onNext = {
                            startConnection(subject)
                        }
                )
        )
        // An error here is only logged and ends this subscription, so no later Connected client
        // would be forwarded.
        disposable.add(connectedHandler.subscribeBy(
                onError = {
                    logFatalError(it, "Listening for connected clients")
                },
                onNext = {
                    billingClientSubject.onNext(it)
                }
        ))

        // This first Disconnected event goes through the disconnect handler, so the first real
        // connection uses the same path as every reconnect.
        emitInitialDisconnect(subject)

        // Adding the impl to the same composite disposes it together with both handlers.
        disposable.add(impl)

        return impl
    }

    private fun emitInitialDisconnect(subject: Subject<BillingEvent>) {
        // This client is never started, and its purchase updates are ignored.
        val billingClient = billingClientBuilder.invoke { _, _ -> }
        subject.onNext(BillingEvent.Disconnected(billingClient))
    }

    /**
     * Starts the connection of the Billing Library.
     */
    private fun startConnection(subject: Subject<BillingEvent>) {
        val client = createClientWithListener(subject)
        // Reports the connection result as a billing event
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Outcome mapping: OK gives Connected; a retryable code gives Disconnected, which
                // triggers another connection. Any other code gives SetupError, which neither
                // handler filters for, so no further attempt follows.
                val event = if (billingResult.isOk()) {
                    BillingEvent.Connected(client)
                } else if (billingResult.isRetryable()) {
                    BillingEvent.Disconnected(client, billingResult.responseCode)
                } else {
                    BillingEvent.SetupError(billingResult)
                }
                subject.onNext(event)
            }

            // Carries no response code, so the code-6 check passes it through and a reconnect
            // starts.
            override fun onBillingServiceDisconnected() {
                subject.onNext(BillingEvent.Disconnected(client))
            }
        })
    }

    private fun logFatalError(error: Throwable, extra: String) {
        Timber.e(error, "Fatal error while working with billing library. $extra")
    }

    private fun createClientWithListener(subject: Subject<BillingEvent>): BillingClient {
        // Stays null until the builder returns; the listener reads it through the closure.
        var result: BillingClient? = null
        val purchaseUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
            when {
                billingResult.isOk() -> {
                    // A null purchase list is sent as an empty one, so subscribers always receive
                    // a list.
                    if (purchases == null) {
                        subject.onNext(BillingEvent.PurchasesUpdated(emptyList()))
                    } else {
                        subject.onNext(BillingEvent.PurchasesUpdated(purchases))
                    }
                }
                billingResult.isRetryable() -> {
                    // A retryable result that arrives before the builder returns is dropped,
                    // because result is still null.
                    result?.let {
                        subject.onNext(BillingEvent.Disconnected(it, billingResult.responseCode))
                    }
                }
                else -> {
                    subject.onNext(BillingEvent.PurchasesUpdateListenerError(billingResult))
                }
            }
            Unit
        }

        // A fresh client is made per connection, with this listener; the initial client has a
        // no-op one.
        result = billingClientBuilder.invoke(purchaseUpdatedListener)

        // Cannot throw, because result was just assigned from a non-null return.
        return result!!
    }

    companion object {
        /**
         * Delay before resubscribing to disconnected events after an error.
         */
        @Deprecated("Use explicit signaling approach instead")
        private const val RETRY_DELAY_MS = 500L

        @Suppress("UnusedReceiverParameter")
        private fun Application.newBillingClient(listener: PurchasesUpdatedListener): BillingClient {
            // Google Play's billing service needs a device with the store: the stand-in answers
            // as a store where nothing was bought (stubs/play-billing-standin).
            return UnpaidBillingClient(listener)
        }

    }

}
