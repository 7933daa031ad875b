/*
 * Adds authentication and tracking headers to OkHttp requests and retries once after a 403 with a
 * refreshed token. Each request gets its own Action, whose random uid is sent as a tracking header
 * and prefixed to its log lines. With a stored token, the request carries the token's headers and
 * the version code. A 403 triggers a refresh under a lock shared by all actions, the new token is
 * saved, and the request is sent again.
 */
package uk.co.valroro.lib.network

import android.app.Application
import java.util.UUID
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.auth.LoginDataVault
import uk.co.valroro.lib.network.AuthenticationTokenExt.addAuthHeaders

public class AuthInterceptor(
    private val loginDataVault: LoginDataVault,
    private val refreshToken: RefreshToken,
    private val versionCode: () -> Long
) : Interceptor {

    /**
     * Used by injection; the lambda reads the app's own longVersionCode from PackageManager each
     * time it is invoked, which happens on every authenticated send.
     */
    @Inject
    constructor(
        application: Application,
        loginDataVault: LoginDataVault,
        refreshToken: RefreshToken
    ) : this(
        loginDataVault = loginDataVault,
        refreshToken = refreshToken,
        versionCode = {
            application.packageManager.getPackageInfo(
                application.packageName,
                0
            ).longVersionCode
        }
    )

    class Action(
        private val uid: String = UUID.randomUUID().toString(),
        private val loginDataVault: LoginDataVault,
        private val refreshToken: RefreshToken,
        private val versionCode: () -> Long
    ) {

        // For example, a uid of abc turns the message x into abc:x.
        private fun String.withUidPrefix() = "$uid:$this"

        private fun String.logSession() {
            // Timber.tag applies only to the next log call on this thread.
            Timber.tag("Session")
            Timber.d(this)
        }

        // The token is read from the vault once; when it is null the request is sent with only the
        // tracking header, and no retry happens.
        fun intercept(chain: Interceptor.Chain): Response {
            val authenticationToken = loginDataVault.token
            val original = chain.request()
            return authenticationToken?.let { at: AuthenticationToken ->
                "Found token making call with it for url=${original.url}".withUidPrefix().logSession()
                proceedWithRetryOn403(chain, at)
            } ?: run {
                "No token making call as it is url=${original.url}".withUidPrefix().logSession()
                chain.proceed(addTrackingHeader(chain.request()))
            }
        }

        // addHeader appends, so any header of the same name already on the request is kept as
        // well.
        private fun addTrackingHeader(request: Request) =
            request.newBuilder()
                .addHeader("X-Android-Tracking-Id", uid)
                .build()

        private fun proceedWithToken(chain: Interceptor.Chain, token: AuthenticationToken): Response {
            val request = chain.request()
            val modifiedRequest =
                token.addAuthHeaders(
                    addTrackingHeader(request),
                    versionCode.invoke()
                )

            return chain.proceed(modifiedRequest)
        }

        // At most one retry: the second response is returned whatever its code.
        private fun proceedWithRetryOn403(
            chain: Interceptor.Chain,
            token: AuthenticationToken
        ): Response {
            val originalRequest = chain.request()

            val firstResponse = proceedWithToken(chain, token)

            if (firstResponse.code == 403) {
                "First request failed with 403 url=${originalRequest.url}".withUidPrefix().logSession()

                // Closed before the refresh and the second proceed so its body and connection are
                // released; only the final response reaches the caller.
                firstResponse.close()

                // An error from the refresh propagates out of intercept, and no second request is
                // sent.
                val freshToken: AuthenticationToken = refreshTokenBlocking(token)

                // Saved before the retry so that later requests read the new token from the vault.
                loginDataVault.saveToken(freshToken)
                "Received fresh token url=${originalRequest.url}".withUidPrefix().logSession()

                val secondResponse = proceedWithToken(chain, freshToken)

                if (secondResponse.code == 403) {
                    "Second request with fresh token failed for url=${originalRequest.url}".withUidPrefix()
                        .logSession()
                }
                return secondResponse
            }
            return firstResponse
        }

        private fun refreshTokenBlocking(
            token: AuthenticationToken
        ): AuthenticationToken {
            // Shared lock so that only one token refresh runs at a time across all actions.
            return synchronized(Companion) {
                // Another action may already have replaced this token while we waited.
                val current = loginDataVault.token
                // Two requests may both fail with token A; if the vault holds B by the time the
                // second one gets the lock, B is returned and no second refresh is made. A null
                // vault token still triggers a refresh.
                if (current != null && current != token) return@synchronized current
                "Trying to refresh token".withUidPrefix().logSession()
                refreshToken.refresh(token).blockingGet()
            }
        }

        // Used only as the monitor for refreshTokenBlocking; since there is one per class, every
        // Action shares it.
        private companion object
    }

    /**
     * A new Action per call gives every request a fresh uid.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        Action(
            loginDataVault = loginDataVault,
            refreshToken = refreshToken,
            versionCode = versionCode
        ).intercept(chain)
}
