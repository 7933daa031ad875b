/*
 * Holds one choice's id and label. AccountConverter.toChoice copies both into a Choice.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

class ChoiceDto(@SerializedName(value = "id") val id: Int,
                         @SerializedName(value = "label") val label: String)
