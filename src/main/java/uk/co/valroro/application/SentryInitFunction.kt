/*
 * Applies a loaded bundled configuration to crash reporting: mode 0 takes the load error, and any
 * other mode takes the BundledConfiguration and starts Sentry only when its flag is on. Both paths
 * dispose config.disposable, which ends the subscription that delivered the value.
 */
package uk.co.valroro.application

import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import io.sentry.android.timber.SentryTimberTree
import timber.log.Timber
import uk.co.valroro.feature.configuration.domain.BundledConfiguration

// Mode 0 handles a failed configuration load, any other mode initialises Sentry.
internal class SentryInitFunction(
        private val config: SentryConfig,
        private val mode: Int
) : Function1<Any, Unit> {
    override operator fun invoke(value: Any) {
        when (mode) {
            0 -> onInitFailed(value as Throwable)
            else -> init(value as BundledConfiguration)
        }
    }

    private fun onInitFailed(error: Throwable) {
        config.disposable.dispose()
        Timber.e(error, "Can not init SentryConfig")
    }

    private fun init(bundledConfiguration: BundledConfiguration) {
        if (bundledConfiguration.sentryEnabled) {
            // Any SentryTimberTree already planted is uprooted first, so a repeated init does not
            // leave earlier trees logging next to the new setup.
            val trees = Timber.forest().filterIsInstance<SentryTimberTree>()
            trees.forEach {
                Timber.uproot(it)
            }
            SentryAndroid.init(config.application,
                    AndroidLogger(),
                    SentryOptionsConfigurer(bundledConfiguration, config)
            )
        }
        config.disposable.dispose()
    }
}
