/*
 * Asks a CachedGetPaywall to refresh and passes other implementations through untouched, returning
 * the same instance for chaining.
 */
package uk.co.valroro.feature.paywall.domain

import uk.co.valroro.feature.paywall.data.CachedGetPaywall

fun GetPaywall.invalidateCache(): GetPaywall {
    if (this is CachedGetPaywall) {
        refresh()
    }
    return this
}
