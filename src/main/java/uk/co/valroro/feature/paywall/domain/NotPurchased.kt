/*
 * One shared PurchaseState instance; as a data object it prints its name.
 */
package uk.co.valroro.feature.paywall.domain

data object NotPurchased : PurchaseState()
