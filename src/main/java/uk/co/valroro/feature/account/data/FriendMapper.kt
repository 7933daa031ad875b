/*
 * Converts FriendDto trees into domain Friend objects, replacing nulls with false, zero or empty
 * values. toFriend calls itself directly for the friendship's friend and through toFriendRequest
 * for sender and receiver, so nesting in the JSON becomes nesting in the result; avatars go
 * through the injected ImageMapper.
 */
package uk.co.valroro.feature.account.data

import dagger.Reusable
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.CustomValue
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.account.domain.FriendRequest
import uk.co.valroro.feature.account.domain.Relationship
import uk.co.valroro.feature.account.domain.UrlType
import uk.co.valroro.feature.image.data.ImageMapper

@Reusable
class FriendMapper @Inject constructor(
	private val imageMapper: ImageMapper
) {
	fun toFriend(it: FriendDto): Friend {
		val list = it.customUserValues.orEmpty().map { toCustomValue(it) }
		val id = it.id.toString()
		val displayName = it.displayName.orEmpty()
		// The numeric id becomes a String, so 42L gives "42"; a missing relationship is looked up
		// as "no_relation".
		val relationship = Relationship.fromValue(it.relationship ?: "no_relation")
		val acceptsFriendRequest = it.acceptsFriendRequests ?: false
		val verified = it.verified ?: false
		val avatar = it.avatar?.let { imageMapper.toImage(it) }
		val friendCount = it.friendsCount ?: 0
		val followerCount = it.followersCount ?: 0
		val followedUsersCount = it.followedUsersCount ?: 0
		val postsCount = it.postsCount ?: 0
		val follow = it.followed ?: false
		val followable = it.followable ?: false
		val ignorable = it.ignorable ?: false
		val ignored = it.ignored ?: false
		val friendRequest = toFriendRequest(it.friendRequest)
		// Only the friendship's nested friend is kept; nothing else in FriendshipDto is read here.
		val friend = it.friendship?.friend?.let { toFriend(it) }
		val badges = it.badges.orEmpty().toMutableList()
		return Friend(id, displayName, relationship, acceptsFriendRequest, verified, avatar, friendCount, followerCount, followedUsersCount, postsCount, follow, followable, ignored, ignorable, ArrayList(list), friendRequest, friend, badges)
	}

	private fun toCustomValue(dto: CustomValueDto): CustomValue {
		return CustomValue(dto.fieldId, dto.value, UrlType.fromValue(dto.urlType ?: ""))
	}

	private fun toFriendRequest(dto: FriendRequestDto?): FriendRequest? {
		if (dto == null) return null
		// A request that lacks an id or a state is dropped whole, even if its sender and receiver
		// are present.
		val requestId = dto.id ?: return null
		val state = dto.state ?: return null
		val sender = dto.sender?.let { toFriend(it) }
		val receiver = dto.receiver?.let { toFriend(it) }
		return FriendRequest(requestId, state, sender, receiver)
	}
}
