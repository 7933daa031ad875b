/*
 * Maps role strings to RoleType entries.
 */
package uk.co.valroro.feature.account.domain

enum class RoleType(val value: String) {
    ANONYMOUS("anonymous"),
    USER("user"),
    CONTRIBUTOR("contributor"),
    ARTIST("artist"),
    MANAGER("manager"),
    MODERATOR("moderator"),
    ADMINISTRATOR("administrator");

    companion object {

        // Unknown values fall back to ANONYMOUS
        fun fromValue(v: String?): RoleType {
            // Entry values are distinct, so lastOrNull finds the only match; a null input matches
            // nothing and gives ANONYMOUS.
            return values().lastOrNull { it.value == v } ?: ANONYMOUS
        }
    }
}
