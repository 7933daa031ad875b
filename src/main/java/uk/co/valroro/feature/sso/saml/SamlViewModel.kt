/*
 * Watches URLs reported by a SAML web view and turns the token page's JSON into a saved
 * AuthenticationToken, reporting progress through state. Callers push URLs with emitRequestUrl and
 * emitPwaTokenUrl, and only URLs whose host matches serverUrl get through. The first matching
 * request URL posts TokenLoading. The first matching token URL reads pwaTokenSource, unescapes the
 * JSON and parses it off the main thread. It then saves the token and posts TokenLoaded, or posts
 * TokenMissing when no token comes back.
 */
package uk.co.valroro.feature.sso.saml

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import okhttp3.HttpUrl.Companion.toHttpUrl
import timber.log.Timber
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.auth.LoginDataVault

/**
 * Handles readying an [AuthenticationToken].
 */
@HiltViewModel
class SamlViewModel @Inject constructor(
    private val serverUrl: String,
    private val loginDataVault: LoginDataVault,
) : ViewModel() {

    private val requestUrlRelay: PublishRelay<String> = PublishRelay.create()
    private val pwaTokenUrlRelay: PublishRelay<String> = PublishRelay.create()
    private val disposables = CompositeDisposable()

    /**
     * Returns a [Maybe] which wraps a [String] representing the
     * token JSON on the "token" pwa.
     */
    var pwaTokenSource: () -> Maybe<String> = { Maybe.empty() }

    val state: MutableLiveData<State> = MutableLiveData()

    /**
     * Both subscriptions start here because a PublishRelay drops values that arrive while it has
     * no subscriber, so URLs emitted before this point would be lost.
     */
    init {
        awaitRequestUrl()
        awaitPwaToken()
    }

    fun awaitRequestUrl() {
        filterAppsHost(requestUrlRelay)
            .firstOrError()
            .subscribeBy(
                onError = { throwable ->
                    Timber.e(throwable, "Error getting request url")
                    state.postValue(State.Error(throwable))
                },
                onSuccess = { state.postValue(State.TokenLoading) }
            )
            .addTo(disposables)
    }

    fun awaitPwaToken() {
        val validUrlStream = filterAppsHost(pwaTokenUrlRelay)
            .take(1)
            .firstOrError()

        // The matched URL is unused and only triggers one read of pwaTokenSource. A value such as
        // "{\"authentication_token\":...}" becomes {"authentication_token":...} before parsing.
        // Maybe.fromCallable completes empty when token is null, so JSON without that key ends in
        // TokenMissing, as an empty source does.
        validUrlStream.flatMapMaybe { url ->
            pwaTokenSource.invoke()
                .map { json -> sanitizeJson(json) }
                .doOnSuccess { Timber.d("PWA token received") }
                .flatMap { json ->
                    parseTokenJsonAsync(json)
                        .flatMapMaybe { pwaToken -> Maybe.fromCallable<AuthenticationToken> { pwaToken.token?.toAuthenticationToken() } }
                }
        }.subscribeBy(
            onError = { throwable ->
                Timber.e(throwable, "Error getting pwa token")
                state.postValue(State.Error(throwable))
            },
            onComplete = {
                Timber.d("PWA token not found")
                state.postValue(State.TokenMissing)
            },
            onSuccess = { token ->
                loginDataVault.saveToken(token!!)
                state.postValue(State.TokenLoaded)
            }
        ).addTo(disposables)
    }

    fun filterAppsHost(observable: Observable<String>): Observable<String> {
        // toHttpUrl throws on any string that is not an http or https URL. Inside filter, that
        // error ends the stream, and the subscriber then posts State.Error.
        val validHost = serverUrl.toHttpUrl().host
        return observable.filter {
            val host = it.toHttpUrl().host
            host == validHost
        }
    }

    fun emitPwaTokenUrl(url: String) = this.pwaTokenUrlRelay.accept(url)
    fun emitRequestUrl(url: String) = this.requestUrlRelay.accept(url)

    // Parses the token JSON on a background scheduler.
    private fun parseTokenJsonAsync(json: String): Single<PwaToken> {
        return Single.fromCallable {
            Gson().fromJson(json, PwaToken::class.java)
        }.subscribeOn(Schedulers.io())
    }

    // Unescapes quotes and strips the surrounding ones.
    private fun sanitizeJson(s: String) = s.replace("\\\"", "\"").trim('"')

    override fun onCleared() {
        // Replacing the source releases the caller's lambda. Clearing disposes both subscriptions,
        // so no late result posts state after the view model is cleared.
        pwaTokenSource = { Maybe.empty() }
        disposables.clear()
    }

    sealed interface State {
        object TokenLoading : State
        object TokenLoaded : State
        object TokenMissing : State
        data class Error(val throwable: Throwable) : State
    }
}
