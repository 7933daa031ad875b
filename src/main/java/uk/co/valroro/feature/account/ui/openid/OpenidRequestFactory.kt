/*
 * Builds the AppAuth requests for an authorization-code login. Both public methods go through
 * loadConfigurationWithAuth, which reads the app configuration, then fetches the provider's
 * discovery document from the configured host and pairs the OpenID settings with the result. If
 * the settings are incomplete, the configuration is read once more first.
 * createAuthorizationRequest turns the pair into a code-flow request after checking the redirect
 * URI. createTokenRequest builds the code-exchange request from the fields of the original request
 * that the authorization response carries.
 */
package uk.co.valroro.feature.account.ui.openid

import android.net.Uri
import io.reactivex.Single
import javax.inject.Inject
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenRequest
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.Configuration.OpenIdConnect
import uk.co.valroro.feature.configuration.domain.GetConfiguration

internal class OpenidRequestFactory @Inject constructor(
  private val getConfiguration: GetConfiguration,
  private val checkRedirectUri: CheckRedirectUri,
  private val fetchAuthServiceConfiguration: FetchAuthServiceConfiguration
) {
  fun createAuthorizationRequest(): Single<AuthorizationRequest> =
    loadConfigurationWithAuth().map(::createAuthRequest)

  /**
   * Each call reads the configuration and fetches the discovery document again rather than reusing
   * the ones from the authorization step.
   */
  fun createTokenRequest(
    authResponse: AuthorizationResponse
  ): Single<TokenRequest> = loadConfigurationWithAuth().map { pair -> buildTokenRequest(authResponse, pair) }

  private fun loadOpenIdConnect(): Single<OpenIdConnect> =
    getConfiguration().firstOrError().flatMap(::resolveOpenIdConnect)

  private fun loadConfigurationWithAuth(): Single<
    Pair<OpenIdConnect, AuthorizationServiceConfiguration>> = loadOpenIdConnect()
    .flatMap(::resolveServiceConfiguration)

  private fun createAuthRequest(pair: Pair<OpenIdConnect, AuthorizationServiceConfiguration>) =
    buildAuthorizationRequest(pair)

  private fun buildAuthorizationRequest(
    pair: Pair<OpenIdConnect, AuthorizationServiceConfiguration>
  ): AuthorizationRequest {
    val (openId, serviceConfig) = pair
    val clientId = openId.clientId
    // Missing values throw IllegalArgumentException inside map, and this surfaces as an error of
    // the returned Single.
    require(null != clientId) { describeMissing("client_id") }
    val scopes = openId.scopes
    val redirectUri = openId.redirectUri
    require(null != redirectUri) { describeMissing("mobile_redirect_uri") }

    // check throws when no activity in this app handles the URI, so no request is ever built for a
    // redirect the app cannot receive.
    checkRedirectUri.check(redirectUri)
    val uri = Uri.parse(redirectUri)
    return AuthorizationRequest.Builder(
      serviceConfig,
      clientId,
      ResponseTypeValues.CODE, // response type
      uri,
    ).also { builder ->
      builder.setScopes(scopes)
    }.build()
  }

  private fun buildTokenRequest(
    response: AuthorizationResponse,
    pair: Pair<OpenIdConnect, AuthorizationServiceConfiguration>
  ): TokenRequest {
    val (openId, serviceConfig) = pair
    val req = response.request
    // The client id, redirect URI, scope, code verifier and nonce all come from the stored
    // authorization request. This keeps the exchange consistent with what was authorized, and PKCE
    // requires the same code verifier.
    val clientId = req.clientId

    val clientSecret = openId.clientSecret
    // The secret is sent as an extra parameter only when one is configured; otherwise an empty map
    // is set.
    val additionalParams = if (clientSecret != null) {
      mapOf("client_secret" to clientSecret)
    } else {
      emptyMap()
    }

    return TokenRequest.Builder(
      serviceConfig,
      clientId,
    ).also { builder ->
      builder.setRedirectUri(req.redirectUri)
      builder.setScope(req.scope)
      builder.setCodeVerifier(req.codeVerifier)
      builder.setGrantType(GrantTypeValues.AUTHORIZATION_CODE)
      builder.setNonce(req.nonce)
      builder.setAuthorizationCode(response.authorizationCode)
      builder.setAdditionalParameters(additionalParams)
    }.build()
  }

  private fun describeMissing(name: String) = "$name is null ensure that you have properly " +
    "configured SSO in the console"

  private fun resolveOpenIdConnect(configuration: Configuration): Single<OpenIdConnect> {
    val openIdConnect = configuration.openIdConnect
    return when {
      // When fields are missing, the configuration is read once more and its settings are used as
      // they are without a second completeness check, so a field that is still missing fails later
      // at the matching require.
      openIdConnect.hasAllRequiredFields -> Single.just(openIdConnect)

      // Incomplete settings: read the configuration once more
      else -> getConfiguration().firstOrError().flatMap(::justConfiguration)
    }
  }

  private fun justConfiguration(configuration: Configuration): Single<OpenIdConnect> =
    Single.just(configuration.openIdConnect)

  private fun resolveServiceConfiguration(
    openIdConnect: OpenIdConnect
  ) = fetchServiceConfiguration(openIdConnect)

  private fun fetchServiceConfiguration(
    openidConnect: OpenIdConnect
  ): Single<Pair<OpenIdConnect, AuthorizationServiceConfiguration>> {
    val host = openidConnect.host
    require(null != host) { describeMissing("host") }
    return "https://$host/.well-known/openid-configuration"
      .let(fetchAuthServiceConfiguration::fetchConfiguration)
      .map { serviceConfiguration -> openidConnect.createPair(serviceConfiguration) }
  }

  companion object {
    /**
     * The OpenID settings go first and the discovery result second, which is the order both
     * builders destructure.
     */
    private fun OpenIdConnect.createPair(configuration: AuthorizationServiceConfiguration) =
      Pair(this, configuration)
  }
}
