/*
 * Describes an analytics event reporting the notification settings status, sent as attributes that
 * pair the status with a key defaulting to android.
 */
package uk.co.valroro.feature.settings.notifications.analytics

import uk.co.valroro.feature.analytics.Event

data class NotificationsSettingsStatusChanged(
  val status: String,
  val key: String = "android"
) : Event() {

  override val name: String = "notifications-settings-status-changed"

  override val attributes: Map<String, String>
    get() = mapOf(
      "key" to key,
      "status" to status
    )
}
