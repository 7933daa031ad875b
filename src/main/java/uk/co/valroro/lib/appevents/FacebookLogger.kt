/*
 * Adapts AppEvents onto a Facebook AppEventsLogger, converting micro-unit purchase amounts and
 * currency codes into the types Facebook expects.
 */
package uk.co.valroro.lib.appevents

import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency

/**
 * Logs messages to Facebook AppEvents.
 */
class FacebookLogger(private val delegate: AppEventsLogger) : AppEvents {

  override fun logEvent(eventName: String, parameters: Bundle?) {
    delegate.logEvent(eventName, parameters)
  }

  override fun logPurchase(purchaseAmount: Long, currency: String?, parameters: Bundle?) {
    // Amounts arrive in millionths, so 1_990_000 becomes 1.99.
    val amount = BigDecimal.valueOf(purchaseAmount / 1_000_000.0)
    // A null currency drops the purchase, and Currency.getInstance throws for an unrecognized
    // code.
    currency?.let { Currency.getInstance(it) }?.let { delegate.logPurchase(amount, it, parameters) }
  }

  override fun setUserID(userID: String?) {
    AppEventsLogger.setUserID(userID)
  }

  override fun flush() {
    delegate.flush()
  }
}
