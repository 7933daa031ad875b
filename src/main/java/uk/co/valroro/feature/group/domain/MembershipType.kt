/*
 * Maps group membership kinds to their string values.
 */
package uk.co.valroro.feature.group.domain

enum class MembershipType(val value: String) {
    MANDATORY("Mandatory"),
    PUBLIC("Public"),
    PRIVATE("Private"),
    SECRET("Secret"),
    COURSE("Course");

    companion object {
        /**
         * Matching ignores case, so "public" gives PUBLIC; a string that matches no value gives
         * null.
         */
        fun fromValue(v: String): MembershipType? {
            return MembershipType.values().firstOrNull { it.value.equals(v, ignoreCase = true) }
        }
    }
}
