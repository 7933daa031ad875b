/*
 * Exchanges an OpenID access token for a login response. loginWithToken takes the first emitted
 * app configuration, and postOpenIdRequest then POSTs the token as the JSON field access_token to
 * the configured callback URI through a Retrofit-created Api. Subscription runs on the IO
 * scheduler.
 */
package uk.co.valroro.feature.account.ui.openid

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import net.openid.appauth.TokenResponse
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.lib.network.LoginResponseDto

class OpenidConnect @Inject constructor(
  private val getConfiguration: GetConfiguration,
  private val retrofit: Retrofit
) {
  /**
   * If the configuration stream completes without emitting, firstOrError fails the Single with
   * NoSuchElementException.
   */
  fun loginWithToken(
    tokenResponse: TokenResponse
  ): Single<LoginResponseDto> = getConfiguration().firstOrError()
    .flatMap { configuration -> postOpenIdRequest(tokenResponse, configuration) }
    .subscribeOn(Schedulers.io())

  private fun postOpenIdRequest(
    tokenResponse: TokenResponse,
    configuration: Configuration
  ): SingleSource<LoginResponseDto> {
    val callBackUri = configuration.openIdConnect.callbackUri
    // Both checks run inside flatMap, so a missing callback URI or token ends the Single with
    // IllegalArgumentException and no request is sent.
    require(null != callBackUri) { "missing callBackUri in ${configuration.openIdConnect}" }
    val accessToken = tokenResponse.accessToken
    requireNotNull(accessToken) { "accessToken should not be null" }
    return retrofit
      .create(Api::class.java)
      .openidConnect(callBackUri, OpenIdRequest(accessToken))
  }

  /**
   * Gson builds the request body from the field, so the JSON key comes from SerializedName and not
   * from the getter.
   */
  internal class OpenIdRequest(@SerializedName("access_token") private val accessToken: String) {
    fun getAccessToken(): String {
      return accessToken
    }
  }

  internal interface Api {
    @POST
    fun openidConnect(
      @Url callbackUrl: String,
      @Body request: OpenIdRequest
    ): Single<LoginResponseDto>
  }
}
