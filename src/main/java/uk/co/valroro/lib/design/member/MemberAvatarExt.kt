/*
 * Maps account and friend records into MemberAvatar, copying id, name, avatar and the verified
 * flag while leaving both badge fields null.
 */
package uk.co.valroro.lib.design.member

import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.Friend

/**
 * Because these extensions are members of an object, callers need MemberAvatarExt in scope, for
 * example through an import or with.
 */
object MemberAvatarExt {

    fun Account.toMemberAvatar(): MemberAvatar = MemberAvatar(
        memberId = id,
        displayName = displayName,
        avatar = avatar,
        verified = verified
    )

    fun Friend.friendToMemberAvatar(): MemberAvatar = MemberAvatar(
        displayName = displayName,
        avatar = avatar,
        memberId = id,
        verified = verified
    )
}
