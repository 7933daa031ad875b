/*
 * Contract that emits a single InAppMessage for the given activity.
 */
package uk.co.valroro.feature.purchase.domain

import android.app.Activity

import io.reactivex.Single

interface ObserveInAppMessage {

  fun observe(activity: Activity): Single<InAppMessage>
}
