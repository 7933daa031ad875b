/*
 * Response body of a login call, which carries the authentication token.
 */
package uk.co.valroro.lib.network

import com.google.gson.annotations.SerializedName

data class LoginResponseDto(
    @field:SerializedName("authentication_token")
    val authenticationToken: AuthenticationTokenDto
)
