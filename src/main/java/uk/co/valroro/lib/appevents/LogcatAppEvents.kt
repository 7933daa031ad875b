/*
 * Logcat-only AppEvents that writes each call and its arguments as a Timber debug message and
 * sends nothing elsewhere.
 */
package uk.co.valroro.lib.appevents

import android.os.Bundle
import timber.log.Timber

object LogcatAppEvents : AppEvents {
  override fun logEvent(eventName: String, parameters: Bundle?) {
    Timber.d("logEvent(eventName=$eventName, parameters=$parameters)")
  }

  override fun logPurchase(purchaseAmount: Long, currency: String?, parameters: Bundle?) {
    // The raw micro-unit amount is logged here, unlike the converted value FacebookLogger sends.
    Timber.d("logPurchase(purchaseAmount=$purchaseAmount, currency=$currency, parameters=$parameters)")
  }

  override fun setUserID(userID: String?) {
    Timber.d("setUserID(userID=$userID)")
  }

  override fun flush() {
    Timber.d("flush()")
  }

}
