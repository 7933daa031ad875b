/*
 * Analytics event sent from onResume when the system notification setting differs from the master
 * switch. status is "true" or "false".
 */
package uk.co.valroro.feature.settings.ui.notification

import uk.co.valroro.feature.analytics.Event

data class NotificationsSettingsStatusChanged(val status: String, val key: String = "android") :
    Event() {
    override val attributes: Map<String, String>
        get() = mapOf(
            "key" to key,
            "status" to status
        )
    override val name: String = "notifications-settings-status-changed"
}
