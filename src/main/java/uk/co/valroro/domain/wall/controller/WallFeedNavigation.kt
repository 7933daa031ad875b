/*
 * Routes a feed controller's user events to navigation, deep links, toolbar changes and sharing
 * for one fragment. observeFeed subscribes a handler to each event stream under the VIEW scope,
 * passing messagePipe to subscribeFunction each time. It also observes wallState for links to run
 * as deep links. All handlers share one NavigationHandler built from the host activity. The only
 * state they write is currentId, set by post selection and video opening.
 */
package uk.co.valroro.domain.wall.controller

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import io.reactivex.Observable
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.domain.wall.model.VideoOpenData
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.deeplink.ButtonNavigation
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.deeplink.DeepLinkExecutor
import uk.co.valroro.feature.deeplink.DeepLinkNavigationImpl
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.post.domain.ImageLink
import uk.co.valroro.feature.post.domain.ShareLink
import uk.co.valroro.feature.post.ui.common.SubscriberScope
import uk.co.valroro.helpers.ShareHelper
import uk.co.valroro.kernel.FieldObserver
import uk.co.valroro.kernel.subscribeFunction
import uk.co.valroro.widgets.button.ButtonData
import uk.co.valroro.widgets.wall.FeedController
import uk.co.valroro.widgets.wall.WallWidgetVM

/**
 * The lifecycleOwner given here, not the fragment, decides how long wallState is observed.
 */
class WallFeedNavigation(
    override val lifecycleOwner: LifecycleOwner,
    private val fc: FeedController,
    private val messagePipe: MessagePipe,
    private val deepLinkExecutor: DeepLinkExecutor,
    private val accountRepository: AccountRepository,
    private val buttonNavigation: ButtonNavigation,
    private val deepLinkArgumentsFactory: DeepLinkArgumentsFactory
) : FieldObserver {
    /**
     * FieldObserver requires this map keyed by SubscriberScope. This class never reads or writes
     * it directly.
     */
    override val disposables = mutableMapOf<SubscriberScope, Any>()
    /**
     * Holds the last post id from handleSelection or openVideo and stays null until either runs.
     * Nothing in this class reads it.
     */
    var currentId: String? = null

    /**
     * Calls resetScopeDisposable with VIEW, the scope every subscription in observeFeed is made
     * under.
     */
    fun onViewActive() {
        resetScopeDisposable(SubscriberScope.VIEW)
    }

    fun observeFeed(fragment: Fragment) {
        fragment.run {
            // requireActivity throws if the fragment is not attached, so observeFeed must run
            // while it is.
            val activity = requireActivity()
            // Every handler below is given this one NavigationHandler, built once from the
            // activity.
            val navigationHandler = NavigationHandler.from(activity)
            subscribeFunction(SubscriberScope.VIEW, fc.wallEvents as Observable<Pair<String, Boolean>>, { handleSelection(navigationHandler, it) }, messagePipe)
            subscribeFunction(SubscriberScope.VIEW, fc.authorEvents as Observable<Long>, { openProfileIfKnown(navigationHandler, it) }, messagePipe)
            subscribeFunction(SubscriberScope.VIEW, fc.buttonEvents as Observable<Pair<ArrayList<String>, Int>>, { openImageGallery(navigationHandler, it) }, messagePipe)
            subscribeFunction(SubscriberScope.VIEW, fc.shareClicks as Observable<VideoOpenData>, { openVideo(navigationHandler, it) }, messagePipe)
            subscribeFunction(SubscriberScope.VIEW, fc.dotMenuEvents as Observable<String>, { openUrl(navigationHandler, it) }, messagePipe)
            // For a pair ("News", 12), the toolbar title becomes "News" and the subtitle becomes
            // resource o2 formatted with 12.
            subscribeFunction(SubscriberScope.VIEW, fc.imageClicks as Observable<Pair<String, Long>>, { showFormattedTitle(navigationHandler, fragment, it.first, it.second) }, messagePipe)
            subscribeFunction(SubscriberScope.VIEW, fc.mentionEvents as Observable<String>, { openPath(navigationHandler, it) }, messagePipe)
            // Unlike the other handlers, this one takes no NavigationHandler; it goes through
            // buttonNavigation instead.
            subscribeFunction(SubscriberScope.VIEW, fc.videoClicks as Observable<FeedExternalLink>, { openExternalLink(it) }, messagePipe)
            subscribeFunction(SubscriberScope.VIEW, fc.commentClicks as Observable<Long>, { openProfile(navigationHandler, it) }, messagePipe)
            subscribeFunction(SubscriberScope.VIEW, fc.reportClicks as Observable<String>, { navigateByToolbarTitle(navigationHandler, activity, it) }, messagePipe)
            subscribeFunction(SubscriberScope.VIEW, fc.linkClicks as Observable<Triple<*, *, ButtonData>>, { handleButtonData(it) }, messagePipe)
            // Here the activity is looked up again at each event rather than taken from the
            // captured value, so an event arriving after detach throws.
            subscribeFunction(SubscriberScope.VIEW, fc.deleteEvents as Observable<Pair<WallWidgetVM, ShareLink>>, { shareWallPost(fragment.requireActivity(), it) }, messagePipe)
            // Each emitted value is cast to ImageLink and handed to openDeepLink.
            fc.wallState.observe(lifecycleOwner, Observer { imageLink ->
                openDeepLink(navigationHandler, activity, imageLink as ImageLink)
            })
        }
    }

    private fun handleButtonData(data: Triple<*, *, ButtonData>?) {
        // A null event, or a button without a url, does nothing. The button is the third value,
        // after the post id and its editable flag.
        data?.let {
            data.third.url?.let { url ->
                buttonNavigation.openUrl(url, data.third.secret)
            }
        }
    }

    private fun handleSelection(navigationHandler: NavigationHandler, data: Pair<String, Boolean>) {
        val (id, _) = data
        // The same field openVideo fills with postId.
        currentId = id
        navigationHandler.openPost(id)
    }

    fun openExternalLink(externalLink: FeedExternalLink) {
        buttonNavigation.openUrl(externalLink.url, false)
    }

    fun openUrl(navigationHandler: NavigationHandler, url: String) {
        navigationHandler.openUrl(url)
    }

    private fun openPath(navigationHandler: NavigationHandler, path: String) {
        navigationHandler.navigateTo(deepLinkArgumentsFactory.fromPath(path))
    }

    // Only navigates when the toolbar isn't already showing this tag.
    fun navigateByToolbarTitle(navigationHandler: NavigationHandler, activity: Activity, tag: String) {
        // If the activity has no view with this id, toolbar is null, its title compares as null
        // and differs from any tag, so navigation still happens.
        val toolbar: Toolbar? = activity.findViewById(R.id.s6)
        // With title "news", tag "news" does nothing, while tag "sport" opens the path "sport".
        if (toolbar?.title != tag) {
            openPath(navigationHandler, tag)
        }
    }

    private fun openDeepLink(navigationHandler: NavigationHandler, activity: FragmentActivity, link: ImageLink) {
        // A link with a null url is ignored.
        link.url?.let { url ->
            val arguments = deepLinkArgumentsFactory.fromPath(url, link.shareable)
            val deepLinkNavigation = DeepLinkNavigationImpl.create(activity, navigationHandler)
            deepLinkExecutor.execute(deepLinkNavigation, false, arguments)
        }
    }

    /**
     * The list and the Int are passed on unchanged as the two arguments.
     */
    fun openImageGallery(navigationHandler: NavigationHandler, images: Pair<ArrayList<String>, Int>) {
        navigationHandler.showFullScreenImage(images.first, images.second)
    }

    private fun showFormattedTitle(navigationHandler: NavigationHandler, fragment: Fragment, title: String, formatArgument: Long) {
        // The second title is the string resource filled in with formatArgument. Both go to the
        // activity's toolbar, the one navigateByToolbarTitle reads; without it nothing changes.
        fragment.activity?.findViewById<Toolbar>(R.id.s6)?.apply {
            this.title = title
            subtitle = fragment.getString(uk.co.valroro.lib.resources.R.string.o2, formatArgument)
        }
    }

    fun openProfile(navigationHandler: NavigationHandler, fromId: Long) {
        // Returns without navigating when there is no current account or its id is null. The id
        // itself is not used afterwards.
        accountRepository.currentAccount?.id ?: return
        // Opens the profile of fromId, not of the current account.
        navigationHandler.openUserProfile(fromId, null)
    }

    fun openProfileIfKnown(navigationHandler: NavigationHandler, fromId: Long?) {
        // toId serves only the null check. Both it and fromId must be non-null before anything
        // opens.
        val toId = accountRepository.currentAccount?.id?.toLong()
        if (toId != null && fromId != null) {
            navigationHandler.openUserProfile(fromId, null)
        }
    }

    fun openVideo(navigationHandler: NavigationHandler, video: VideoOpenData) {
        // Set before navigating, so currentId already holds the post id while openVideo runs.
        currentId = video.postId
        navigationHandler.openVideo(video.videoId, video.postId)
    }

    private fun shareWallPost(activity: FragmentActivity, data: Pair<WallWidgetVM, ShareLink>) {
        // A new ShareHelper is made for each share.
        val shareHelper = ShareHelper()
        // A missing author name, text or url is passed on as an empty string, so the share still
        // runs.
        val authorName = data.first.authorWidget.authorData.value?.name ?: ""
        val text = data.first.paragraphWidget.contentData.value?.text ?: ""
        shareHelper.shareLink(
            data.second.url ?: "",
            authorName,
            activity,
            text
        )
    }
}
