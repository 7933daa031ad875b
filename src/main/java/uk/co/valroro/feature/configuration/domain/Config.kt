package uk.co.valroro.feature.configuration.domain

/**
 * The settings screen's view of the configuration: the support and legal URLs, the social-bar
 * features and whether e-mail notifications can be managed. Every URL defaults to empty, which
 * the settings screen treats as "not available".
 */
data class Config(
    val emailSupport: EmailSupport = EmailSupport(),
    val notificationsUrl: String = "",
    val privacyPolicyUrl: String = "",
    val termsUrl: String = "",
    val paymentSupportUrl: String = "",
    val contactUrl: String = "",
    val deleteAccountUrl: String = "",
    val allowedSocialBarFeatures: List<String> = emptyList()
) {
    /**
     * prefKey names the preference the e-mail notification row depends on; null means none.
     */
    data class EmailSupport(
        val isAvailable: Boolean = false,
        val prefKey: String? = null
    )
}

/**
 * The remote configuration's part of Config: whether e-mail notifications are on and the legal
 * URLs the server sends.
 */
val Configuration.extended: Config
    get() = Config(
        emailSupport = Config.EmailSupport(isAvailable = emailNotificationsEnabled),
        privacyPolicyUrl = privacyPolicy?.url.orEmpty(),
        termsUrl = termsConditions?.url.orEmpty()
    )
