/*
 * Gson-mapped wrapper placing the block flags under the key notification_blocks.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

class NotificationBlocksRequestDto(
    @SerializedName("notification_blocks")
    val notificationBlocks: NotificationBlocksDto
)
