/*
 * Fills in the SentryAndroidOptions used when SentryAndroid starts: it takes the trace sample rate
 * from the bundled configuration and tags events with the app's package name.
 */
package uk.co.valroro.application

import app.analytics.SdkCallbackRouter
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroidOptions
import uk.co.valroro.feature.configuration.domain.BundledConfiguration

internal class SentryOptionsConfigurer(
        private val configuration: BundledConfiguration,
        private val sentryConfig: SentryConfig) : Sentry.OptionsConfiguration<SentryAndroidOptions> {
    override fun configure(options: SentryAndroidOptions) {
        options.apply {
            // Pass the DSN for logging to Sentry:
            dsn = "https://examplePublicKey@o0.ingest.us.sentry.io/0"
            setRelease("4.104")

            // The sampling rate comes from configuration rather than a fixed value, so it can
            // differ from build to build.
            tracesSampleRate = configuration.sentryTracesSampleRate
            setTag("disciple.application_id", sentryConfig.application.packageName)
            addIntegration(DiscipleSentryTimberIntegration())
            // Every outgoing event passes through this SdkCallbackRouter before Sentry sends it.
            beforeSend = SdkCallbackRouter(6)
        }
    }
}
