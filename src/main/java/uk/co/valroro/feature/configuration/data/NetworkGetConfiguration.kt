/*
 * Fetches the app configuration from the server through a Retrofit interface and turns the
 * nullable DTO into a domain Configuration. invoke issues one GET, maps the response once through
 * buildConfiguration and exposes the result as an Observable. buildConfiguration passes nested
 * sections to small mappers for navigation, social icons, walkthrough, policies and PubNub. Each
 * of those mappers returns a default, null or an empty collection when its data is missing.
 * Walkthrough steps go through the injected WalkthroughStepMapper, the only constructor dependency
 * besides Retrofit.
 */
package uk.co.valroro.feature.configuration.data

import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.GET
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.paywall.data.SubscriptionScope
import uk.co.valroro.lib.okhttp3.annotation.MaxAge
import uk.co.valroro.lib.okhttp3.annotation.MaxStale

/**
 *  GetConfiguration from Network
 */
class NetworkGetConfiguration @Inject constructor(
    retrofit: Retrofit,
    private val walkthroughStepMapper: WalkthroughStepMapper
) : GetConfiguration {

    /**
     * The Retrofit proxy is created once, at construction, and every invoke call reuses it.
     */
    private val api = retrofit.create(Api::class.java)

    override fun invoke(): Observable<Configuration> {
        // Each subscription sends its own request. A network or parse error reaches the subscriber
        // as onError, and the mapping runs only on a successful response.
        return api.configuration()
            .map { configDto: ConfigDto -> buildConfiguration(configDto) }
            .toObservable()
    }

    /**
     * A pure mapping with no I/O. It reads ConfigDto through safe calls and elvis defaults, so a
     * null section yields defaults for the fields built from it.
     */
    private fun buildConfiguration(configDto: ConfigDto): Configuration {
        // Built even when openIdConnect is missing: every string field then becomes null, scopes
        // becomes an empty list and enabled becomes false. Null entries inside scopes are dropped,
        // so a two-element scopes list with one null yields a list of one.
        val openIdConnect = Configuration.OpenIdConnect(
            clientSecret = configDto.openIdConnect?.clientSecret,
            clientId = configDto.openIdConnect?.clientId,
            callbackUri = configDto.openIdConnect?.callbackUri,
            redirectUri = configDto.openIdConnect?.redirectUri,
            host = configDto.openIdConnect?.host,
            buttonLabel = configDto.openIdConnect?.buttonLabel,
            scopes = ArrayList(configDto.openIdConnect?.scopes.orEmpty().filterNotNull()),
            enabled = configDto.openIdConnect?.enabled ?: false,
        )

        // Missing flags become false and missing version strings become "0", so a partial response
        // still maps. Navigation entries with an unknown type are dropped from menuItems, while a
        // missing or unrecognised home item falls back to a default Navigation(). Onboarding
        // reuses the policy mapper, so it is null unless it carries a non-blank url.
        return Configuration(
            emailNotificationsEnabled = configDto.emailNotificationsEnabled ?: false,
            registrationInvitationOnly = configDto.registrationInvitationOnly ?: false,
            postsSearchEnabled = configDto.postSearch ?: false,
            folderSearchEnabled = configDto.folderSearchEnabled ?: false,
            subscriptionsEnabled = configDto.subscriptionsEnabled ?: false,
            forcedTrialEnabled = configDto.forcedTrialEnabled ?: false,
            loginUsingMagicLinks = configDto.loginUsingMagicLinks ?: false,
            friendsMessagingEnabled = configDto.friendsMessagingEnabled ?: false,
            gifUploadEnabled = configDto.gifUploadEnabled ?: false,
            invitationLinkMoreMenuEnabled = configDto.invitationLinkMoreMenuEnabled ?: false,
            invitationLinkActivityFeedEnabled = configDto.invitationLinkActivityFeedEnabled ?: false,
            areHashtagsEnabled = configDto.hashtags?.enabled ?: false,
            newMembersInActivityFeed = configDto.newMembersInActivityFeed ?: false,
            threadedCommentsEnabled = configDto.threadedCommentsEnabled ?: false,
            stickerPacksEnabled = configDto.stickerPacksEnabled ?: false,
            paywallLockEnabled = configDto.paywallLockEnabled ?: false,
            saml = Configuration.Saml(
                enabled = configDto.saml?.enabled ?: false,
                embedUrl = configDto.saml?.embedUrl,
                buttonLabel = configDto.saml?.buttonLabel
            ),
            openIdConnect = openIdConnect,
            privacyPolicy = mapPolicy(configDto.legal?.privacyPolicy),
            termsConditions = mapPolicy(configDto.legal?.termsConditions),
            onboarding = mapPolicy(configDto.legal?.onboarding),
            livestream = Configuration.Livestream(
                subscriptionScope = configDto.livestream ?: SubscriptionScope,
                holdingMessage = configDto.livestream?.holdingMessage,
                agoraAppId = configDto.livestream?.agoraAppId
            ),
            analytics = Configuration.Analytics(
                id = configDto.analytics?.id,
                url = configDto.analytics?.url
            ),
            pubNub = mapPubNub(configDto.pubnub),
            livestreamingUrl = configDto.livestreamingUrls?.hD,
            upgradeInfo = Configuration.UpgradeInfo(
                enterpriseUrl = configDto.enterpriseDistribution?.androidInstallUrl,
                enterpriseVersion = configDto.enterpriseDistribution?.androidInstallVersion
                    ?: "0",
                minSupportedVersion = configDto.minSupportedVersion?.android
                    ?: "0"
            ),
            socialIcons = mapSocialIcons(configDto),
            homeNavigation = configDto.homeNavigationItem?.let { mapNavigation(configDto, it) } ?: Configuration.Navigation(),
            menuItems = ArrayList(configDto.navigation ?: emptyList())
                .mapNotNull { navigationDto -> mapNavigation(configDto, navigationDto) },
            colors = configDto.colors ?: emptyMap(),
            walkthrough = mapWalkthrough(configDto.walkthrough),
            usernameCustomisationDescription = configDto.usernameCustomisations?.usernameDescription,
            isUserNamePrefillEnabled = configDto.usernameCustomisations?.prefillEnabled == true,
            homeScreen = buildHomeScreen(configDto),
        )
    }

    /**
     * Each section flag defaults to false when homeScreenNavigation or its sections block is
     * absent. The navigation item falls back to an empty Navigation() both when it is missing and
     * when mapNavigation rejects its type.
     */
    private fun buildHomeScreen(configDto: ConfigDto): Configuration.HomeScreen {
        val sections = configDto.homeScreenNavigation?.sections
        val homeUpcomingEventsEnabled = sections?.homeUpcomingEventsEnabled ?: false
        val homeRecentPostsEnabled = sections?.homeRecentPostsEnabled ?: false
        val homeGroupsEnabled = sections?.homeMyGroupsEnabled ?: false

        return Configuration.HomeScreen(
            navigationItem = configDto.homeScreenNavigation?.navigationItem?.let { mapNavigation(configDto, it) } ?: Configuration.Navigation(),
            homeMyGroupsEnabled = homeGroupsEnabled,
            homeUpcomingEventsEnabled = homeUpcomingEventsEnabled,
            homeRecentPostsEnabled = homeRecentPostsEnabled
        )
    }

    /**
     * Picks the highest density that has text: x3, then x2, then original. A blank value
     * counts as absent, so x3 "" and x2 "a" gives "a".
     */
    private fun pickIconUrl(icon: ConfigDto.UrlIcons.Image?): String? {
        // Because blank densities are skipped, x3 " ", x2 null and original "o" give "o". An image
        // with no usable value gives null, and mapSocialIcons then omits that network.
        return when {
            icon?.x3?.isNotBlank() == true -> icon.x3
            icon?.x2?.isNotBlank() == true -> icon.x2
            icon?.original?.isNotBlank() == true -> icon.original
            else -> null
        }
    }

    private fun mapNavigation(
        configDto: ConfigDto,
        navigationDto: ConfigDto.Navigation
    ): Configuration.Navigation? {
        // Returns null when the type is missing or matches no Navigation.Type, so callers can drop
        // the entry with mapNotNull or replace it with a default. link takes precedence over url
        // when both are set. storeUrl comes from the top-level ConfigDto and is copied onto every
        // item.
        return navigationDto.type?.let { findNavigationType(it) }?.let { type ->
            Configuration.Navigation(
                type = type,
                archiveFolderId = navigationDto.archiveFolderId,
                folderId = navigationDto.folderId,
                title = navigationDto.title,
                url = navigationDto.link ?: navigationDto.url,
                wallId = navigationDto.wallId,
                alertMessage = navigationDto.alertMessage,
                storeUrl = configDto.storeUrl
            )
        }
    }

    private fun findNavigationType(type: String): Configuration.Navigation.Type? =
        Configuration.Navigation.Type.entries.firstOrNull {
            // Compares against each Type's raw value ignoring case, so a server value that differs
            // only in letter case still matches. If two raw values collide, the first constant in
            // declaration order wins.
            it.raw.equals(type, true)
        }

    private fun mapSocialIcons(configDto: ConfigDto): Map<String, String> {
        // Returns an empty map when urlIcons is absent.
        val urlIcons = configDto.urlIcons ?: return emptyMap()
        // Holds only the networks whose pickIconUrl result is non-null, keyed by fixed lowercase
        // names, so there are at most eight entries, in the order they are inserted below.
        val socialUrls = mutableMapOf<String, String>()
        pickIconUrl(urlIcons.facebook)?.let { socialUrls["facebook"] = it }
        pickIconUrl(urlIcons.instagram)?.let { socialUrls["instagram"] = it }
        pickIconUrl(urlIcons.linkedin)?.let { socialUrls["linkedin"] = it }
        pickIconUrl(urlIcons.reddit)?.let { socialUrls["reddit"] = it }
        pickIconUrl(urlIcons.soundcloud)?.let { socialUrls["soundcloud"] = it }
        pickIconUrl(urlIcons.spotify)?.let { socialUrls["spotify"] = it }
        pickIconUrl(urlIcons.tiktok)?.let { socialUrls["tiktok"] = it }
        pickIconUrl(urlIcons.twitter)?.let { socialUrls["twitter"] = it }
        return socialUrls
    }

    private fun mapWalkthrough(walkthrough: ConfigDto.Walkthrough?): Configuration.Walkthrough {
        // A missing walkthrough yields the default Walkthrough() instead of one built from nulls.
        if (walkthrough == null) {
            return Configuration.Walkthrough()
        }
        // enabled defaults to false, and any step the mapper returns null for is dropped. Three
        // steps with one unmappable step give a list of two.
        return Configuration.Walkthrough(
            enabled = walkthrough.enabled ?: false,
            finishButtonText = walkthrough.finishButtonText,
            finishButtonDeeplink = walkthrough.finishButtonDeeplink,
            steps = ArrayList(walkthrough.steps ?: emptyList())
                .mapNotNull { walkthroughStepDto ->
                    walkthroughStepMapper.toWalkthroughStep(walkthroughStepDto)
                },
        )
    }

    /**
     * Shared by privacy policy, terms and onboarding. A policy without a non-blank url maps to
     * null whatever its version. A present url with no version gives version 0.
     */
    private fun mapPolicy(privacyPolicy: ConfigDto.Legal.PrivacyPolicy?): Configuration.Policy? =
        if (privacyPolicy != null && !privacyPolicy.url.isNullOrBlank())
            Configuration.Policy(
                version = privacyPolicy.version ?: 0,
                url = privacyPolicy.url
            )
        else
            null

    /**
     * PubNub settings are produced only when both subscribeKey and prefix are non-blank. The
     * channel fields are copied as they are and may still be null. The isNullOrBlank checks also
     * smart-cast subscribeKey and prefix to non-null String in the else branch.
     */
    private fun mapPubNub(pubnub: ConfigDto.Pubnub?): Configuration.PubNub? =
        if (pubnub == null || pubnub.subscribeKey.isNullOrBlank() || pubnub.prefix.isNullOrBlank())
            null
        else
            Configuration.PubNub(
                channelControl = pubnub.channelControl,
                channelControlV2 = pubnub.channelControlV2,
                channelPresence = pubnub.channelPresence,
                channelLivestream = pubnub.channelLivestream,
                subscribeKey = pubnub.subscribeKey,
                prefix = pubnub.prefix
            )

    interface Api {
        // The two annotations from the project's okhttp3 library attach a 1-second max age and a
        // 90-day max stale to this request.
        @GET("/api/v1/configuration")
        @MaxAge(until = 1, unit = TimeUnit.SECONDS)
        @MaxStale(until = 90, unit = TimeUnit.DAYS)
        fun configuration(): Single<ConfigDto>
    }
}
