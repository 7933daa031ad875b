/*
 * Drives an OpenID Connect sign-in for one screen. It loads a button label from configuration and
 * builds an authorization request for the UI to launch. When the UI hands back the authorization
 * response, it trades the code for a token, exchanges that token through openidConnect and stores
 * the result in loginDataVault. Each outcome reaches the UI only as LiveData posted from Rx
 * callbacks, which may run on any thread. Subscriptions are held in disposables or
 * activeDisposable and released in onCleared.
 */
package uk.co.valroro.feature.sso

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
import kotlin.Result
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import timber.log.Timber
import uk.co.valroro.feature.account.ui.openid.AuthorizationServiceFactory
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.auth.LoginDataVault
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
     * Starts out already disposed, so the first createAuthRequest can dispose it without a null
     * check. It holds only the latest request-building subscription.
     */
    private var activeDisposable: Disposable = Disposables.disposed()

    private val _authRequestResultLiveData = MutableLiveData<Result<AuthorizationRequest>>()
    internal val authRequestResultLiveData: LiveData<Result<AuthorizationRequest>>
        get() = _authRequestResultLiveData

    private val _authTokenResultLiveData = MutableLiveData<Result<Unit>>()
    internal val authTokenResultLiveData: LiveData<Result<Unit>>
        get() = _authTokenResultLiveData

    private val _ssoLabelLiveData = MutableLiveData<String>()
    internal val ssoLabelLiveData: LiveData<String>
        get() = _ssoLabelLiveData

    init {
        // Read up front so one fallback covers two cases: a configuration with no button label,
        // and a configuration that fails or is empty.
        val fallbackSSOLabel = application.getString(R.string.sso_fallback_label)
        // Only the first configuration emission is used. An empty source makes firstOrError fail
        // with NoSuchElementException, and onErrorReturn turns that into the fallback label.
        getConfiguration()
            .firstOrError()
            .map { it.openIdConnect.buttonLabel ?: fallbackSSOLabel }
            .onErrorReturn { fallbackSSOLabel }
            .subscribeBy(
                onError = { error: Throwable ->
                    Timber.e(error)
                },
                onSuccess = { label: String ->
                    _ssoLabelLiveData.postValue(label)
                }
            )
            .addTo(disposables)
    }

    fun createAuthRequest() {
        // Disposing the previous subscription first means repeated calls leave only the newest
        // request able to post a result.
        activeDisposable.dispose()
        activeDisposable = openidRequestFactory.createAuthorizationRequest()
            .subscribeBy(
                onError = { error: Throwable ->
                    _authRequestResultLiveData.postValue(Result.failure(error))
                    Timber.e(error)
                },
                onSuccess = { request: AuthorizationRequest ->
                    _authRequestResultLiveData.postValue(Result.success(request))
                }
            )
    }

    /**
     * This is the first step of registerAuthorizationResponse. It builds the token request from
     * the authorization response and then performs it over AppAuth.
     */
    private fun fetchAuthToken(authResponse: AuthorizationResponse): Single<TokenResponse> {
        return openidRequestFactory.createTokenRequest(authResponse)
            .flatMap(::requestToken)
    }

    private fun requestToken(tokenRequest: TokenRequest): Single<TokenResponse> {
        // Adapts AppAuth's callback API to a Single. Each subscription creates and owns its own
        // AuthorizationService.
        return Single.create { emitter: SingleEmitter<TokenResponse> ->
            emitTokenRequest(tokenRequest, emitter)
        }
    }

    private fun emitTokenRequest(
        tokenRequest: TokenRequest,
        emitter: SingleEmitter<TokenResponse>
    ) {
        val authorizationService: AuthorizationService = authorizationServiceFactory.create()
        // Disposing the Rx subscription also disposes the service, so an abandoned token request
        // releases its resources.
        emitter.setCancellable { cancelAuthorizationService(authorizationService) }
        authorizationService.performTokenRequest(tokenRequest) { response, error ->
            onTokenResponse(emitter, response, error)
        }
    }

    private fun cancelAuthorizationService(service: AuthorizationService) {
        service.dispose()
    }

    private fun onTokenResponse(
        emitter: SingleEmitter<TokenResponse>,
        response: TokenResponse?,
        error: AuthorizationException?
    ) {
        // A disposed emitter is not signalled. Otherwise, whichever of the response and the
        // exception AppAuth supplies as non-null completes the Single.
        if (emitter.isDisposed.not()) {
            response?.let { emitter.onSuccess(it) }
            error?.let { emitter.onError(it) }
        }
    }

    /**
     * This chain is not tied to activeDisposable, so each call runs its own exchange and posts its
     * own result.
     */
    fun registerAuthorizationResponse(authResponse: AuthorizationResponse) {
        fetchAuthToken(authResponse)
            .flatMap(openidConnect::exchangeToken)
            .map { it.authenticationToken.toAuthenticationToken() }
            .doOnSuccess { token: AuthenticationToken ->
                loginDataVault.saveToken(token)
                Timber.d("Saved app auth token")
            }
            .ignoreElement()
            .subscribeBy(
                onError = { error: Throwable ->
                    _authTokenResultLiveData.postValue(Result.failure(error))
                    Timber.e(error)
                },
                onComplete = {
                    _authTokenResultLiveData.postValue(Result.success(Unit))
                }
            )
            .addTo(disposables)
    }

    override fun onCleared() {
        activeDisposable.dispose()
        // clear disposes every tracked subscription, including any token exchange still in
        // progress, so none posts to LiveData afterwards.
        disposables.clear()
    }
}
