/*
 * Holds a Friend together with the display title and optional subtitles for one search result.
 */
package uk.co.valroro.feature.group.domain

import uk.co.valroro.feature.account.domain.Friend

data class MembersSearchItem(
    val friend: Friend,
    val title: String,
    val longSubtitle: String?,
    val shortSubtitle: String?
)
