package uk.co.valroro.lib.network

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import uk.co.valroro.lib.auth.AuthenticationToken

/**
 * Renews a session. The old secret id and secret go in the same headers as on every authenticated
 * call; the refresh token goes in the body. The answer has the same shape as a login.
 */
interface SessionsApi {

    @PUT("/api/v1/session")
    fun refreshSession(
        @Header(AuthenticationToken.SECRET_ID_HEADER) secretId: String,
        @Header(AuthenticationToken.SECRET_HEADER) hashedSecret: String?,
        @Body params: RefreshSessionParamDto,
    ): Single<LoginResponseDto>
}

fun SessionsApi.refreshSession(
    secretId: String,
    hashedSecret: String?,
    refreshToken: String?,
    idToken: String,
): Single<LoginResponseDto> =
    refreshSession(secretId, hashedSecret, RefreshSessionParamDto(refreshToken, idToken))

data class RefreshSessionParamDto(
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("id_token") val idToken: String,
)
