/*
 * Gson model for one mailing list entry, with the id, name and opt_out keys exposed through
 * read-only getters.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

class MailingItemDto {

    @SerializedName("id")
    private var id = 0

    @SerializedName("name")
    private lateinit var name: String

    @SerializedName("opt_out")
    private var optOut = false

    fun getId(): Int {
        return id
    }

    fun getName(): String {
        return name
    }

    fun isOptOut(): Boolean {
        return optOut
    }
}
