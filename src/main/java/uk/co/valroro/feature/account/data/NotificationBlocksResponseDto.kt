/*
 * Gson-mapped wrapper holding the block flags found under notification_blocks.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

data class NotificationBlocksResponseDto(
    @SerializedName("notification_blocks")
    val notificationBlocks: NotificationBlocksDto
)
