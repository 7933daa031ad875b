/*
 * Mirrors the JSON account object that AccountResponseDto carries under "user", and
 * @SerializedName maps each snake_case key to a camelCase property. Every property is nullable and
 * defaults to null, so a key missing from the response stays null here. AccountMapper.toAccount
 * then turns most of these nulls into false, 0, empty strings or empty lists when it builds the
 * domain Account.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * Gson can use to create the object before it fills fields from the JSON. Gson does not reject
 * null elements inside JSON arrays, so customUserValues and accessibleWalls can hold nulls even
 * though their element types are non-null. AccountMapper filters those nulls out.
 */
class AccountDto(@SerializedName(value = "id") val id: Long? = null,
                          @SerializedName(value = "email") val email: String? = null,
                          @SerializedName(value = "display_name") val displayName: String? = null,
                          @SerializedName(value = "avatar") val avatar: ImageDto? = null,
                          @SerializedName(value = "relationship") val relationship: String? = null,
                          @SerializedName(value = "sex") val sex: String? = null,
                          @SerializedName(value = "can_push") val canPush: Boolean? = null,
                          @SerializedName(value = "accessible_walls") val accessibleWalls: List<String>? = null,
                          @SerializedName(value = "role") val role: String? = null,
                          @SerializedName(value = "verified") val verified: Boolean? = null,
                          @SerializedName(value = "email_confirmation_required") val emailConfirmationRequired: Boolean? = null,
                          @SerializedName(value = "email_confirmed") val emailConfirmed: Boolean? = null,
                          @SerializedName(value = "followed") val followed: Boolean? = null,
                          @SerializedName(value = "followable") val followable: Boolean? = null,
                          @SerializedName(value = "friends_count") val friendsCount: Int? = null,
                          @SerializedName(value = "followers_count") val followersCount: Int? = null,
                          @SerializedName(value = "followed_users_count") val followedUsersCount: Int? = null,
                          @SerializedName(value = "posts_count") val postsCount: Int? = null,
                          @SerializedName(value = "custom_user_values") val customUserValues: List<CustomValueDto>? = null,
                          @SerializedName(value = "trial_taken") val trialTaken: Boolean? = null,
                          @SerializedName(value = "agreed_legal") val agreedLegal: AgreedLegalDto? = null,
                          @SerializedName(value = "onboarding_completed") val onboardingCompleted: Boolean? = null,
                          @SerializedName(value = "subscription_status") val subscriptionStatus: String? = null)
