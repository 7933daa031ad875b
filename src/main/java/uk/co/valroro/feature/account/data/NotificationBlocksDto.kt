/*
 * Gson-mapped set of per-type notification block flags, each keyed by a slash-separated event name
 * such as friendship/request. Every flag defaults to false, and the fields are mutable, so one
 * instance can be changed in place and sent back.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

data class NotificationBlocksDto(
    @SerializedName("artist_post/new")
    var newArtistPostBlocked: Boolean = false,
    @SerializedName("user_post/new_comment")
    var newCommentInUserPostBlocked: Boolean = false,
    @SerializedName("user_post/friend_comment")
    var newFriendCommentInUserPostBlocked: Boolean = false,
    @SerializedName("friendship/request")
    var newFriendshipRequestBlocked: Boolean = false,
    @SerializedName("conversation/new_message")
    var newMessageInConversationBlocked: Boolean = false,
    @SerializedName("livestream/start")
    var liveStreamStartBlocked: Boolean = false,
    @SerializedName("mention/new")
    var newMentionBlocked: Boolean = false
)
