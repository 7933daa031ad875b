/*
 * Account is an immutable data class holding one user's identity, role, relationship to the
 * viewer, flags and counters. Defaults let callers give only an id and email. Computed properties
 * derive role and relationship checks from the stored fields.
 */
package uk.co.valroro.feature.account.domain

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.image.domain.Image

data class Account @JvmOverloads constructor(
    override val id: String,
    val email: String,
    val displayName: String? = null,
    val relationship: Relationship = Relationship.NO_RELATION,
    val role: RoleType = RoleType.ANONYMOUS,
    val avatar: Image? = null,
    val sex: String? = null,
    val canPush: Boolean = false,
    val accessibleWalls: List<String> = emptyList(),
    val verified: Boolean = false,
    val emailConfirmationRequired: Boolean = false,
    val emailConfirmed: Boolean = false,
    val followed: Boolean = false,
    val followable: Boolean = false,
    val customUserValues: List<CustomValue> = emptyList(),
    val trialTaken: Boolean = false,
    val agreedLegal: AgreedLegal? = null,
    val onboardingCompleted: Boolean = false,
    val friendsCount: Int = 0,
    val postsCount: Int = 0,
    val followersCount: Int = 0,
    val followedUsersCount: Int = 0
) : WithEntityId {

    /**
     * ARTIST passes both this check and isAdminOrArtist, but CONTRIBUTOR passes only this one.
     */
    val isContributorOrArtist: Boolean
        get() = role == RoleType.CONTRIBUTOR || role == RoleType.ARTIST

    // True when no e-mail confirmation is required, or it has already been given
    val isEmailVerificationSatisfied: Boolean
        get() = !emailConfirmationRequired || emailConfirmed

    /**
     * Only FRIEND counts here. Following is tracked separately in the followed field.
     */
    val isFriend: Boolean
        get() = relationship == Relationship.FRIEND

    val isAdminOrArtist: Boolean
        get() = role == RoleType.ADMINISTRATOR || role == RoleType.ARTIST

    companion object {
        /**
         * Only id, email, displayName, relationship and role are set, so counts stay zero, lists
         * empty and flags false.
         */
        val EMPTY = Account(
            id = "0",
            email = "",
            displayName = "",
            relationship = Relationship.NO_RELATION,
            role = RoleType.ANONYMOUS
        )
    }
}
