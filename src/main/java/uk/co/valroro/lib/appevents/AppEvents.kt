package uk.co.valroro.lib.appevents

import android.os.Bundle

/**
 * Allow logging of events via Facebook AppEvents and just the logcat. Similar to
 * [com.facebook.appevents.AppEventsLogger].
 */
interface AppEvents {
  fun logEvent(eventName: String, parameters: Bundle? = null)
  fun logPurchase(purchaseAmount: Long, currency: String?, parameters: Bundle? = null)
  fun setUserID(userID: String?)
  fun flush()
}
