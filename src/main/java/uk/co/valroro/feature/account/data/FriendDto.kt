/*
 * Describes a user as Gson reads it from JSON, with each field keyed by its snake_case
 * SerializedName. FriendMapper turns it into the domain Friend, filling absent values with
 * defaults and following the nested friend request and friendship.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.image.data.ImageDto

/**
 * Only id is non-nullable; any other field may be null when its key is missing. Badges are read
 * straight into domain Badge objects rather than through a separate DTO.
 */
data class FriendDto(
	@SerializedName("id")
	val id: Long,
	@SerializedName("display_name")
	val displayName: String? = null,
	@SerializedName("relationship")
	val relationship: String? = null,
	@SerializedName("accepts_friend_requests")
	val acceptsFriendRequests: Boolean? = null,
	@SerializedName("verified")
	val verified: Boolean? = null,
	@SerializedName("avatar")
	val avatar: ImageDto? = null,
	@SerializedName("friends_count")
	val friendsCount: Int? = null,
	@SerializedName("followers_count")
	val followersCount: Int? = null,
	@SerializedName("followed_users_count")
	val followedUsersCount: Int? = null,
	@SerializedName("posts_count")
	val postsCount: Int? = null,
	@SerializedName("followed")
	val followed: Boolean? = null,
	@SerializedName("followable")
	val followable: Boolean? = null,
	@SerializedName("custom_user_values")
	val customUserValues: ArrayList<CustomValueDto>? = null,
	@SerializedName("friend_request")
	val friendRequest: FriendRequestDto? = null,
	@SerializedName("friendship")
	val friendship: FriendshipDto? = null,
	@SerializedName("ignored")
	val ignored: Boolean? = null,
	@SerializedName("ignorable")
	val ignorable: Boolean? = null,
	@SerializedName("badges")
	var badges: List<Badge>? = null
)
