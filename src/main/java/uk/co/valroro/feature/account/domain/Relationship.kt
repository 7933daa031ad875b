/*
 * Maps relationship strings to entries; fromValue accepts null, which matches no entry and so also
 * yields SELF.
 */
package uk.co.valroro.feature.account.domain

enum class Relationship(val value: String) {
    SELF("self"),
    FRIEND("friend"),
    OUTGOING_FRIEND_REQUEST("outgoing_friend_request"),
    INCOMING_FRIEND_REQUEST("incoming_friend_request"),
    NO_RELATION("no_relation");

    companion object {

        // Unknown values fall back to SELF
        fun fromValue(v: String?): Relationship = values().lastOrNull { it.value == v } ?: SELF
    }
}
