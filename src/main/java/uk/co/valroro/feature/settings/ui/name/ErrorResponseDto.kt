/*
 * Gson target for an error body; its "errors" object becomes a string-to-string map that
 * handleHttpResponse reads by key.
 */
package uk.co.valroro.feature.settings.ui.name

import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap

internal class ErrorResponseDto {

    @SerializedName("errors")
    var errors: LinkedTreeMap<String, String>? = null

    override fun toString(): String {
        return "ErrorResponse{" + errors + "}"
    }

}
