/*
 * Describes the shape of a remote configuration JSON object so that Gson can deserialize it into
 * Kotlin objects. Each JSON key maps onto a property through @SerializedName, and nested JSON
 * objects become the nested classes below, so the class tree mirrors the JSON tree. Every property
 * is nullable and defaults to null, so a key missing from the payload leaves its property null
 * rather than failing. The classes only hold data. The Livestream block also exposes its plan
 * restrictions through the SubscriptionScope interface.
 */
package uk.co.valroro.feature.configuration.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.paywall.data.SubscriptionScope

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and
 * Gson can build the instance with those null defaults and then fill in only the keys present.
 * Each Boolean flag therefore has three states (true, false, absent), and callers must decide what
 * null means.
 */
class ConfigDto(
    @SerializedName("analytics")
    val analytics: Analytics? = null,
    @SerializedName("colors")
    val colors: Map<String, String>? = null,
    @SerializedName("email_notifications_enabled")
    val emailNotificationsEnabled: Boolean? = null,
    @SerializedName("forced_trial_enabled")
    val forcedTrialEnabled: Boolean? = null,
    @SerializedName("friends_messaging_enabled")
    val friendsMessagingEnabled: Boolean? = null,
    @SerializedName("gif_upload_enabled")
    val gifUploadEnabled: Boolean? = null,
    @SerializedName("hashtags")
    val hashtags: Hashtags? = null,
    @SerializedName("home_navigation_item")
    val homeNavigationItem: Navigation? = null,
    @SerializedName("iap")
    val iap: Iap? = null,
    @SerializedName("invitation_link_activity_feed_enabled")
    val invitationLinkActivityFeedEnabled: Boolean? = null,
    @SerializedName("invitation_link_more_menu_enabled")
    val invitationLinkMoreMenuEnabled: Boolean? = null,
    @SerializedName("leaderboards")
    val leaderboards: Leaderboards? = null,
    @SerializedName("legal")
    val legal: Legal? = null,
    @SerializedName("livestream")
    val livestream: Livestream? = null,
    @SerializedName("livestreaming_urls")
    val livestreamingUrls: LivestreamingUrls? = null,
    @SerializedName("login_using_magic_links")
    val loginUsingMagicLinks: Boolean? = null,
    @SerializedName("min_supported_version")
    val minSupportedVersion: MinSupportedVersion? = null,
    @SerializedName("navigation")
    val navigation: List<Navigation>? = null,
    @SerializedName("new_members_in_activity_feed")
    val newMembersInActivityFeed: Boolean? = null,
    @SerializedName("openid_connect")
    val openIdConnect: OpenIdConnect? = null,
    @SerializedName("saml")
    val saml: Saml? = null,
    @SerializedName("products")
    val products: Products? = null,
    @SerializedName("pubnub")
    val pubnub: Pubnub? = null,
    @SerializedName("pwa")
    val pwa: Pwa? = null,
    @SerializedName("registration_invitation_only")
    val registrationInvitationOnly: Boolean? = null,
    @SerializedName("store_url")
    val storeUrl: String? = null,
    @SerializedName("subscriptions_enabled")
    val subscriptionsEnabled: Boolean? = null,
    @SerializedName("threaded_comments_enabled")
    val threadedCommentsEnabled: Boolean? = null,
    @SerializedName("url_icons")
    val urlIcons: UrlIcons? = null,
    @SerializedName("walkthrough")
    val walkthrough: Walkthrough? = null,
    @SerializedName("post_search")
    val postSearch: Boolean? = null,
    @SerializedName("folder_search_enabled")
    val folderSearchEnabled: Boolean? = null,
    @SerializedName("enterprise_distribution")
    val enterpriseDistribution: EnterpriseDistribution? = null,
    @SerializedName("sticker_packs_enabled")
    val stickerPacksEnabled: Boolean? = null,
    @SerializedName("paywall_lock_enabled")
    val paywallLockEnabled: Boolean? = null,
    @SerializedName("username_customisations")
    val usernameCustomisations: UsernameCustomisations? = null,
    @SerializedName("home_screen_navigation")
    val homeScreenNavigation: HomeScreen? = null,
) {
    // Both values are plain strings, and nothing here checks that url is a well-formed address.
    class Analytics(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("url")
        val url: String? = null,
    )

    // The install version is kept as a string, so any comparison with the running app's version
    // must parse it first.
    class EnterpriseDistribution(
        @SerializedName("android_install_url")
        val androidInstallUrl: String? = null,
        @SerializedName("android_install_version")
        val androidInstallVersion: String? = null,
    )

    // Wraps a single flag in an object because the JSON nests it as {"enabled": ...}. Leaderboards
    // and Pwa follow the same shape.
    class Hashtags(
        @SerializedName("enabled")
        val enabled: Boolean? = null,
    )

    // Reuses Navigation for its navigation_item. The same type also serves the top-level
    // home_navigation_item and each entry of the navigation list, so a change to Navigation
    // affects all three.
    class HomeScreen(
        @SerializedName("sections")
        val sections: Sections? = null,
        @SerializedName("navigation_item")
        val navigationItem: Navigation? = null,
    ) {
        /**
         * The three section switches are independent of each other, and any of them may be null
         * when the server omits it.
         */
        class Sections(
            @SerializedName("home_upcoming_events_enabled")
            val homeUpcomingEventsEnabled: Boolean? = null,
            @SerializedName("home_recent_posts_enabled")
            val homeRecentPostsEnabled: Boolean? = null,
            @SerializedName("home_my_groups_enabled")
            val homeMyGroupsEnabled: Boolean? = null,
        )
    }

    // products is typed List<Any?>, so Gson builds each element by its JSON kind: numbers arrive
    // as Double and objects arrive as maps, which callers must cast. subscriptions is typed, so
    // each entry becomes a Subscription, or null for a JSON null element.
    class Iap(
        @SerializedName("android")
        val android: Android? = null,
        @SerializedName("products")
        val products: List<Any?>? = null,
        @SerializedName("subscriptions")
        val subscriptions: List<Subscription?>? = null,
    ) {
        /**
         * Here subscriptions are bare strings, while the parent's subscriptions are full objects.
         * This code does not link the two lists.
         */
        class Android(
            @SerializedName("products")
            val products: List<Any?>? = null,
            @SerializedName("subscriptions")
            val subscriptions: List<String?>? = null,
        )

        /**
         * Only id and name are typed. cta, description, iconUrl and title are Any?, so a JSON
         * string arrives as a String, but an object such as {"en": "Join"} arrives as a map with
         * the key en.
         */
        class Subscription(
            @SerializedName("cta")
            val cta: Any? = null,
            @SerializedName("description")
            val description: Any? = null,
            @SerializedName("icon_url")
            val iconUrl: Any? = null,
            @SerializedName("id")
            val id: Int? = null,
            @SerializedName("name")
            val name: String? = null,
            @SerializedName("title")
            val title: Any? = null,
        )
    }

    class Leaderboards(
        @SerializedName("enabled")
        val enabled: Boolean? = null,
    )

    // All three entries share the PrivacyPolicy type, so onboarding and terms_conditions also
    // carry just a url and an integer version.
    class Legal(
        @SerializedName("onboarding")
        val onboarding: PrivacyPolicy? = null,
        @SerializedName("privacy_policy")
        val privacyPolicy: PrivacyPolicy? = null,
        @SerializedName("terms_conditions")
        val termsConditions: PrivacyPolicy? = null,
    ) {
        /**
         * version is an Int?, so a fractional JSON number such as 1.5 makes deserialization of the
         * whole config fail.
         */
        class PrivacyPolicy(
            @SerializedName("url")
            val url: String? = null,
            @SerializedName("version")
            val version: Int? = null,
        )
    }

    // This class implements SubscriptionScope through the overridden planRestrictions.
    // Removing or renaming that property breaks the interface contract, not just the JSON mapping.
    class Livestream(
        @SerializedName("subscription_plan_restrictions")
        override val planRestrictions: List<SubscriptionScope.PlanRestrictionDto>? = null,
        @SerializedName("holding_message")
        val holdingMessage: String? = null,
        @SerializedName("agora_app_id")
        val agoraAppId: String? = null,
    ) : SubscriptionScope

    // The JSON key is the uppercase HD. Gson matches field names exactly by default, so this
    // annotation is what binds the key to hD.
    class LivestreamingUrls(
        @SerializedName("HD")
        val hD: String? = null,
    )

    // Versions stay as raw strings per platform, and nothing here parses them. Comparing them as
    // text would put "2.10" before "2.9".
    class MinSupportedVersion(
        @SerializedName("android")
        val android: String? = null,
        @SerializedName("ios")
        val ios: String? = null,
    )

    // One flat shape covers every navigation item. Which of the id, link and url fields matter
    // depends on how callers read type, and the class itself enforces no combination.
    class Navigation(
        @SerializedName("archive_folder_id")
        val archiveFolderId: String? = null,
        @SerializedName("folder_id")
        val folderId: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("link")
        val link: String? = null,
        @SerializedName("url")
        val url: String? = null,
        @SerializedName("wall_id")
        val wallId: String? = null,
        @SerializedName("alert_message")
        val alertMessage: String? = null,
    )

    // The JSON key mobile_redirect_uri maps to redirectUri, so a search for the property name will
    // not find the key. scopes may contain null elements as well as being null itself.
    class OpenIdConnect(
        @SerializedName("button_label")
        val buttonLabel: String? = null,
        @SerializedName("callback_uri")
        val callbackUri: String? = null,
        @SerializedName("client_id")
        val clientId: String? = null,
        @SerializedName("enabled")
        val enabled: Boolean? = null,
        @SerializedName("host")
        val host: String? = null,
        @SerializedName("mobile_redirect_uri")
        val redirectUri: String? = null,
        @SerializedName("scopes")
        val scopes: List<String?>? = null,
        @SerializedName("client_secret")
        val clientSecret: String? = null,
    )

    // android is a string list while ios stays List<Any?>, so iOS entries come through as whatever
    // JSON kinds they are.
    class Products(
        @SerializedName("android")
        val android: List<String?>? = null,
        @SerializedName("ios")
        val ios: List<Any?>? = null,
    )

    // Each channel name and the prefix are kept as separate strings, and this class does not join
    // the prefix to any channel.
    class Pubnub(
        @SerializedName("channel_control")
        val channelControl: String? = null,
        @SerializedName("channel_control_v2")
        val channelControlV2: String? = null,
        @SerializedName("channel_livestream")
        val channelLivestream: String? = null,
        @SerializedName("channel_presence")
        val channelPresence: String? = null,
        @SerializedName("prefix")
        val prefix: String? = null,
        @SerializedName("subscribe_key")
        val subscribeKey: String? = null,
    )

    class Pwa(
        @SerializedName("enabled")
        val enabled: Boolean? = null,
    )

    // enabled, embedUrl and buttonLabel are independent, and nothing here requires embedUrl to be
    // present when enabled is true.
    class Saml(
        @SerializedName("enabled")
        val enabled: Boolean? = null,
        @SerializedName("embed_url")
        val embedUrl: String? = null,
        @SerializedName("button_label")
        val buttonLabel: String? = null,
    )

    // Each link site has its own nullable Image, so an icon missing from the payload leaves only
    // that one property null.
    class UrlIcons(
        @SerializedName("facebook")
        val facebook: Image? = null,
        @SerializedName("instagram")
        val instagram: Image? = null,
        @SerializedName("linkedin")
        val linkedin: Image? = null,
        @SerializedName("reddit")
        val reddit: Image? = null,
        @SerializedName("soundcloud")
        val soundcloud: Image? = null,
        @SerializedName("spotify")
        val spotify: Image? = null,
        @SerializedName("tiktok")
        val tiktok: Image? = null,
        @SerializedName("twitter")
        val twitter: Image? = null,
    ) {
        // The JSON keys 2x and 3x start with digits and cannot be Kotlin property names. The
        // annotations bind them to x2 and x3, alongside original.
        class Image(
            @SerializedName("original")
            val original: String? = null,
            @SerializedName("2x")
            val x2: String? = null,
            @SerializedName("3x")
            val x3: String? = null,
        )
    }

    // usernameDescription is free text, and prefillEnabled has the same three-state null handling
    // as the other flags.
    class UsernameCustomisations(
        @SerializedName("username_description")
        val usernameDescription: String? = null,
        @SerializedName("prefill_enabled")
        val prefillEnabled: Boolean? = null,
    )

    // The key walkthrough_steps maps to steps. Gson keeps the JSON array order, which need not
    // match each step's position field, so callers wanting position order must sort.
    class Walkthrough(
        @SerializedName("enabled")
        val enabled: Boolean? = null,
        @SerializedName("finish_button_text")
        val finishButtonText: String? = null,
        @SerializedName("finish_button_deeplink")
        val finishButtonDeeplink: String? = null,
        @SerializedName("walkthrough_steps")
        val steps: List<Step>? = null,
    ) {
        /**
         * This is the only data class in the file, so steps compare by value and support copy,
         * while every other class here uses identity equality. image reuses ImageDto from the
         * image feature.
         */
        data class Step(
            @SerializedName("id")
            val id: String? = null,
            @SerializedName("title")
            val title: String? = null,
            @SerializedName("content")
            val content: String? = null,
            @SerializedName("position")
            val position: Int? = null,
            @SerializedName("mandatory")
            val mandatory: Boolean? = null,
            @SerializedName("needs_confirmation")
            val needsConfirmation: Boolean? = null,
            @SerializedName("image")
            val image: ImageDto? = null,
        )
    }
}
