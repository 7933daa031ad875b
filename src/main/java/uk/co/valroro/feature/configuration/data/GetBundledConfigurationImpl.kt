/*
 * Loads the app's bundled configuration from a raw resource named configuration, parses it with
 * Gson into JsonConfigDto, and maps it to BundledConfiguration with defaults for missing values.
 * invoke checks the AtomicReference first. Only when that reference is empty does it parse on the
 * computation scheduler and store the result, so later calls skip the disk. Every successful
 * result, whether cached or fresh, is logged.
 */
package uk.co.valroro.feature.configuration.data

import android.app.Application
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import uk.co.valroro.feature.configuration.domain.BundledConfiguration
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration

@Singleton
internal class GetBundledConfigurationImpl @Inject constructor(
    private val application: Application,
) : GetBundledConfiguration {
    /**
     * Stays null until the first successful parse. Only storeConfiguration writes to it.
     */
    private val cachedConfiguration = AtomicReference<BundledConfiguration>()
    override fun invoke(): Single<BundledConfiguration> {
        // The loading Single is built here but is subscribed only when the cached Maybe completes
        // empty.
        return fetchCachedConfiguration()
            .switchIfEmpty(createLoadingSingle())
            .doOnSuccess { configuration -> logConfiguration(configuration) }
    }

    /**
     * The result is stored before it reaches the logging in invoke. If parsing throws, the Single
     * fails and nothing is stored, so the next call tries the disk again.
     */
    private fun createLoadingSingle(): Single<BundledConfiguration> {
        return Single.fromCallable { parseBundledConfiguration() }
            .doOnSubscribe { Timber.d("Loading bundled configuration from the disk") }
            .subscribeOn(Schedulers.computation())
            .doOnSuccess { configuration -> storeConfiguration(configuration) }
    }

    private fun parseBundledConfiguration(): BundledConfiguration {
        // A missing resource gives null here, so every field falls back to a default: empty id,
        // false flags, no video URL, no Sentry DSN and a sample rate of 0.0.
        val json = readJsonConfigDto()

        return BundledConfiguration(
            appId = json?.applicationId.orEmpty(),
            freeApplication = json?.freeApplication == true,
            forcePremium = json?.forcePremium == true,
            onBoardingVideoUrl = json?.onboardingVideoUrl.takeUnless { it.isNullOrEmpty() },
            sentryEnabled = json?.sentry?.enabled == true,
            sentryDsn = json?.sentry?.dsn,
            sentryTracesSampleRate = json?.sentry?.tracesSampleRate ?: 0.0,
            enterpriseDistribution = json?.enterpriseDistribution == true,
            notificationPreferencesUrl = json?.notificationPreferencesUrl.orEmpty(),
            privacyPolicyUrl = json?.privacyPolicyUrl.orEmpty(),
            termsUrl = json?.termsUrl.orEmpty(),
            paymentHelpUrl = json?.paymentHelpUrl.orEmpty(),
            contactUrl = json?.contactUrl.orEmpty(),
            deleteAccountUrl = json?.deleteAccountUrl.orEmpty(),
            allowedSocialBarFeatures = json?.allowedSocialBarFeatures.orEmpty().filterNotNull(),
        )
    }

    private fun storeConfiguration(value: BundledConfiguration) {
        cachedConfiguration.set(value)
    }

    // Completes empty until the configuration has been loaded once
    private fun fetchCachedConfiguration(): Maybe<BundledConfiguration> =
        Maybe.fromCallable { cachedConfiguration.get() }

    private fun logConfiguration(value: BundledConfiguration) {
        Timber.d(value.toString())
    }

    /**
     * use closes the stream whether parsing returns or throws. The return inside it is the only
     * path that yields a parsed DTO.
     */
    private fun readJsonConfigDto(): JsonConfigDto? {
        openConfigurationStream()?.use {
            return Gson().fromJson(
                JsonReader(InputStreamReader(it, "UTF-8")),
                TypeToken.get(JsonConfigDto::class.java),
            )
        }

        return null
    }

    /**
     * The resource is looked up by name at run time. getIdentifier returns 0 when no raw resource
     * called configuration exists, which leads to null here instead of an exception from
     * openRawResource.
     */
    private fun openConfigurationStream(): InputStream? {
        val resId = application.resources.getIdentifier(
            "configuration",
            "raw",
            application.packageName,
        )

        if (resId == 0) {
            return null
        }

        return application.resources.openRawResource(resId)
    }

    /**
     * Every property is nullable, so an absent or null JSON key stays null and is replaced by the
     * defaults in parseBundledConfiguration.
     */
    class JsonConfigDto(
        @SerializedName("free_application") val freeApplication: Boolean?,
        @SerializedName("force_premium") val forcePremium: Boolean?,
        @SerializedName("application_id") val applicationId: String?,
        @SerializedName("onboarding_video_url") val onboardingVideoUrl: String?,
        @SerializedName("sentry") val sentry: SentryDto? = null,
        @SerializedName("enterprise_distribution") val enterpriseDistribution: Boolean? = null,
        @SerializedName("notification_preferences_url") val notificationPreferencesUrl: String? = null,
        @SerializedName("privacy_policy_url") val privacyPolicyUrl: String? = null,
        @SerializedName("terms_url") val termsUrl: String? = null,
        @SerializedName("payment_help_url") val paymentHelpUrl: String? = null,
        @SerializedName("contact_url") val contactUrl: String? = null,
        @SerializedName("delete_account_url") val deleteAccountUrl: String? = null,
        @SerializedName("allowed_social_bar_features") val allowedSocialBarFeatures: List<String?>? = null,
    ) {
        /**
         * Mirrors the nested sentry object. When that whole object is absent, all three Sentry
         * values fall back to their defaults together.
         */
        class SentryDto(
            @SerializedName("enabled") val enabled: Boolean? = null,
            @SerializedName("dsn") val dsn: String? = null,
            @SerializedName("traces_sample_rate") val tracesSampleRate: Double? = null,
        )
    }
}
