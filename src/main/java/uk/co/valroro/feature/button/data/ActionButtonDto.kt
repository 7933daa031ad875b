/*
 * Holds an action button as Gson reads it from JSON keys. Every field is nullable with a null
 * default, so an absent key leaves null.
 */
package uk.co.valroro.feature.button.data

import com.google.gson.annotations.SerializedName

class ActionButtonDto() {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("text")
    val text: String? = null

    @SerializedName("url")
    val url: String? = null

    @SerializedName("secret")
    val secret: Boolean? = null

    @SerializedName("product_name")
    val productName: String? = null
}
