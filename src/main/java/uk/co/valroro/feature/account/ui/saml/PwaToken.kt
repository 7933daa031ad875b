/*
 * Gson target for a JSON object whose authentication_token field holds the token, read back
 * through getToken.
 */
package uk.co.valroro.feature.account.ui.saml

import com.google.gson.annotations.SerializedName
import uk.co.valroro.lib.network.AuthenticationTokenDto

internal class PwaToken(
    @SerializedName("authentication_token")
    private val token: AuthenticationTokenDto? = null
) {
    fun getToken(): AuthenticationTokenDto? = token
}
