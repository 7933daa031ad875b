/*
 * Builds the domain Account from an AccountDto and gives absent values neutral defaults: booleans
 * become false, counts 0, email and display name empty strings, and lists empty. Nested parts go
 * through helpers: toAgreedLegal handles the legal versions, toCustomValue handles each custom
 * value, and the injected ImageMapper handles the avatar.
 */
package uk.co.valroro.feature.account.data

import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.AgreedLegal
import uk.co.valroro.feature.account.domain.CustomValue
import uk.co.valroro.feature.account.domain.Relationship
import uk.co.valroro.feature.account.domain.RoleType
import uk.co.valroro.feature.account.domain.UrlType
import uk.co.valroro.feature.image.data.ImageMapper

class AccountMapper @Inject constructor(private val imageMapper: ImageMapper) {

    /**
     * Returns null when the response had no agreed_legal object, so Account.agreedLegal can be
     * null. Otherwise both versions are copied unchanged.
     */
    private fun toAgreedLegal(agreedLegalDto: AgreedLegalDto?): AgreedLegal? {
        return if (agreedLegalDto == null) null
        else AgreedLegal(agreedLegalDto.privacyPolicyVersion, agreedLegalDto.termsConditionsVersion)
    }

    /**
     * A missing url type is passed as an empty string, so UrlType.fromValue always receives a
     * non-null argument.
     */
    private fun toCustomValue(it: CustomValueDto) =
        CustomValue(it.fieldId, it.value, UrlType.fromValue(it.urlType ?: ""))

    fun toAccount(accountDto: AccountDto): Account {
        val relationship = Relationship.fromValue(accountDto.relationship ?: "")
        // filterNotNull drops the null entries Gson leaves for JSON nulls before any value is
        // converted. For example, [a, null, b] yields two CustomValues.
        val customValues = (accountDto.customUserValues ?: emptyList()).filterNotNull().map(::toCustomValue)
        val accessibleWalls = (accountDto.accessibleWalls ?: emptyList()).filterNotNull()
        val roleType = RoleType.fromValue(accountDto.role)
        // The avatar stays null when absent; ImageMapper is only called for a present ImageDto.
        val avatar = accountDto.avatar?.let(imageMapper::toImage)

        // friendsCount is filled from friends_count, and sex stays nullable.
        return Account(
            id = accountDto.id.toString(),
            email = accountDto.email ?: "",
            displayName = accountDto.displayName ?: "",
            relationship = relationship,
            sex = accountDto.sex,
            role = roleType,
            canPush = accountDto.canPush ?: false,
            accessibleWalls = accessibleWalls,
            avatar = avatar,
            verified = accountDto.verified ?: false,
            emailConfirmationRequired = accountDto.emailConfirmationRequired ?: false,
            emailConfirmed = accountDto.emailConfirmed ?: false,
            followable = accountDto.followable ?: false,
            followed = accountDto.followed ?: false,
            customUserValues = customValues,
            trialTaken = accountDto.trialTaken ?: false,
            agreedLegal = toAgreedLegal(accountDto.agreedLegal),
            onboardingCompleted = accountDto.onboardingCompleted ?: false,
            friendsCount = accountDto.friendsCount ?: 0,
            postsCount = accountDto.postsCount ?: 0,
            followersCount = accountDto.followersCount ?: 0,
            followedUsersCount = accountDto.followedUsersCount ?: 0)
    }
}
