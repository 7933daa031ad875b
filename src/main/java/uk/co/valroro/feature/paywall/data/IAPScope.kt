/*
 * Declares a single nullable product id for implementers to expose.
 */
package uk.co.valroro.feature.paywall.data

interface IAPScope {
    val productId: String?
}
