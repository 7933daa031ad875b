/*
 * Gson-mapped invite link; its id, code, active flag and url are all nullable.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

class InviteLink(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("code")
    val code: String?,
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("url")
    val url: String?
)
