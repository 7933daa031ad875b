/*
 * Gson-mapped wrapper for one non-null value under the key code.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

class MagicLinkParamDto(
    @SerializedName("code")
    val code: String
)
