/*
 * Packs one of two restore steps into a one-argument Kotlin function that holds a billing client
 * and the owning RestoreOwnedSubscriptionsImpl. The constructor used sets kind, and invoke casts
 * its argument to a Purchase or a List before forwarding it to the matching static method.
 */
package uk.co.valroro.feature.purchase.data.verify;

import com.android.billingclient.api.Purchase;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.billingclient.BillingClientRx;

public final class RestoreSubscriptionsCallback implements Function1 {

  //region Fields
  // 0 handles a single purchase, any other value handles a list of purchases
  public final int kind;

  public final BillingClientRx billingClient;

  public final RestoreOwnedSubscriptionsImpl owner;
  // endregion

  public RestoreSubscriptionsCallback(RestoreOwnedSubscriptionsImpl restoreOwnedSubscriptions,
      BillingClientRx billingClientRx) {
    // The owner-first constructor selects the list handler, and the billing-client-first one
    // selects the single-purchase handler. Swapping the argument order therefore changes which
    // step runs.
    kind = 1;
    owner = restoreOwnedSubscriptions;
    billingClient = billingClientRx;
  }

  public RestoreSubscriptionsCallback(BillingClientRx billingClientRx,
      RestoreOwnedSubscriptionsImpl restoreOwnedSubscriptions) {
    kind = 0;
    billingClient = billingClientRx;
    owner = restoreOwnedSubscriptions;
  }

  @Override public final Object invoke(Object o) {
    switch (kind) {
      case 0:
        return RestoreOwnedSubscriptionsImpl.runAcknowledgeAndVerify(billingClient,
            owner,
            (Purchase) o);
      default:
        return RestoreOwnedSubscriptionsImpl.verifyOwnedPurchases(owner,
            billingClient,
            (List) o);
    }
  }
}
