/*
 * Opens the app's screens for one activity. Screens inside the bottom-navigation host are reached
 * through the activity's NavController with "deeplink://" links, like DeepLinkHandler does; the
 * web view is reached by its destination id with WebViewFragment arguments; the main screen is
 * started as an activity, carrying the deep link to run through PushNotificationDeepLink. The
 * nested Hilt module publishes it as the activity's INavigationHandler, and from() builds one for
 * code that holds only the activity.
 */
package uk.co.valroro.feature.deeplink

import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import dagger.Provides
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsFragment
import uk.co.valroro.feature.home.ui.MainActivity
import uk.co.valroro.feature.member.ui.groupInfo.GroupInfoFragment
import uk.co.valroro.feature.member.ui.list.MembersFragment
import uk.co.valroro.feature.post.ui.image.ImageViewActivity
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment
import uk.co.valroro.feature.webview.WebViewFragment
import uk.co.valroro.lib.navigationui.NavigationExt

class NavigationHandler @Inject constructor(
    private val activity: FragmentActivity,
    private val pushNotificationDeepLink: PushNotificationDeepLink,
    private val accountRepository: AccountRepository,
    private val analyticsClient: AnalyticsClient
) : INavigationHandler {

    @InstallIn(SingletonComponent::class)
    @EntryPoint
    interface Dependencies {
        fun pushNotificationDeepLink(): PushNotificationDeepLink
        fun accountRepository(): AccountRepository
        fun analyticsClient(): AnalyticsClient
    }

    @dagger.Module
    @InstallIn(ActivityComponent::class)
    object Module {
        @Provides
        @JvmName("navigationHandler\$app_release")
        fun navigationHandler(handler: NavigationHandler): INavigationHandler = handler
    }

    companion object {
        private const val BASE_URL = "deeplink://"

        /**
         * Builds a handler for the activity from the singleton Hilt component, so the caller needs
         * no injection.
         */
        fun from(activity: FragmentActivity): NavigationHandler {
            val dependencies = EntryPoints.get(activity.applicationContext, Dependencies::class.java)
            return NavigationHandler(
                activity,
                dependencies.pushNotificationDeepLink(),
                dependencies.accountRepository(),
                dependencies.analyticsClient()
            )
        }
    }

    // With no NavController in the activity, the link is dropped.
    private fun navigateToLink(link: String) {
        with(NavigationExt) {
            activity.findNavController2()?.navigateToUri(link.toUri())
        }
    }

    private fun mainActivityIntent(): Intent =
        Intent(activity, MainActivity.EntryPoint::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

    /**
     * Starts the main screen; the arguments, when given, travel in the intent and run there once
     * it resumes.
     */
    override fun navigateTo(arguments: DeepLinkArguments?) {
        activity.startActivity(pushNotificationDeepLink.attachArguments(mainActivityIntent(), arguments))
    }

    override fun goBack() {
        activity.onBackPressedDispatcher.onBackPressed()
    }

    override fun openHome() {
        activity.startActivity(mainActivityIntent())
    }

    override fun openWebView(args: WebViewFragment.Args) {
        with(NavigationExt) {
            activity.findNavController2()?.navigate(R.id.webViewFragment, WebViewFragment.createArguments(args))
        }
    }

    override fun openWebView(url: String, showToolbar: Boolean, showShare: Boolean, showClose: Boolean) {
        openWebView(WebViewFragment.Args(url, allowSharing = showShare))
    }

    override fun openUrl(url: String) {
        UrlNavAction().openUrl(url, activity)
    }

    override fun showSettings() {
        navigateToLink("${BASE_URL}settings")
    }

    override fun openEventRsvp(eventId: Long?, rsvpId: Long?) {
        eventId ?: return
        navigateToLink("${BASE_URL}event/$eventId" + (rsvpId?.let { "?rsvp=$it" } ?: ""))
    }

    // The event's going members, in the members list under the given title.
    override fun openAttendees(eventId: String, title: String) {
        with(NavigationExt) {
            activity.findNavController2()?.navigate(
                R.id.membersFragment,
                MembersFragment.createArgs(MembersFragment.MembersType.EVENT, eventId, title)
            )
        }
    }

    /**
     * The badges tab, when given, follows the user id as in a users/{id}/badges/{tab} link.
     */
    override fun openUserProfile(userId: String, defaultBadgesTab: String?) {
        navigateToLink("${BASE_URL}users/$userId" + (defaultBadgesTab?.let { "/badges/$it" } ?: ""))
    }

    override fun openUserProfile(userId: Long, profileUrl: String?) {
        openUserProfile(userId.toString())
    }

    // The friend's account is their profile; blocked state and view source are not part of the link.
    override fun startFriendAccountActivity(userId: Long, isBlocked: Boolean, viewSource: String?) {
        openUserProfile(userId.toString())
    }

    override fun openProfileById(id: String) {
        openUserProfile(id)
    }

    override fun openEvent(id: String) {
        navigateToLink("${BASE_URL}event/$id")
    }

    override fun openEvents() {
        navigateToLink("${BASE_URL}events")
    }

    override fun openMembersDirectory() {
        navigateToLink("${BASE_URL}members")
    }

    // Nothing opens while no account is loaded.
    override fun openMyProfile() {
        accountRepository.currentAccount?.let { openUserProfile(it.id) }
    }

    override fun openMusic() {
        navigateToLink("${BASE_URL}music")
    }

    override fun openGroup(groupId: String) {
        navigateToLink("${BASE_URL}group/$groupId")
    }

    override fun openSchedulePosts() {
        with(NavigationExt) {
            activity.findNavController2()?.navigate(R.id.scheduledFeedFragment)
        }
    }

    override fun openPost(postId: String) {
        navigateToLink("${BASE_URL}post/$postId")
    }

    // The player starts unliked; it reads the like state of the post itself.
    override fun openVideo(videoId: String, postId: String) {
        with(NavigationExt) {
            activity.findNavController2()?.navigate(
                R.id.postVideoPlayerFragment,
                PostVideoPlayerFragment.newArguments(videoId, postId, false)
            )
        }
    }

    // The image viewer pages through the urls from the given one; the close button is shown.
    override fun showFullScreenImage(url: ArrayList<*>, position: Int, displayDownload: Boolean) {
        val urls = ArrayList(url.map { it.toString() })
        activity.startActivity(
            Intent(activity, ImageViewActivity::class.java).putExtras(ImageViewActivity.multiImageArgs(urls, position, true))
        )
    }

    override fun openGifViewer(url: String) {
        activity.startActivity(
            Intent(activity, ImageViewActivity::class.java).putExtras(ImageViewActivity.singleImageArgs(url))
        )
    }

    override fun openGroupInfo(groupId: String) {
        with(NavigationExt) {
            activity.findNavController2()?.navigate(R.id.groupInfoFragment, GroupInfoFragment.createArgs(groupId))
        }
    }

    // The title and url are not part of the link; the article screen loads them by id.
    override fun openArticle(articleId: String, title: String, url: String?) {
        navigateToLink("${BASE_URL}articles/$articleId//true")
    }

    override fun openComments(articleFileId: String) {
        with(NavigationExt) {
            activity.findNavController2()?.navigate(
                R.id.commentsFragment,
                ArticleCommentsFragment.createArguments(articleFileId)
            )
        }
    }

    override fun openHashtag(tag: String) {
        navigateToLink("${BASE_URL}hashtag/$tag")
    }

    override fun startSearchHashtag() {
        navigateToLink("${BASE_URL}search/hashtags")
    }

    override fun openSearch() {
        navigateToLink("${BASE_URL}search")
    }

    override fun openOneFeedWall() {
        navigateToLink("${BASE_URL}onefeed")
    }

    override fun openConversation(conversationId: Long) {
        navigateToLink("${BASE_URL}messages/$conversationId")
    }

    override fun startConversation(userId: Long, initialMessage: String) {
        navigateToLink("${BASE_URL}messages/user/$userId?message=${Uri.encode(initialMessage)}")
    }

    override fun startArchiveFolderActivity(folderId: String, folderTitle: String?) {
        navigateToLink("${BASE_URL}archive//$folderId")
    }

    override fun startInviteFriends() {
        navigateToLink("${BASE_URL}invite")
    }

    // The favourites are the bookmarked folders and posts.
    override fun navigateToFavourites() {
        navigateToLink("${BASE_URL}bookmarks")
    }
}
