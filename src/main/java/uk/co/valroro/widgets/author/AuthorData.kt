/*
 * Snapshot of one author header that AuthorWidgetVM fills and AuthorWidget renders. A null
 * sponsored value is treated the same as false.
 */
package uk.co.valroro.widgets.author

import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.image.GlideImageDisplayer

data class AuthorData(
        val authorId: String,
        val name: String,
        val placeHolderId: GlideImageDisplayer.PLACEHOLDER_TYPE,
        val avatar: Image?,
        val verified: Boolean,
        val publishedIn: CharSequence?,
        val groupName: String?,
        val sponsored: Boolean?,
        val badgesEnabled: Boolean,
        val badges: List<Badge>
)
