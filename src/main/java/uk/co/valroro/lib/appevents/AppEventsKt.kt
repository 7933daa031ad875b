/*
 * Merges two AppEvents into one that forwards every call to the receiver first and then to
 * loggerB, with the same arguments.
 */
@file:JvmName("AppEventsKt")

package uk.co.valroro.lib.appevents

import android.os.Bundle

/**
 * Combine two AppEvents using decorator pattern
 */
fun AppEvents.combineLoggers(loggerB: AppEvents) = object : AppEvents {
  override fun logEvent(eventName: String, parameters: Bundle?) {
    // The receiver always runs before loggerB; an exception from the receiver stops the call from
    // reaching loggerB.
    this@combineLoggers.logEvent(eventName, parameters)
    loggerB.logEvent(eventName, parameters)
  }

  override fun logPurchase(purchaseAmount: Long, currency: String?, parameters: Bundle?) {
    this@combineLoggers.logPurchase(purchaseAmount, currency, parameters)
    loggerB.logPurchase(purchaseAmount, currency, parameters)
  }

  override fun setUserID(userID: String?) {
    this@combineLoggers.setUserID(userID)
    loggerB.setUserID(userID)
  }

  override fun flush() {
    this@combineLoggers.flush()
    loggerB.flush()
  }
}
