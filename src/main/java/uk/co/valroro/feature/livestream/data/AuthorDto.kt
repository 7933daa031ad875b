/*
 * Gson model of a chat message author; every field defaults to null, and ChatMessageConverter
 * reads only displayName, dropping messages where it is null.
 */
package uk.co.valroro.feature.livestream.data

import com.google.gson.annotations.SerializedName

data class AuthorDto(
        @SerializedName("id")
        val id: Long? = null,

        @SerializedName("display_name")
        val displayName: String? = null,

        @SerializedName("verified")
        val verified: Boolean? = null,

        @SerializedName("avatar_url")
        val avatarUrl: String? = null
)
