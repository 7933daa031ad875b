/*
 * Paging metadata from the API: first and next page references and a total item count, all
 * nullable.
 */
package uk.co.valroro.feature.message.data

import com.google.gson.annotations.SerializedName

class ConversationMetaDto(

    @SerializedName("first")
    val first: String? = null,

    @SerializedName("next")
    val next: String? = null,

    @SerializedName("total_count")
    val totalCount: Int? = null
)
