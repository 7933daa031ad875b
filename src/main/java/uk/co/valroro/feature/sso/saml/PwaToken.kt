/*
 * Gson target for the token JSON; a missing "authentication_token" key leaves token null.
 */
package uk.co.valroro.feature.sso.saml

import com.google.gson.annotations.SerializedName
import uk.co.valroro.lib.network.AuthenticationTokenDto

class PwaToken {
    @SerializedName("authentication_token")
    val token: AuthenticationTokenDto? = null
}
