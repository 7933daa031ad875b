/*
 * Maps a token to and from its JSON shape through Gson field names. Conversion to
 * AuthenticationToken requires secretId and throws IllegalArgumentException when it is null; the
 * other fields pass through as nullable values.
 */
package uk.co.valroro.lib.network

import com.google.gson.annotations.SerializedName
import uk.co.valroro.lib.auth.AuthenticationToken

data class AuthenticationTokenDto(
    @SerializedName("secret_id") val secretId: String? = null,
    @SerializedName("refresh_token") val refreshToken: String? = null,
    @SerializedName("expires") val expires: String? = null,
    @SerializedName("secret") val secret: String? = null
) {
    fun toAuthenticationToken(): AuthenticationToken =
        AuthenticationToken(
            secretId = secretId
                ?: throw IllegalArgumentException("Should not be null according to API spec"),
            expires = expires,
            secret = secret,
            refreshToken = refreshToken
        )

    class Mapper {

        // Copies all four fields unchanged, so calling toAuthenticationToken on the result gives
        // back the same values.
        fun toDto(token: AuthenticationToken) =
            AuthenticationTokenDto(
                secretId = token.secretId,
                expires = token.expires,
                secret = token.secret,
                refreshToken = token.refreshToken
            )
    }
}
