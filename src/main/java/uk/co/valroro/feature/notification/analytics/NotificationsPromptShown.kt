/*
 * Analytics event recording that the notifications prompt was shown, reported with one "key"
 * attribute.
 */
package uk.co.valroro.feature.notification.analytics

import uk.co.valroro.feature.analytics.Event

data class NotificationsPromptShown(
    val key: String = "android"
): Event() {
    private val eventName = "notifications-prompt-shown"

    override val name: String
        get() = eventName

    /**
     * Rebuilt on each read from the constructor's key.
     */
    override val attributes: Map<String, String>
        get() = mapOf(
            "key" to key
        )
}
