/*
 * Logs in by posting the OpenID access token to the callback URI from the first emitted
 * configuration and returns the login response. A missing callback URI or token is thrown inside
 * flatMap, so it fails the Single with IllegalArgumentException rather than crashing the caller.
 * The whole chain is subscribed on the io scheduler.
 */
package uk.co.valroro.feature.sso

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.openid.appauth.TokenResponse
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.lib.network.LoginResponseDto

class OpenidConnect constructor(
  private val getConfiguration: GetConfiguration,
  private val retrofit: Retrofit
) {

  // Posts the OpenID access token to the community's callback URI to log in
  fun exchangeToken(tokenResponse: TokenResponse): Single<LoginResponseDto> =
    getConfiguration()
      .firstOrError()
      .flatMap { configuration ->
        val endpoint = configuration.openIdConnect.callbackUri
          ?: throw IllegalArgumentException("missing callBackUri in ${configuration.openIdConnect}")
        // A TokenResponse without an access token cannot be exchanged, so the Single fails here.
        val accessToken = tokenResponse.accessToken
          ?: throw IllegalArgumentException("accessToken should not be null")
        // A new Api proxy is created on each exchange.
        retrofit.create(OpenidConnect.Api::class.java)
          .openidConnect(
            endpoint,
            OpenIdRequest(accessToken)
          )
      }.subscribeOn(Schedulers.io())

  /**
   * Gson serializes this as a JSON body with a single access_token field.
   */
  class OpenIdRequest(
    @SerializedName("access_token") private val accessToken: String
  )

  interface Api {
    @POST
    fun openidConnect(
      @Url endpoint: String,
      @Body request: OpenIdRequest
    ): Single<LoginResponseDto>
  }
}
