/*
 * Analytics event recording that notifications stayed off after the prompt, reported with one
 * "key" attribute.
 */
package uk.co.valroro.feature.notification.analytics

import uk.co.valroro.feature.analytics.Event

data class NotificationsPromptNotEnabled(
    val key: String = "android"
): Event() {
    private val eventName = "notifications-prompt-not-enabled"

    override val name: String
        get() = eventName

    /**
     * A fresh single-entry map on each read.
     */
    override val attributes: Map<String, String>
        get() = mapOf(
            "key" to key
        )
}
