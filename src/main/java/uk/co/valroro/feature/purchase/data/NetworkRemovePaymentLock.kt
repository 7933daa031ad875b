/*
 * Removes the payment lock on the server when the configuration enables the feature and then
 * clears the locally saved id. When the feature is disabled it completes at once and touches
 * neither.
 */
package uk.co.valroro.feature.purchase.data

import io.reactivex.Completable
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.purchase.domain.RemovePaymentLock

class NetworkRemovePaymentLock @Inject constructor(
        retrofit: Retrofit,
        private val storage: PaymentLockStorage,
        private val getConfiguration: GetConfiguration
) : RemovePaymentLock {

    private val api = retrofit.create(PaywallLockApi::class.java)

    override operator fun invoke(): Completable {
        return getConfiguration()
                .take(1)
                .firstOrError()
                .flatMapCompletable {
                    when (it.paywallLockEnabled) {
                        false -> Completable.complete()
                        // The local id is cleared only after the server call completes. If removal
                        // fails, the stored id stays and the error reaches the caller.
                        true -> api.removePaymentLock()
                                .doOnComplete { storage.clearLock() }
                    }
                }
    }
}
