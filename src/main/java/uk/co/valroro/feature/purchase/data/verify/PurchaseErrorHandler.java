/*
 * Wraps a purchase and a kind selector as a one-argument Kotlin function. The function passes the
 * received Throwable, together with the stored purchase, to one of two static error handlers on
 * RestoreOwnedSubscriptionsImpl.
 */
package uk.co.valroro.feature.purchase.data.verify;

import com.android.billingclient.api.Purchase;

import kotlin.jvm.functions.Function1;

public final class PurchaseErrorHandler implements Function1 {
  //region Fields
  // Selects which error callback runs: 0 or any other value
  public final int kind;

  public final Purchase purchase;

  // endregion
  public PurchaseErrorHandler(Purchase purchase, int kind) {
    this.kind = kind;
    this.purchase = purchase;
  }

  @Override
  public final Object invoke(Object o) {
    switch (kind) {
      // Only kind 0 reaches the acknowledge handler. The argument is cast to Throwable, so any
      // other input type throws ClassCastException.
      case 0:
        return RestoreOwnedSubscriptionsImpl.onAcknowledgeError(purchase,
            (Throwable) o);
      default:
        return RestoreOwnedSubscriptionsImpl.onVerifyError(purchase,
            (Throwable) o);
    }
  }
}
