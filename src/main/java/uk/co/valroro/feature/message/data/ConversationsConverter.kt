/*
 * Turns Gson response objects for friends, friend requests, conversations and messages into domain
 * models, handing friend and image mapping to FriendMapper and ImageMapper. Null lists become
 * empty and null list entries are skipped. A record missing a required field (id, conversation id
 * or author) maps to null, and the list-level methods then drop it.
 */
package uk.co.valroro.feature.message.data

import javax.inject.Inject
import org.joda.time.DateTime
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.account.domain.Relationship
import uk.co.valroro.feature.image.data.ImageMapper

class ConversationsConverter @Inject constructor(
    private val imageMapper: ImageMapper,
    private val friendMapper: FriendMapper
) {

    /**
     * Returns null when the user or its id is missing. The numeric id becomes a string, and absent
     * flags default to false.
     */
    private fun mapRequestUser(dto: RequestUserDto?): Friend? = dto?.id?.let {
        Friend(
            id = it.toString(),
            displayName = dto.displayName.orEmpty(),
            relationship = Relationship.fromValue(dto.relationship ?: "no_relation"),
            acceptsFriendsRequests = dto.acceptsFriendsRequests ?: false,
            verified = dto.verified ?: false,
            avatar = dto.avatar?.let { avatar -> imageMapper.toImage(avatar) }
        )
    }

    /**
     * Throws NullPointerException when the sender has no id, because mapRequestUser then returns
     * null.
     */
    fun toFriendFromRequest(response: FriendRequestDto): Friend = mapRequestUser(response.sender)!!

    fun toFriends(it: FriendsListResponseDto) = (it.friendships ?: emptyList()).filterNotNull().map { friendship ->
        friendMapper.toFriend(friendship.friend)
    }

    /**
     * A null id yields null. Members without a user are dropped, and lastMessage is null when that
     * message lacks an id, conversation id or author.
     */
    private fun mapConversation(dto: ConversationDto): Conversation? =
        dto.id?.let { id ->
            Conversation(
                id = id,
                locked = dto.locked ?: false,
                memberships = (dto.memberships ?: emptyList()).mapNotNull { membership ->
                    membership.user?.let {
                        ConversationMembership(
                            user = friendMapper.toFriend(it),
                            lastReadMessageId = membership.lastReadMessageId
                        )
                    }
                },
                lastMessage = dto.lastMessage?.let { message -> toConversationMessage(message) }
            )
        }

    fun toConversation(dto: ConversationResponseDto) = dto.conversation?.let { mapConversation(it) }

    /**
     * For example, a list of [null, item without id, item with id c1] yields one conversation.
     * nextPage is null when meta is absent.
     */
    fun toConversationsWithMeta(it: ConversationsDto) =
        ConversationsWithMeta(
            conversations = (it.conversations ?: emptyList()).filterNotNull().mapNotNull { item ->
                mapConversation(item)
            },
            nextPage = it.meta?.next
        )

    fun toMessages(dto: MessagesResponseDto): List<ConversationMessage> =
        dto.messages.mapNotNull { item ->
            toConversationMessage(item)
        }

    /**
     * Each return null inside the let exits this whole function, so a missing conversationId or
     * author discards the message. A missing sentAt is replaced by the time of conversion.
     */
    fun toConversationMessage(it: MessageDto): ConversationMessage? {

        return it.id?.let { id ->
            ConversationMessage(
                id = id,
                conversationId = it.conversationId ?: return null,
                content = it.content.orEmpty(),
                sentAt = it.sentAt ?: DateTime.now(),
                author = it.author?.let { author ->
                    friendMapper.toFriend(author)
                } ?: return null)
        }
    }
}
