/*
 * Base analytics event; the id and timestamp are fixed when each instance is created.
 */
package uk.co.valroro.feature.analytics

import java.util.UUID

abstract class Event {
    abstract val name: String

    open val id = UUID.randomUUID().toString()

    open val attributes: Map<String, String> = mapOf()

    open val at = System.currentTimeMillis()
}
