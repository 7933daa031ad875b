/*
 * Maps the three membership states to their string values; fromValue does the reverse lookup and
 * returns null for any unmatched string.
 */
package uk.co.valroro.feature.group.domain

enum class UserMembership(val value: String) {
    MEMBER("member"), REQUESTED("requested"), NOT_MEMBER("not_member");

    companion object {
        fun fromValue(v: String): UserMembership? {
            UserMembership.values().forEach {
                if (it.value == v) return it
            }
            return null
        }
    }
}
