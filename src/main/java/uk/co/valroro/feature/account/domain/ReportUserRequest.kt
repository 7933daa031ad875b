/*
 * Keeps the three fields private and exposes them through read-only getters; data-class equality
 * still uses all three.
 */
package uk.co.valroro.feature.account.domain

data class ReportUserRequest(
    private val userId: String,
    private val reason: String,
    private val block: Boolean
) {
    val userIdValue: String
        get() = userId

    val reasonValue: String
        get() = reason

    val isBlock: Boolean
        get() = block
}
