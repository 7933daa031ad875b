/*
 * Bundles a post's author with optional publish text, group name, sponsored flag and a badge
 * toggle.
 */
package uk.co.valroro.feature.post.ui.widgets.wall

import uk.co.valroro.feature.account.domain.Friend

data class AuthorData(
    val author: Friend,
    val publishedIn: CharSequence?,
    val groupName: String?,
    val sponsored: Boolean?,
    val badgesEnabled: Boolean
)
