/*
 * Maps permission strings to entries; fromValue returns null for any unmatched string, for example
 * "admins".
 */
package uk.co.valroro.feature.account.domain

enum class PostingPermission(val value: String) {
    EVERYONE("everyone"),
    ADMIN("admins_only");

    companion object {

        fun fromValue(v: String): PostingPermission? {
            return entries.firstOrNull { it.value == v }
        }
    }
}
