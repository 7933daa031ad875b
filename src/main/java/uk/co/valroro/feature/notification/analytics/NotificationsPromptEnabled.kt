/*
 * Analytics event recording that notifications were enabled from the prompt, reported with one
 * "key" attribute.
 */
package uk.co.valroro.feature.notification.analytics

import uk.co.valroro.feature.analytics.Event

data class NotificationsPromptEnabled(
    val key: String = "android"
): Event() {
    /**
     * Not a constructor property, so two instances with equal keys compare equal.
     */
    private val eventName = "notifications-prompt-enabled"

    override val name: String
        get() = eventName

    override val attributes: Map<String, String>
        get() = mapOf(
            "key" to key
        )
}
