package uk.co.valroro.domain.wall.controller

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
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
import uk.co.valroro.helpers.ShareHelper
import uk.co.valroro.kernel.FieldObserver
import uk.co.valroro.kernel.SubscriberScope
import uk.co.valroro.kernel.subscribeFunction
import uk.co.valroro.widgets.button.ButtonData
import uk.co.valroro.widgets.wall.FeedController
import uk.co.valroro.widgets.wall.WallWidgetVM

/**
 * Routes feed events from the FeedController to navigation, sharing and profile screens for one
 * fragment.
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
     * Holds one entry per subscriber scope, as FieldObserver requires.
     */
    override val disposables = mutableMapOf<SubscriberScope, Any?>()
    var currentId: String? = null

    fun onViewActive() {
        // Every subscription from observeFeed is held under the VIEW scope, so resetting it
        // affects all of them together.
        resetScopeDisposable(SubscriberScope.VIEW)
    }

    fun observeFeed(fragment: Fragment) {
        fragment.run {
            val activity = requireActivity()
            val navigationHandler = NavigationHandler.create(activity)
            subscribeFunction(id = SubscriberScope.VIEW, in_ = fc.wallEvents, function = { handleSelection(navigationHandler, it) }, using = messagePipe)
            subscribeFunction(id = SubscriberScope.VIEW, in_ = fc.authorEvents, function = { openProfileIfKnown(navigationHandler, it) }, using = messagePipe)
            subscribeFunction(id = SubscriberScope.VIEW, in_ = fc.buttonEvents, function = { openImageGallery(navigationHandler, it) }, using = messagePipe)
            subscribeFunction(id = SubscriberScope.VIEW, in_ = fc.shareClicks, function = { openVideo(navigationHandler, it) }, using = messagePipe)
            subscribeFunction(id = SubscriberScope.VIEW, in_ = fc.dotMenuEvents, function = { openUrl(navigationHandler, it) }, using = messagePipe)
            subscribeFunction(id = SubscriberScope.VIEW, in_ = fc.imageClicks, function = { showFormattedTitle(navigationHandler, fragment, it.first, it.second) }, using = messagePipe)
            subscribeFunction(id = SubscriberScope.VIEW, in_ = fc.mentionEvents, function = { openPath(navigationHandler, it) }, using = messagePipe)
            subscribeFunction(id = SubscriberScope.VIEW, in_ = fc.videoClicks, function = { openExternalLink(it) }, using = messagePipe)
            subscribeFunction(id = SubscriberScope.VIEW, in_ = fc.commentClicks, function = { openProfile(navigationHandler, it) }, using = messagePipe)
            subscribeFunction(id = SubscriberScope.VIEW, in_ = fc.reportClicks, function = { navigateByToolbarTitle(navigationHandler, activity, it) }, using = messagePipe)
            subscribeFunction(id = SubscriberScope.VIEW, in_ = fc.linkClicks, function = { handleButtonData(it) }, using = messagePipe)
            // The activity is looked up again for each event; requireActivity() throws
            // IllegalStateException if the fragment is no longer attached when a delete event
            // arrives.
            subscribeFunction(id = SubscriberScope.VIEW, in_ = fc.deleteEvents, function = { shareWallPost(fragment.requireActivity(), it) }, using = messagePipe)
            // Delivered only while lifecycleOwner is at least STARTED, and removed automatically
            // when it is destroyed.
            fc.wallState.observe(lifecycleOwner, Observer { imageLink ->
                openDeepLink(navigationHandler, activity, imageLink)
            })
        }
    }

    private fun handleButtonData(data: Triple<ButtonData, *, *>?) {
        // A null event, or a button without a url, does nothing.
        data?.let {
            data.first.url?.let { url ->
                buttonNavigation.navigate(url, data.first.openInApp)
            }
        }
    }

    private fun handleSelection(navigationHandler: NavigationHandler, data: Pair<Long, Boolean>) {
        val (id, liked) = data
        // Stores the numeric id as its decimal text, e.g. 42 becomes "42", the same field
        // openVideo fills with postId.
        currentId = id.toString()
        navigationHandler.setLiked(id, liked)
    }

    fun openExternalLink(externalLink: FeedExternalLink) {
        buttonNavigation.navigate(externalLink.url, false)
    }

    fun openUrl(navigationHandler: NavigationHandler, url: String) {
        navigationHandler.openUrl(url)
    }

    private fun openPath(navigationHandler: NavigationHandler, path: String) {
        navigationHandler.openPath(path)
    }

    // Only navigates when the toolbar isn't already showing this tag.
    fun navigateByToolbarTitle(navigationHandler: NavigationHandler, activity: Activity, tag: String) {
        val toolbar: Toolbar? = activity.findViewById(R.id.s6)
        // A missing toolbar yields a null title, which never equals the tag, so navigation still
        // happens when the toolbar can't be found.
        if (toolbar?.title != tag) {
            navigationHandler.openPath(tag)
        }
    }

    private fun openDeepLink(navigationHandler: NavigationHandler, activity: FragmentActivity, link: ImageLink) {
        // A link without a url is ignored, so no deep link runs.
        link.url?.let { url ->
            val arguments = deepLinkArgumentsFactory.create(url, link.postId)
            val deepLinkNavigation = DeepLinkNavigationImpl.create(activity, navigationHandler)
            deepLinkExecutor.execute(deepLinkNavigation, false, arguments)
        }
    }

    fun openImageGallery(navigationHandler: NavigationHandler, images: Pair<ArrayList<ImageButtonData>, Int>) {
        navigationHandler.showFullScreenImage(images.first, images.second)
    }

    private fun showFormattedTitle(navigationHandler: NavigationHandler, fragment: Fragment, title: String, formatArgument: Long) {
        // The second title is the string resource filled in with formatArgument.
        navigationHandler.setToolbarTitle(title, fragment.getString(uk.co.valroro.lib.resources.R.string.o2, formatArgument))
    }

    fun openProfile(navigationHandler: NavigationHandler, fromId: Long) {
        // With no signed-in account, nothing opens.
        val toId = accountRepository.getAccount()?.id ?: return
        navigationHandler.openProfileForAccount(fromId, toId.toLong())
    }

    fun openProfileIfKnown(navigationHandler: NavigationHandler, fromId: Long?) {
        val toId = accountRepository.getAccount()?.id?.toLong()
        // Both ids are required; if either is missing, nothing opens.
        if (toId != null && fromId != null) {
            navigationHandler.openProfileForAccount(fromId, toId)
        }
    }

    fun openVideo(navigationHandler: NavigationHandler, video: VideoOpenData) {
        currentId = video.postId
        navigationHandler.playVideo(video.videoId, video.postId, video.isLiked)
    }

    private fun shareWallPost(activity: FragmentActivity, data: Pair<WallWidgetVM, ShareLink>) {
        val shareHelper = ShareHelper()
        // Missing author, text or url become empty strings, so sharing still goes ahead with
        // whatever is present.
        val authorName = data.first.authorWidget.data.value?.name ?: ""
        val text = data.first.paragraphWidget.text.value?.toString() ?: ""
        shareHelper.shareLink(
            data.second.url ?: "",
            authorName,
            activity,
            text
        )
    }
}
