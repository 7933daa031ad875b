/*
 * Answers paywall requests from a shared operation that multicast builds over the network source,
 * held in an AtomicReference. init builds the first operation and refresh replaces it, so each
 * invoke uses whichever operation is current at the time of the call.
 */
package uk.co.valroro.feature.paywall.data

import io.reactivex.Single
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall

@Singleton
class CachedGetPaywall @Inject constructor(
    private val networkSource: GetPaywallNetwork
) : GetPaywall {

    private val cache: AtomicReference<GetPaywall> = AtomicReference()

    init {
        reload()
    }

    override fun invoke(): Single<Paywall> {
        // The reference is filled during construction, so get() is not null here.
        return cache.get().invoke()
    }

    private fun reload() {
        val operation = networkSource.multicast(5, TimeUnit.SECONDS)
        cache.set(object : GetPaywall {
            override fun invoke(): Single<Paywall> = operation()
        })
    }

    fun refresh() {
        reload()
    }
}
