/*
 * Runs an OpenID Connect sign-in screen: it builds an authorization request for the view to
 * launch, then turns the returned authorization response into tokens, logs in to the backend with
 * them and stores the resulting authentication token. Outcomes reach the view through LiveData
 * holding Kotlin Result values, posted with postValue so Rx callbacks on any thread can deliver
 * them. The view calls restartConfigSubscription to get an authRequest, then calls
 * handleAuthResponse with what that flow returned. errorMessage carries the configured sign-in
 * button label or its fallback text.
 */
package uk.co.valroro.feature.account.ui.openid

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import timber.log.Timber
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.auth.LoginDataVault
import uk.co.valroro.lib.network.LoginResponseDto
import uk.co.valroro.lib.resources.R

@HiltViewModel
internal class SSOViewModel @Inject constructor(
    application: Application,
    getConfiguration: GetConfiguration,
    private val openidConnect: OpenidConnect,
    private val openidRequestFactory: OpenidRequestFactory,
    private val loginDataVault: LoginDataVault,
    private val authorizationServiceFactory: AuthorizationServiceFactory
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * Starts out disposed so the first restartConfigSubscription call disposes nothing. It is kept
     * apart from disposables so a restart cancels only the previous request.
     */
    private var configDisposable: Disposable = Disposables.disposed()

    private val mutableAuthRequest = MutableLiveData<Result<AuthorizationRequest>>()
    private val mutableSaveResult = MutableLiveData<Result<Unit>>()
    private val mutableErrorMessage = MutableLiveData<String>()

    val authRequest: LiveData<Result<AuthorizationRequest>> = mutableAuthRequest
    val saveResult: LiveData<Result<Unit>> = mutableSaveResult
    val errorMessage: LiveData<String> = mutableErrorMessage

    /**
     * Only the first configuration emission is used. A null label, an upstream error, or a stream
     * that completes empty (firstOrError then fails) all end in the fallback string.
     */
    init {
        val fallback = application.getString(R.string.sso_fallback_label)
        getConfiguration()
            .firstOrError()
            .map { resolveConfigString(fallback, it) }
            .onErrorReturn { fallback }
            .subscribeBy(onError = Timber.Forest::e, onSuccess = mutableErrorMessage::postValue)
            .addTo(disposables)
    }

    private fun postAuthError(failure: Throwable) {
        mutableAuthRequest.postValue(Result.failure(failure))
        Timber.e(failure)
    }

    private fun performTokenRequest(
        request: TokenRequest,
        emitter: SingleEmitter<TokenResponse>
    ) {
        // A new service is created for each token request and is owned by this emitter.
        val service = authorizationServiceFactory.create()
        // Disposing the Single, for example through onCleared during the call, disposes the
        // service.
        emitter.setCancellable { service.dispose() }
        service.performTokenRequest(request) { response, exception ->
            // The emitter may already be disposed when the service calls back
            if (!emitter.isDisposed) {
                // Whichever of response or exception the callback carries decides success or
                // failure.
                if (response != null) {
                    emitter.onSuccess(response)
                }
                if (exception != null) {
                    emitter.onError(exception)
                }
            }
        }
    }

    /**
     * Two async steps: the factory builds the token request, then the token endpoint is called.
     */
    private fun exchangeAuthorizationResponse(response: AuthorizationResponse): Single<TokenResponse> {
        return openidRequestFactory.createTokenRequest(response)
            .flatMap(::startTokenRequest)
    }

    private fun startTokenRequest(tokenRequest: TokenRequest): Single<TokenResponse> =
        createTokenSingle(tokenRequest)

    private fun createTokenSingle(request: TokenRequest): Single<TokenResponse> {
        return Single.create { emitter -> performTokenRequest(request, emitter) }
    }

    /**
     * Disposes any pending request first, so only the newest request posts to authRequest.
     */
    fun restartConfigSubscription() {
        configDisposable.dispose()
        configDisposable = openidRequestFactory.createAuthorizationRequest()
            .subscribeBy(::postAuthError, ::postAuthRequest)
    }

    private fun postAuthRequest(result: AuthorizationRequest) {
        mutableAuthRequest.postValue(Result.success(result))
    }

    /**
     * The token is saved in doOnSuccess before completion, so saveResult reports success only
     * after saveToken returns. An exception thrown by saveToken reaches postSaveError instead.
     */
    fun handleAuthResponse(authResponse: AuthorizationResponse) {
        exchangeAuthorizationResponse(authResponse)
            .flatMap(::exchangeToken)
            .map { it.authenticationToken.toAuthenticationToken() }
            .doOnSuccess(::saveAuthToken)
            .ignoreElement()
            .subscribeBy(
                onComplete = ::postSaveSuccess,
                onError = ::postSaveError
            )
            .addTo(disposables)
    }

    private fun postSaveError(failure: Throwable) {
        mutableSaveResult.postValue(Result.failure(failure))
        Timber.e(failure)
    }

    private fun exchangeToken(response: TokenResponse): Single<LoginResponseDto> =
        openidConnect.loginWithToken(response)

    private fun saveAuthToken(token: AuthenticationToken) {
        loginDataVault.saveToken(token)
        Timber.d("Saved app auth token")
    }

    private fun postSaveSuccess() {
        mutableSaveResult.postValue(Result.success(Unit))
    }

    /**
     * Disposing both cancels any token call still in progress through setCancellable.
     */
    override fun onCleared() {
        configDisposable.dispose()
        disposables.dispose()
    }

    companion object {
        /**
         * A null buttonLabel gives the fallback. For example, a null label with fallback "Sign in"
         * returns "Sign in".
         */
        private fun resolveConfigString(fallback: String, configuration: Configuration): String {
            return configuration.openIdConnect.buttonLabel ?: fallback
        }
    }

}
