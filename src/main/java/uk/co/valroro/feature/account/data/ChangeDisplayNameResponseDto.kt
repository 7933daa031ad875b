/*
 * Carries an optional "error" value as a Pair of strings, null when absent.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

class ChangeDisplayNameResponseDto(
    @SerializedName(value = "error") val error: Pair<String, String>? = null
)
