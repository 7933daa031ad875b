/*
 * Response model holding whether notifications for a post are blocked.
 */
package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName

class NotificationBlockResponseDto(
    @SerializedName("post_notification_block")
    val postNotificationBlock: Boolean = false
)
