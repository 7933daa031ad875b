/*
 * Turns URLs reported by the SAML flow into login state. The first URL on the server's host passed
 * to submitUrl posts TokenLoading. The first such URL passed to submitTokenInput reads
 * pwaTokenSource, unescapes and parses the result and saves the token to LoginDataVault. Both
 * pipelines subscribe once in init and end after their first match, so later submissions are
 * ignored.
 */
package uk.co.valroro.feature.account.ui.saml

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
import uk.co.valroro.lib.network.ServerUrl

@HiltViewModel
internal class SamlViewModel @Inject constructor(
    @ServerUrl private val serverUrl: String,
    private val loginDataVault: LoginDataVault
) : ViewModel() {

    private val urlInput = PublishRelay.create<String>()
    private val tokenInput = PublishRelay.create<String>()

    private val disposables = CompositeDisposable()

    /**
     * Read only when a token URL arrives, so set it before calling submitTokenInput; the default
     * ends in TokenMissing.
     */
    var pwaTokenSource: () -> Maybe<String> = { Maybe.empty() }

    val state = MutableLiveData<State>()

    init {
        subscribeRequestUrl()
        awaitPwaToken()
    }

    private fun subscribeRequestUrl() {
        // PublishRelay never completes, so firstOrError fails only when parsing a URL throws,
        // which posts Error.
        urlInput
            .filterByHost()
            .firstOrError()
            .subscribeBy(::onRequestUrlError, onSuccess = ::onTokenLoading)
            .addTo(disposables)
    }

    private fun awaitPwaToken() {
        tokenInput
            .filterByHost()
            .take(1)
            .firstOrError()
            .flatMapMaybe {
                // A raw value such as "{\"a\":1}" with its outer quotes becomes {"a":1} before
                // parsing.
                pwaTokenSource()
                    .map(::sanitizeJson)
                    .doOnSuccess { Timber.d("PWA token received") }
                    .flatMap { json ->
                        requestPwaToken(json).flatMapMaybe { pwaToken ->
                            Maybe.fromCallable<AuthenticationToken> {
                                // A null token makes fromCallable complete empty, which leads to
                                // onTokenMissing rather than an error.
                                pwaToken.getToken()?.toAuthenticationToken()
                            }
                        }
                    }
            }
            .subscribeBy(::onPwaTokenError, onComplete = ::onTokenMissing, onSuccess = ::storeToken)
            .addTo(disposables)
    }

    // Only URLs on the server's host pass.
    private fun Observable<String>.filterByHost(): Observable<String> {
        // Computed once per call of filterByHost, when the pipelines are built in init.
        val host = serverUrl.toHttpUrl().host
        return filter { url -> url.toHttpUrl().host == host }
    }

    // Unescapes quotes and strips the surrounding quotes.
    private fun sanitizeJson(value: String) = value
        .replace("\\\"", "\"")
        .trim('"')

    /**
     * Parsing runs on Schedulers.io(), so the later callbacks, storeToken included, run off the
     * main thread.
     */
    private fun requestPwaToken(value: String) = Single
        .fromCallable { parsePwaToken(value) }
        .subscribeOn(Schedulers.io())

    fun onRequestUrlError(it: Throwable) {
        Timber.e(it, "Error getting request url")
        // postValue is used because these callbacks can arrive on a background thread.
        state.postValue(State.Error(it))
    }

    fun onTokenLoading(value: String) {
        state.postValue(State.TokenLoading)
    }

    fun onPwaTokenError(it: Throwable) {
        Timber.e(it, "Error getting pwa token")
        state.postValue(State.Error(it))
    }

    private fun onTokenMissing() {
        Timber.d("PWA token not found")
        state.postValue(State.TokenMissing)
    }

    fun storeToken(it: AuthenticationToken) {
        loginDataVault.saveToken(it)
        state.postValue(State.TokenLoaded)
    }

    /**
     * Malformed JSON throws here, which ends the token pipeline in onPwaTokenError.
     */
    private fun parsePwaToken(value: String) = Gson()
        .fromJson(value, PwaToken::class.java)

    fun submitTokenInput(url: String) {
        tokenInput.accept(url)
    }

    fun submitUrl(url: String) {
        urlInput.accept(url)
    }

    override fun onCleared() {
        // Dropping the caller-supplied source releases whatever it captured.
        pwaTokenSource = { Maybe.empty() }

        // Disposing stops a pending token request from posting state later.
        disposables.clear()
    }

    sealed interface State {
        object TokenLoading : State
        object TokenMissing : State
        object TokenLoaded : State
        data class Error(val throwable: Throwable) : State
    }
}
