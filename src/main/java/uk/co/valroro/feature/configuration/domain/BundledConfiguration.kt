/*
 * Immutable value holding app-level settings: premium flags, Sentry reporting options, legal and
 * help URLs, and allowed social bar features.
 */
package uk.co.valroro.feature.configuration.domain

/**
 * Only appId is required. Every other field defaults to false, null, 0.0, an empty string or an
 * empty list.
 */
data class BundledConfiguration(
    val appId: String,
    val freeApplication: Boolean = false,
    val forcePremium: Boolean = false,
    val onBoardingVideoUrl: String? = null,
    val sentryEnabled: Boolean = false,
    val sentryDsn: String? = null,
    val sentryTracesSampleRate: Double = 0.0,
    val enterpriseDistribution: Boolean = false,
    val notificationPreferencesUrl: String = "",
    val privacyPolicyUrl: String = "",
    val termsUrl: String = "",
    val paymentHelpUrl: String = "",
    val contactUrl: String = "",
    val deleteAccountUrl: String = "",
    val allowedSocialBarFeatures: List<String> = emptyList(),
)
