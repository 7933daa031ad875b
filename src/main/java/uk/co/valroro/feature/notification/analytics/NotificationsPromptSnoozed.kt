/*
 * Analytics event recording that the user snoozed the notifications prompt, reported with one
 * "key" attribute.
 */
package uk.co.valroro.feature.notification.analytics

import uk.co.valroro.feature.analytics.Event

data class NotificationsPromptSnoozed(
    val key: String = "android"
): Event() {
    /**
     * Fixed for every instance; only key varies between events.
     */
    private val eventName = "notifications-prompt-snoozed"

    override val name: String
        get() = eventName

    override val attributes: Map<String, String>
        get() = mapOf(
            "key" to key
        )
}
