/*
 * Holds one notification activity; only id is required, and the other fields default to unseen or
 * null, so an instance can be built from id alone.
 */
package uk.co.valroro.feature.notification.domain

import java.time.LocalDateTime

data class NotificationActivity(
    val id: String,
    val seen: Boolean = false,
    val text: String? = null,
    val happenedAt: LocalDateTime? = null,
    val action: String? = null,
    val actionV2: String? = null,
    val imageUrl: String? = null
) {

    // Prefers actionV2, falling back to action.
    val displayAction: String?
        get() = actionV2 ?: action
}
