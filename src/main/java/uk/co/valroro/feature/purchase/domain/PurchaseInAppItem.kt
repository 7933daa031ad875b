/*
 * Contract for buying an in-app product from an activity, emitting PurchasedItem results as an
 * Observable.
 */
package uk.co.valroro.feature.purchase.domain

import android.app.Activity

import io.reactivex.Observable

interface PurchaseInAppItem {

  fun purchase(
    activity: Activity,
    product: InAppProduct
  ): Observable<PurchasedItem<InAppProduct>>
}
