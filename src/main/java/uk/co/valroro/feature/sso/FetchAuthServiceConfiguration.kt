/*
 * Wraps AppAuth's callback-based discovery fetch in an RxJava Single that emits the parsed service
 * configuration or an error.
 */
package uk.co.valroro.feature.sso

import android.net.Uri
import io.reactivex.Single
import net.openid.appauth.AuthorizationServiceConfiguration
import java.util.NoSuchElementException

class FetchAuthServiceConfiguration {
  fun fetchConfiguration(discoveryEndpoint: String): Single<AuthorizationServiceConfiguration> =
    Single.create<AuthorizationServiceConfiguration> { emitter ->
      AuthorizationServiceConfiguration.fetchFromUrl(Uri.parse(discoveryEndpoint)) { result, exception ->
        if (!emitter.isDisposed) {
          // This runs only while the emitter is not disposed. A result wins over an exception, and
          // a callback carrying neither is turned into NoSuchElementException, so the Single still
          // terminates.
          when {
            result != null -> emitter.onSuccess(result)
            exception != null -> emitter.onError(exception)
            else -> emitter.onError(NoSuchElementException("Failed to receive result from fetchFromUrl"))
          }
        }
      }
    }
}
