/*
 * Gson-mapped body of a new-message notification, holding the message id, its conversation, its
 * text, the send time as a Joda DateTime and the author. Every field is nullable and defaults to
 * null.
 */
package uk.co.valroro.feature.message.data

import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime

import uk.co.valroro.feature.account.data.FriendDto

class UserNewMessageNotification(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("conversation_id")
    val conversationId: String? = null,

    @SerializedName("content")
    val content: String? = null,

    @SerializedName("sent_at")
    val sentAt: DateTime? = null,

    @SerializedName("author")
    val author: FriendDto? = null
)
