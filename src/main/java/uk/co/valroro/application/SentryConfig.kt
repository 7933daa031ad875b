/*
 * Starts Sentry once the bundled configuration loads, taking the DSN from it and filtering
 * outgoing events. Results arrive on the main thread, so a load failure can show a Toast as well
 * as being logged. On that path this code does not initialise Sentry.
 */
package uk.co.valroro.application

import android.app.Application
import android.widget.Toast

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroid

import timber.log.Timber

import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration
import javax.inject.Inject

class SentryConfig @Inject constructor(
    val application: Application,
    val getBundledConfiguration: GetBundledConfiguration
) {

    var disposable: Disposable = Disposables.disposed()

    fun onCreate() {
        disposable = getBundledConfiguration().observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onSuccess = { configuration ->
                SentryAndroid.init(application) { options ->
                    options.dsn = configuration.sentryDsn
                    // Events without a throwable are always sent. Events whose throwable
                    // ThrowableFilter rejects, such as a SocketException, return null and are
                    // dropped.
                    options.beforeSend =
                        SentryOptions.BeforeSendCallback { event, _ ->
                            val throwable: Throwable? = event.throwable
                            if (throwable == null || ThrowableFilter.invoke(throwable)) event else null
                        }
                }
            },
            onError = {
                Timber.e(it, "Error reading configuration from the bundled configuration file")
                Toast.makeText(
                    application,
                    "Error reading application configuration",
                    Toast.LENGTH_LONG
                ).show()
            }
        )
    }

    companion object
}
