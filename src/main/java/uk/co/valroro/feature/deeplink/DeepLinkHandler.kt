package uk.co.valroro.feature.deeplink

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.member.ui.follower.FriendsListType
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.webview.AppWebView
import uk.co.valroro.feature.webview.WebViewFragment
import uk.co.valroro.lib.navigationui.NavigationExt

/**
 * The optional navController is used only by the delayed tab-switch path; immediate navigation
 * looks the controller up from the activity on every call.
 */
class DeepLinkHandler(
    private val context: FragmentActivity,
    private val paywallNavigationFactory: PaywallNavigation.Factory,
    private val navController: NavController? = null
) : IDeepLinkHandler {

    companion object {
        /**
         * Pulls the paywall factory from the Hilt singleton component through the application
         * context, so a handler can be built by code that is not itself injected.
         */
        fun create(
            context: FragmentActivity,
            navController: NavController? = null
        ): DeepLinkHandler {
            val dependencies = EntryPoints.get(
                context.applicationContext,
                Dependencies::class.java
            )
            return DeepLinkHandler(
                context,
                dependencies.paywallNavigationFactory(),
                navController

            )
        }

        /**
         * Prefers the controller given at construction and falls back to searching the activity;
         * if neither is found, the link is dropped without any log.
         */
        private fun navigateWithController(instance: DeepLinkHandler, link: Uri) {
            val controller = if (instance.navController != null) {
                instance.navController
            } else {
                with(NavigationExt) { instance.context.findNavController2() }
            }
            controller?.run {
                with(NavigationExt) { navigateToUri(link) }
            }
        }

        private fun buildPaywallNavigation(instance: DeepLinkHandler) =
            instance.paywallNavigationFactory.createForActivity(
                instance.context
            )
    }

    /**
     * Built on the first openMessages call and reused for the rest of this handler's life; NONE
     * skips synchronization, so it is meant to be used from a single thread.
     */
    private val paywallNavigationLazy =
        lazy(LazyThreadSafetyMode.NONE) { buildPaywallNavigation(this) }

    /**
     * Hilt entry point read only by create; it exposes nothing but the paywall factory.
     */
    @InstallIn(SingletonComponent::class)
    @EntryPoint
    interface Dependencies {
        fun paywallNavigationFactory(): PaywallNavigation.Factory
    }

    private fun navigateWithController(link: Uri) {
        navigateWithController(this, link)
    }

    private var baseUrl = "deeplink://"

    // Selects the target bottom tab first, then navigates once the tab switch has been handled
    private fun openWithTabSwitching(link: Uri) {
        // findViewById returns null when the bar is not in the layout, so the selection is skipped
        // but the navigation below is still posted.
        context.findViewById<BottomNavigationView>(
            R.id.nav_view
        )?.setSelectedItemId(2131362910)
        // The 10 ms delay is counted from this call, so a tab switch that takes longer than that
        // to settle is not waited for.
        Handler(Looper.getMainLooper())
            .postDelayed({ navigateWithController(link) }, 10)
    }

    override fun openArticle(articleId: Long, switchTab: Boolean) {
        val link = "${baseUrl}articles/$articleId//true"
        navigateOrSwitchTab(link, switchTab)
    }

    override fun openLogin() {
        val link = "${baseUrl}walkthrough"
        navigateOrSwitchTab(link)
    }

    override fun openEvents(switchTab: Boolean) {
        val link = "${baseUrl}events"
        navigateOrSwitchTab(link, switchTab)
    }

    override fun openEvent(eventId: Long, switchTab: Boolean) {
        val link = "${baseUrl}event/$eventId"
        navigateOrSwitchTab(link, switchTab)
    }

    override fun openArchive(
        archiveId: Long, archiveSectionTag: String,
        switchTab: Boolean
    ) {
        val link = "${baseUrl}archive/$archiveSectionTag/$archiveId"
        navigateOrSwitchTab(link, switchTab)
    }

    override fun openFM(conversationId: Int, switchTab: Boolean) {
        // Selects the messages tab; selecting it again pops a chat left open there back to the list
        openFriends(switchTab)
        openFriends(switchTab)
    }

    override fun openGroup(groupId: String, switchTab: Boolean) {
        navigateOrSwitchTab("${baseUrl}group/$groupId", switchTab)
    }

    override fun openGroupImmersive(groupId: String, switchTab: Boolean) {
        navigateOrSwitchTab("${baseUrl}groupImmersive/$groupId", switchTab)
    }

    override fun openSearch(query: String, switchTab: Boolean) {
        // The query comes as the link wrote it, encoded or not, so it is decoded before it is
        // encoded once.
        navigateOrSwitchTab("${baseUrl}search?query=${Uri.encode(Uri.decode(query))}", switchTab)
    }

    override fun openFriends(switchTab: Boolean) {
        context.findViewById<BottomNavigationView>(
            R.id.nav_view
        )?.setSelectedItemId(2131362552)
    }

    override fun openGroupDashboard(switchTab: Boolean) {
        navigateOrSwitchTab("${baseUrl}groupdashboard", switchTab)
    }

    override fun openHashtag(hashTag: String, switchTab: Boolean) {
        navigateOrSwitchTab("${baseUrl}hashtag/$hashTag", switchTab)
    }

    override fun openHome() {
        val link = "${baseUrl}friendsAndFollowers/${FriendsListType.FOLLOWERS}"
        navigateOrSwitchTab(link)
    }

    override fun openLive(
        switchTab: Boolean,
        streamId: String
    ) {
        navigateOrSwitchTab("${baseUrl}live/$streamId", switchTab)
    }

    override fun openMusicTrack(trackId: Long, switchTab: Boolean) {
        navigateOrSwitchTab("${baseUrl}music/$trackId", switchTab)
    }

    override fun openMembersSearch(query: String, switchTab: Boolean) {
        // This uses the same decode-then-encode as openSearch: both "rock%20band" and "rock band"
        // end up as query=rock%20band.
        navigateOrSwitchTab("${baseUrl}search/members?query=${Uri.encode(Uri.decode(query))}", switchTab)
    }

    override fun openMembersDirectory(switchTab: Boolean) {
        navigateOrSwitchTab("${baseUrl}members", switchTab)
    }

    override fun openMessages(switchTab: Boolean) {
        paywallNavigationLazy.value.launch()
    }

    override fun openPost(postId: String, switchTab: Boolean) {
        navigateOrSwitchTab("${baseUrl}post/$postId", switchTab)
    }

    override fun openComment(
        postId: String,
        commentId: String,
        switchTab: Boolean
    ) {
        val link = "${baseUrl}post/$postId/comments/$commentId"
        navigateOrSwitchTab(link, switchTab)
    }

    override fun openFMConversation(threadId: Long, switchTab: Boolean) {
        navigateOrSwitchTab("${baseUrl}messages/$threadId", switchTab)
    }

    /**
     * Hands off to NavigationHandler instead of building a deeplink URI; switchTab is not acted on
     * here but is passed on inside the fragment arguments.
     */
    override fun openWebView(url: String?, switchTab: Boolean) {
        NavigationHandler.from(context)
            .openWebView(
                WebViewFragment.Args(
                    url ?: "",
                    switchTab,
                    true,
                    colorScheme = AppWebView.ColorScheme.POST
                )
            )
    }

    override fun openProfile(switchTab: Boolean) {
        navigateOrSwitchTab("${baseUrl}onefeed", switchTab)
    }

    /**
     * switchTab defaults to false, so openLogin and openHome always navigate in place; if no
     * controller is found, the call does nothing.
     */
    private fun navigateOrSwitchTab(
        link: String,
        switchTab: Boolean = false
    ) {
        val uri = link.toUri()
        if (switchTab) {
            openWithTabSwitching(uri)
        } else {
            val controller = with(NavigationExt) { context.findNavController2() }
            if (controller != null) {
                val options = NavOptions.Builder().build()
                // The URI is matched against the deep links declared in the navigation graph; the
                // options are left at their defaults, so no pop or single-top behaviour is
                // applied.
                val request = NavDeepLinkRequest.Builder.fromUri(uri).build()
                try {
                    // navigate throws IllegalArgumentException when no graph destination matches
                    // the URI; that case is logged so an unsupported link does not crash, while
                    // any other exception still propagates.
                    controller.navigate(request, options)
                } catch (e: IllegalArgumentException) {
                    Timber.e(e, "Unsupported deep link=$uri")
                }
            }
        }
    }
}
