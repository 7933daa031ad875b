/*
 * Describes one member for an avatar view: a required id plus an optional name, image, badge image
 * or badge text, and a verified flag.
 */
package uk.co.valroro.lib.design.member

import uk.co.valroro.feature.image.domain.Image

data class MemberAvatar(
    val memberId: String,
    val displayName: String? = null,
    val avatar: Image? = null,
    val badge: Image? = null,
    val badgeText: CharSequence? = null,
    val verified: Boolean = false
)
