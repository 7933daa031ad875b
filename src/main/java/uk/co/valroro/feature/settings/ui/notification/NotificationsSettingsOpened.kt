/*
 * Analytics event sent when the notification settings view model is created, carrying only a key
 * attribute.
 */
package uk.co.valroro.feature.settings.ui.notification

import uk.co.valroro.feature.analytics.Event

data class NotificationsSettingsOpened(val key: String = "android") : Event() {
    override val attributes: Map<String, String>
        get() = mapOf(
            "key" to key
        )
    override val name: String = "notifications-settings-opened"
}
