/*
 * Request body that sends a new display name under the "display_name" key.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

class ChangeDisplayNameRequestDto(@SerializedName(value = "display_name") val displayName: String)
