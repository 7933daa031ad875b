package uk.co.valroro.feature.event.domain

/**
 * The time zone an event is given in by the server, e.g. "BST", "Europe/London",
 * "British Summer Time".
 */
data class ApiTimeZone(
    val abbreviation: String,
    val identifier: String,
    val name: String
)
