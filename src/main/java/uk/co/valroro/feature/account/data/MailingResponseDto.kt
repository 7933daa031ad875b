/*
 * Gson model whose mailing_lists array becomes a list of MailingItemDto; the getter throws if that
 * key is absent.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

class MailingResponseDto {

    @SerializedName("mailing_lists")
    private lateinit var mailingLists: List<MailingItemDto>

    fun getMailingLists(): List<MailingItemDto> {
        return mailingLists
    }
}
