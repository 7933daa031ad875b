/*
 * Payment lock record that can be checked for the Android platform or wrapped as a throwable.
 */
package uk.co.valroro.feature.purchase.domain

data class PaymentLock(
  val id: String,
  val createdAt: String,
  val platform: String,
  val deviceSummary: String,
) {

  /**
   * The comparison ignores case, so "ANDROID" also matches.
   */
  fun isAndroid() = platform.equals("android", true)

  fun toException() = Exception(this)

  data class Exception(val lock: PaymentLock) : kotlin.Exception(lock.deviceSummary)
}
