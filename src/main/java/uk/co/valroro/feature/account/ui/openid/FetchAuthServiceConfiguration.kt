/*
 * Wraps AppAuth's callback-based discovery fetch in an RxJava Single. fetchConfiguration defers
 * the work until subscription, and the companion then calls
 * AuthorizationServiceConfiguration.fetchFromUrl with the parsed URL. The callback passes through
 * handleResult into emitResult, which turns the outcome into one success or one error unless the
 * subscriber has already disposed.
 */
package uk.co.valroro.feature.account.ui.openid

import android.net.Uri
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.util.NoSuchElementException
import javax.inject.Inject
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationServiceConfiguration

class FetchAuthServiceConfiguration @Inject constructor() {
  /**
   * The create block runs once per subscriber, so each subscription starts its own network fetch.
   */
  fun fetchConfiguration(discoveryEndpoint: String): Single<AuthorizationServiceConfiguration> =
    Single.create<AuthorizationServiceConfiguration> { emitter ->
      fetchConfigurationFromUrl(discoveryEndpoint, emitter)
    }

  companion object {
    fun fetchConfigurationFromUrl(
      url: String,
      emitter: SingleEmitter<AuthorizationServiceConfiguration>
    ) = startFetch(url, emitter)

    private fun handleResult(
      emitter: SingleEmitter<AuthorizationServiceConfiguration>,
      serviceConfiguration: AuthorizationServiceConfiguration?,
      ex: AuthorizationException?
    ) = emitResult(emitter, serviceConfiguration, ex)

    private fun startFetch(url: String, emitter: SingleEmitter<AuthorizationServiceConfiguration>) {
      AuthorizationServiceConfiguration.fetchFromUrl(Uri.parse(url)) { serviceConfiguration, ex ->
        handleResult(emitter, serviceConfiguration, ex)
      }
    }

    private fun emitResult(
      emitter: SingleEmitter<AuthorizationServiceConfiguration>,
      serviceConfiguration: AuthorizationServiceConfiguration?,
      ex: AuthorizationException?
    ) {
      // A result that arrives after disposal is dropped instead of being delivered to a subscriber
      // that has stopped listening.
      if (emitter.isDisposed) {
        return
      }
      if (serviceConfiguration != null) {
        emitter.onSuccess(serviceConfiguration)
      } else if (ex != null) {
        emitter.onError(ex)
      } else {
        // This branch covers a callback that carries neither a configuration nor an exception, and
        // raising an error here keeps the Single from never completing.
        emitter.onError(NoSuchElementException("Failed to receive result from fetchFromUrl"))
      }
    }
  }
}
