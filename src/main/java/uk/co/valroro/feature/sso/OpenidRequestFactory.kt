/*
 * Builds AppAuth authorization and token requests from the community's OpenID settings.
 * fetchCommunityOpenIdConfiguration reads those settings, and fetchOpenIdConfiguration uses their
 * host to download the discovery document, then pairs the two. createAuthorizationRequest
 * validates the client ID and redirect URI and builds a code-flow request. Missing fields fail the
 * resulting Single with IllegalArgumentException.
 */
package uk.co.valroro.feature.sso

import android.net.Uri
import io.reactivex.Single
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration

class OpenidRequestFactory(
  private val getConfiguration: GetConfiguration,
  private val checkRedirectUri: CheckRedirectUri,
  private val fetchAuthServiceConfiguration: FetchAuthServiceConfiguration
) {
  fun createAuthorizationRequest(): Single<AuthorizationRequest> =
    fetchOpenIdConfiguration().map { (openIdConnect, discoveryUri) ->
      val clientId = openIdConnect.clientId ?: throw IllegalArgumentException(
        formatMissingMessage(
          "client_id"
        )
      )
      val scopes = openIdConnect.scopes
      val redirectUri = openIdConnect.redirectUri ?: throw IllegalArgumentException(
        formatMissingMessage("mobile_redirect_uri")
      )
      // This throws if no activity in the app can receive the redirect, which fails the Single
      // before any browser flow starts.
      checkRedirectUri.ensureRedirectUriHandled(redirectUri)
      AuthorizationRequest.Builder(
        discoveryUri,
        clientId,
        "code",
        Uri.parse(redirectUri)
      ).setScopes(scopes).build()
    }

  /**
   * The token request is built only from the authorization response. The configuration fetch still
   * runs first, and its failure fails this Single.
   */
  fun createTokenRequest(authResponse: AuthorizationResponse): Single<TokenRequest> =
    fetchOpenIdConfiguration()
      .map { authResponse.createTokenExchangeRequest() }

  fun fetchCommunityOpenIdConfiguration(): Single<Configuration.OpenIdConnect> =
    getConfiguration()
      .firstOrError()
      .flatMap { configuration ->
        val oidc = configuration.openIdConnect
        // When a required field is missing, the configuration is read a second time, and its
        // OpenID settings are returned whether or not they are complete.
        if (oidc.hasAllRequiredFields) {
          Single.just<Configuration.OpenIdConnect>(oidc)
        } else {
          getConfiguration()
            .firstOrError().flatMap { refreshedConfig -> Single.just<Configuration.OpenIdConnect>(refreshedConfig.openIdConnect) }
        }
      }

  fun fetchOpenIdConfiguration(): Single<Pair<Configuration.OpenIdConnect, AuthorizationServiceConfiguration>> =
    fetchCommunityOpenIdConfiguration()
      .flatMap { openIdConnect ->
        val openIdCommunityUrl = openIdConnect.host ?: throw IllegalArgumentException(
          formatMissingMessage("host")
        )
        fetchAuthServiceConfiguration.fetchConfiguration("https://$openIdCommunityUrl/.well-known/openid-configuration")
          .map { serviceConfiguration -> openIdConnect to serviceConfiguration }
      }

  private fun formatMissingMessage(field: String) = "$field is null ensure that you have properly configured SSO in the console"
}
