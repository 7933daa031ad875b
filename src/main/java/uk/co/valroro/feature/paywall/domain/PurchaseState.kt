/*
 * Sealed parent for purchase records, so its subclasses must share this package and module.
 */
package uk.co.valroro.feature.paywall.domain

sealed class PurchaseState
