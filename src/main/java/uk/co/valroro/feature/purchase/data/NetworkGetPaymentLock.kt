/*
 * Fetches the current payment lock from the server when the configuration enables the feature. The
 * result is a Maybe that is empty when there is no lock, and only the first configuration value is
 * consulted.
 */
package uk.co.valroro.feature.purchase.data

import io.reactivex.Maybe
import javax.inject.Inject
import retrofit2.HttpException
import retrofit2.Retrofit
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.purchase.domain.GetPaymentLock
import uk.co.valroro.feature.purchase.domain.PaymentLock

class NetworkGetPaymentLock @Inject constructor(
        retrofit: Retrofit,
        private val getConfiguration: GetConfiguration
) : GetPaymentLock {

    private val api = retrofit.create(PaywallLockApi::class.java)

    override operator fun invoke(): Maybe<PaymentLock> {
        return getConfiguration()
                .take(1)
                .firstOrError()
                .flatMapMaybe {
                    // A disabled feature and a 404 response both produce an empty Maybe, so
                    // callers cannot tell them apart. Every other failure reaches the caller as an
                    // error.
                    when (it.paywallLockEnabled) {
                        false -> Maybe.empty()
                        true -> fetchLock()
                    }
                }
    }

    private fun fetchLock() = api.getPaymentLock()
            .flatMapMaybe { Maybe.just(it.toPaymentLock()) }
            .onErrorResumeNext { e: Throwable ->
                if (e is HttpException && e.code() == 404) Maybe.empty()
                else Maybe.error(e)
            }
}
