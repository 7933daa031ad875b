/*
 * Pulls the purchase token out of a plan bought on Android.
 */
package uk.co.valroro.feature.purchase.domain

import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.PurchasedOnAndroid

object PlanExt {

  /**
   * Throws IllegalStateException through error() when purchaseState is not PurchasedOnAndroid or
   * its token is null.
   */
  fun Paywall.Plan.getPurchaseToken(): String =
    (purchaseState as? PurchasedOnAndroid)?.purchaseToken
      ?: error("for purchaseState $purchaseState there is no valid token to consume")
}
