/*
 * Holds the app's remote configuration as one immutable value: feature flags that default to
 * false, nested settings groups and string maps for social icons and colours. Every field has a
 * default except Policy.url and PubNub's subscribeKey and prefix, so Configuration() is a valid
 * all-off configuration. The derived getters decide single sign-on: samlEmbedUrl filters the SAML
 * settings, isOpenIdConnectConfigured checks OpenID Connect, and hasSsoLogin combines the two.
 */
package uk.co.valroro.feature.configuration.domain

import uk.co.valroro.feature.paywall.data.SubscriptionScope

data class Configuration(
    val emailNotificationsEnabled: Boolean = false,
    val registrationInvitationOnly: Boolean = false,
    val postsSearchEnabled: Boolean = false,
    val folderSearchEnabled: Boolean = false,
    val subscriptionsEnabled: Boolean = false,
    val forcedTrialEnabled: Boolean = false,
    val loginUsingMagicLinks: Boolean = false,
    val friendsMessagingEnabled: Boolean = false,
    val gifUploadEnabled: Boolean = false,
    val invitationLinkMoreMenuEnabled: Boolean = false,
    val invitationLinkActivityFeedEnabled: Boolean = false,
    val areHashtagsEnabled: Boolean = false,
    val newMembersInActivityFeed: Boolean = false,
    val threadedCommentsEnabled: Boolean = false,
    val stickerPacksEnabled: Boolean = false,
    val paywallLockEnabled: Boolean = false,
    val saml: Saml = Saml(),
    val openIdConnect: OpenIdConnect = OpenIdConnect(),
    val privacyPolicy: Policy? = null,
    val termsConditions: Policy? = null,
    val onboarding: Policy? = null,
    val livestream: Livestream = Livestream(),
    val analytics: Analytics? = null,
    val pubNub: PubNub? = null,
    val livestreamingUrl: String? = null,
    val upgradeInfo: UpgradeInfo = UpgradeInfo(),
    val socialIcons: Map<String, String> = emptyMap(),
    val homeNavigation: Navigation = Navigation(),
    val menuItems: List<Navigation> = emptyList(),
    val colors: Map<String, String> = emptyMap(),
    val walkthrough: Walkthrough = Walkthrough(),
    val usernameCustomisationDescription: String? = null,
    val isUserNamePrefillEnabled: Boolean = false,
    val homeScreen: HomeScreen = HomeScreen()
) {
    // True when either OpenID Connect or an enabled SAML embed URL is available
    val hasSsoLogin: Boolean get() = isOpenIdConnectConfigured || samlEmbedUrl.isNullOrBlank().not()
    // Returns the embed URL only when SAML is enabled and the URL is not blank, otherwise null.
    // For example, enabled=false with a URL set gives null, so hasSsoLogin does not count a
    // disabled SAML setup.
    val samlEmbedUrl: String? get() = saml.embedUrl?.takeIf { saml.enabled && it.isNotBlank() }

    // Checks only the enabled flag and a non-blank redirectUri. Client id, secret, host and
    // callback are not looked at here; hasAllRequiredFields covers those.
    val isOpenIdConnectConfigured: Boolean
        get() = openIdConnect.enabled && openIdConnect.redirectUri.isNullOrBlank().not()

    data class Saml(
        val enabled: Boolean = false,
        val embedUrl: String? = null,
        val buttonLabel: String? = null
    )

    data class OpenIdConnect(
        val clientSecret: String? = null,
        val clientId: String? = null,
        val callbackUri: String? = null,
        val redirectUri: String? = null,
        val host: String? = null,
        val buttonLabel: String? = null,
        val scopes: List<String> = emptyList(),
        val enabled: Boolean = false
    ) {
        // True only when all five connection strings are non-blank. It ignores enabled and scopes,
        // so it can be true while OpenID Connect is switched off.
        val hasAllRequiredFields: Boolean
            get() = clientSecret.isNullOrBlank().not() &&
                clientId.isNullOrBlank().not() &&
                callbackUri.isNullOrBlank().not() &&
                redirectUri.isNullOrBlank().not() &&
                host.isNullOrBlank().not()
    }

    // url has no default and must always be supplied, while version defaults to 0.
    data class Policy(
        val version: Int = 0,
        val url: String
    )

    data class Livestream(
        val subscriptionScope: SubscriptionScope = SubscriptionScope,
        val holdingMessage: String? = null,
        val agoraAppId: String? = null
    )

    data class Analytics(
        val id: String? = null,
        val url: String? = null
    )

    // subscribeKey and prefix are required; every channel name is optional and may be null.
    data class PubNub(
        val channelControl: String? = null,
        val channelControlV2: String? = null,
        val channelPresence: String? = null,
        val channelLivestream: String? = null,
        val subscribeKey: String,
        val prefix: String
    )

    // Versions are kept as strings that default to "0"; nothing in this class compares them.
    data class UpgradeInfo(
        val enterpriseUrl: String? = null,
        val enterpriseVersion: String = "0",
        val minSupportedVersion: String = "0"
    )

    // With the defaults, a Navigation() is a ONEFEED item with no ids, title or URLs.
    data class Navigation(
        val type: Type = Type.ONEFEED,
        val archiveFolderId: String? = null,
        val folderId: String? = null,
        val title: String? = null,
        val url: String? = null,
        val wallId: String? = null,
        val alertMessage: String? = null,
        val storeUrl: String? = null
    ) {
        /**
         * raw holds the lowercase string form of each type; this enum does not map a raw string
         * back to a constant.
         */
        enum class Type(val raw: String) {
            WALL("wall"),
            LIVE("live"),
            FANWALL("fanwall"),
            IMMERSIVE_WALL("immersive_wall"),
            ARCHIVE("archive"),
            MUSIC("music"),
            MERCHANDISE("merchandise"),
            EVENTS("events"),
            FRIENDS("friends"),
            SUPPORT("support"),
            WEB("web"),
            HOME("home"),
            ONEFEED("onefeed"),
            DEEPLINK("deeplink")
        }

        val isFriends: Boolean get() = type == Type.FRIENDS
        val isOnefeed: Boolean get() = type == Type.ONEFEED
        val isDeeplink: Boolean get() = type == Type.DEEPLINK

        /**
         * True when id equals either the archive folder id or the folder id. Unset ids are null
         * and never equal the non-null id, so a default Navigation() matches nothing.
         */
        fun matchesId(id: String): Boolean = archiveFolderId == id || folderId == id
    }

    // Off by default, with no steps and no finish button text or deeplink.
    data class Walkthrough(
        val enabled: Boolean = false,
        val finishButtonText: String? = null,
        val finishButtonDeeplink: String? = null,
        val steps: List<WalkthroughStep> = emptyList()
    )

    // navigationItem defaults to a ONEFEED Navigation, and all three home sections start disabled.
    data class HomeScreen(
        val navigationItem: Navigation = Navigation(),
        val homeUpcomingEventsEnabled: Boolean = false,
        val homeRecentPostsEnabled: Boolean = false,
        val homeMyGroupsEnabled: Boolean = false
    )
}
