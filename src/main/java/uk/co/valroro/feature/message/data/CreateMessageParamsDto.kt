/*
 * Request body carrying the text of a new message under the content key.
 */
package uk.co.valroro.feature.message.data

import com.google.gson.annotations.SerializedName

class CreateMessageParamsDto(
    @SerializedName("content")
    val content: String
)
