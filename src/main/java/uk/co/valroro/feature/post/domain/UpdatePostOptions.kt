/*
 * Holds the options for updating a post in a group, where only groupKey is required. Through
 * GroupAdminOptions, it exposes two of its own flags under other names.
 */
package uk.co.valroro.feature.post.domain

import java.time.ZonedDateTime

data class UpdatePostOptions(
    val groupKey: String,
    val postId: String? = null,
    val content: CharSequence? = null,
    val scheduledAt: ZonedDateTime? = null,
    val mentions: List<String> = emptyList(),
    val subscriberOnly: Boolean? = null,
    val sharingDisabled: Boolean? = null,

    ) : GroupAdminOptions {
    /**
     * Returns subscriberOnly as it is, so a null here stays null.
     */
    override val adminRestricted: Boolean?
        get() = subscriberOnly

    /**
     * Returns sharingDisabled as it is, and a null passes through.
     */
    override val adminEnabled: Boolean?
        get() = sharingDisabled

}
