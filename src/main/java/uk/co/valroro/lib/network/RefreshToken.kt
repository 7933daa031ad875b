/*
 * Lets concurrent callers that hold the same expired token share one refresh request. Each caller
 * pushes its token into a request relay. A single subscription started at construction drops
 * repeats, calls the sessions API, saves the new token or ends the session on 403, and publishes
 * each outcome as a Result into a replaying relay. Callers then wait on that relay for the first
 * result they may use.
 */
package uk.co.valroro.lib.network

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException
import timber.log.Timber
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.auth.LoginDataVault
import uk.co.valroro.lib.auth.SessionObserver

@Singleton
class RefreshToken @Inject constructor(
    private val sessionsApi: SessionsApi,
    private val loginDataVault: LoginDataVault,
    private val sessionObserver: SessionObserver,
) {

    /**
     * Takes the callers' tokens; only the subscription started in init reads it.
     */
    private val refreshRequests = PublishRelay.create<AuthenticationToken>()
    /**
     * Replays the latest outcome to new subscribers. Failures are stored as values, so this stream
     * does not end on an error.
     */
    private val tokenResults = BehaviorRelay.create<Result<AuthenticationToken>>()
    /**
     * Starts disposed so the first dispose call in observeTokenRefreshes has no effect.
     */
    private var refreshDisposable: Disposable = Disposables.disposed()

    init {
        observeTokenRefreshes()
    }

    private fun logSession(message: String) {
        Timber.tag("Session").d(message)
    }

    private fun observeTokenRefreshes() {
        refreshDisposable.dispose()
        // switchMapSingle discards an in-flight request's result when a different token arrives.
        // Example: two callers with token A; the first emits A and starts a request, the second A
        // is dropped, and both receive that one result.
        refreshDisposable =
            refreshRequests
                // A repeated token is dropped unless the latest stored result is a failure.
                .distinctUntilChanged { previous, next -> previous == next && tokenResults.value?.isFailure != true }
                .doOnNext {
                    logSession("Issued refresh for token $it")
                }
                .switchMapSingle { currentToken ->
                    requestRefresh(currentToken)
                }
                .subscribeBy(
                    onError = { Timber.e(it, "Crashed as we were observing CTA for refresh") },
                    onNext = tokenResults::accept,
                )
    }

    private fun requestRefresh(currentToken: AuthenticationToken): Single<Result<AuthenticationToken>> {
        return sessionsApi.refreshSession(
            secretId = currentToken.secretId,
            hashedSecret = currentToken.secret,
            refreshToken = currentToken.refreshToken,
            idToken = "",
        )
            .doOnSubscribe {
                logSession("Refreshing old token $currentToken")
            }
            .map { loginResponse ->
                loginResponse.authenticationToken.toAuthenticationToken()
            }
            .doOnSuccess { newToken ->
                loginDataVault.saveToken(newToken)
            }
            .doOnError { error ->
                if (error is HttpException) {
                    // The refresh itself was refused, so the user is signed out and stored login
                    // data is wiped; the failure still flows on as a Result.
                    if (error.code() == 403) {
                        logSession("Can not refresh token. Logging out. Token was $currentToken")
                        with(sessionObserver) { notifyUnauthenticated() }
                        loginDataVault.clear()
                    }
                }
            }
            .map { newToken ->
                Result.success(newToken)
            }
            .onErrorResumeNext { error: Throwable ->
                Single.just(Result.failure<AuthenticationToken>(error))
            }
            .doOnSuccess { newTokenRequestResult ->
                logSession("Result of the new token request $newTokenRequestResult")
            }
    }

    fun refresh(
        currentToken: AuthenticationToken
    ): Single<AuthenticationToken> {
        logSession("Called refresh for the old token $currentToken")
        // defer reads the stored result at subscription time, before doOnSubscribe pushes the
        // caller's token.
        return Observable.defer {
            // A result stored before this call is taken only when it holds a token other than the
            // caller's own; otherwise the caller waits for the outcome of its request.
            val storedResult = tokenResults.value
            // Example: if a stored success holds token B and the caller has A, B is returned at
            // once; if the stored result is a failure or holds A, the caller waits for a new
            // result.
            tokenResults.filter { result ->
                result != storedResult || result.getOrNull().let { it != null && it != currentToken }
            }
        }
            .doOnSubscribe {
                startRefresh(currentToken, it)
            }
            .take(1)
            .firstOrError()
            .map {
                // getOrThrow turns a stored failure into this Single's error, such as the
                // HttpException from a refused refresh.
                it.getOrThrow()
            }
    }

    private fun startRefresh(
        currentToken: AuthenticationToken,
        disposable: Disposable
    ) {
        logSession("Starting refresh for the old token $currentToken")
        refreshRequests.accept(currentToken)
    }
}
