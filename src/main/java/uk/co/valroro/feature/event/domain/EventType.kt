/*
 * The kind of an event: GIG, LIVESTREAM or OTHER.
 */
package uk.co.valroro.feature.event.domain

enum class EventType {
    GIG,
    LIVESTREAM,
    OTHER
}
