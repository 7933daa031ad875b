/*
 * Wires a wall widget's click callbacks to navigation, post commands, post editing and a paywall,
 * all tied to one fragment. Construction registers the handler as an observer of the fragment's
 * lifecycle, and ON_CREATE resolves the Hilt entry point into the dependencies field that every
 * callback reads. Invoking the handler with a widget assigns that widget's callbacks, while
 * refreshAction and actionButtonHandler are hooks the host can set. Widgets must therefore be
 * passed in only after the fragment reaches ON_CREATE, because dependencies is lateinit and is
 * read during invoke.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import uk.co.valroro.feature.button.domain.ActionButton
import uk.co.valroro.feature.deeplink.ButtonNavigation
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.image.ui.ImageExt
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.attachToFragment
import uk.co.valroro.feature.post.domain.PostMedia
import uk.co.valroro.feature.post.domain.WallPost
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation
import uk.co.valroro.feature.post.ui.command.PostCommandPresenter
import uk.co.valroro.feature.post.ui.create.PostOnWallArgs
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget

class WallWidgetEventHandler(
    private val fragment: Fragment
) : (WallWidget) -> Unit, LifecycleEventObserver {

    /**
     * Hilt looks up these bindings from the fragment's component when EntryPoints.get is called
     * with this interface.
     */
    @EntryPoint
    @InstallIn(FragmentComponent::class)
    interface Dependencies {
        val navigationHandler: INavigationHandler
        val postOnWallNavigation: PostOnWallNavigation
        val buttonNavigation: ButtonNavigation
    }

    /**
     * Obtained at construction, unlike the Hilt bindings, so it exists before the fragment is
     * created.
     */
    private val paywallNavigation: PaywallNavigation = fragment.attachToFragment()

    private lateinit var dependencies: Dependencies

    /**
     * Called by post commands, after the edit screen reports back and after a paywall success. It
     * is read only when it fires, so reassigning it after widgets are wired still takes effect.
     */
    var refreshAction: () -> Unit = {}

    /**
     * Receives the post id and button on every action button click, before any url navigation.
     */
    var actionButtonHandler: (String, ActionButton) -> Unit = { _, _ -> }

    init {
        fragment.lifecycle.addObserver(this)
    }

    private fun handleOnActionButtonClicked(postId: String, button: ActionButton) {
        // The external handler runs before navigation, and a button with no url never
        // navigates.
        actionButtonHandler.invoke(postId, button)
        button.url
            ?.let { dependencies.buttonNavigation.openUrl(it, button.secret) }
    }

    private fun onMediaClicked(post: WallPost, initialFocus: PostMedia) {
        val deps = dependencies
        val media = post.media
        val ctx = fragment.requireView().context
        // An image contributes a url only if a version exists for a 700 target width; other images
        // are dropped.
        val imageUrls = media.filterIsInstance<PostMedia.Image>()
            .map { it.image }
            .mapNotNull { ImageExt.findVersionForWidth(it, ctx, 700f)?.baseUrl }
        val gifUrls = media.filterIsInstance<PostMedia.Gif>()
            .map { it.gif }
            .mapNotNull { image -> image?.let { ImageExt.findVersionForWidth(it, ctx, 700f) }?.baseUrl }
        val videoUrls = media.filterIsInstance<PostMedia.Video>()

        // Images take precedence over GIFs, GIFs over videos
        val focus = media.filterIsInstance<PostMedia.Image>()
            .filter { ImageExt.findVersionForWidth(it.image, ctx, 700f)?.baseUrl != null }
            .indexOf(initialFocus).takeIf { it >= 0 } ?: 0
        // The focus index counts only images that also produced a url, so it lines up with
        // imageUrls. For example, media [image A with no version, image B, gif] clicked on B gives
        // urls [B] and focus 0. A clicked item that is not such an image falls back to 0.
        if (imageUrls.isNotEmpty()) {
            deps.navigationHandler.showFullScreenImage(ArrayList(imageUrls), focus)
        } else if (gifUrls.isNotEmpty()) {
            // Only the first GIF or the first video is opened, whichever item was clicked.
            deps.navigationHandler.openGifViewer(gifUrls.first())
        } else if (videoUrls.isNotEmpty()) {
            deps.navigationHandler.openVideo(videoUrls.first().id, post.id)
        }
    }

    /**
     * The coordinates array needs at least two entries, x then y, which become the reveal origin.
     * A missing group key is sent as an empty string.
     */
    private fun openEditPost(post: WallPost, coordinates: IntArray) {
        dependencies.postOnWallNavigation.open(
            fragment,
            PostOnWallArgs(post.metadata.groupKey.orEmpty(), post.id, revealX = coordinates[0], revealY = coordinates[1]),
            { refreshAction() }
        )
    }

    private fun openPaywallWithComments(post: WallPost) {
        paywallNavigation.launch(
            PaywallNavigation.Args(
                PaywallNavigation.SourceType.ACTIVITY_FEED,
                PaywallNavigation.SourceId.GROUP,
                post.requiredPlans,
            )
        ) {
            // Any result other than Success does nothing. On success the feed refreshes first and
            // then the post opens.
            when (it) {
                is PaywallNavigation.Result.Success -> {
                    refreshAction()
                    dependencies.navigationHandler.openPost(post.id)
                }
                else -> Unit
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Dependencies can only be resolved once the fragment is attached to its Hilt component
        if (event == Lifecycle.Event.ON_CREATE) {
            dependencies = EntryPoints.get(fragment, Dependencies::class.java)
        }
    }

    override fun invoke(widget: WallWidget) {
        // A new presenter is built for each widget, and its refresh lambda reads refreshAction
        // only when it fires.
        val commandPresenter = PostCommandPresenter(
            fragment,
            dependencies.navigationHandler,
            { refreshAction() }
        )
        widget.apply {
            // Mention and avatar taps both open a user profile, and showing details and tapping
            // comments both open the post.
            onGroupNameClicked = dependencies.navigationHandler::openGroup
            onAvatarClicked = dependencies.navigationHandler::openUserProfile
            onMentionClicked = dependencies.navigationHandler::openUserProfile
            onHashTagClicked = dependencies.navigationHandler::openHashtag
            onShowPostDetails = dependencies.navigationHandler::openPost
            onCommentClicked = dependencies.navigationHandler::openPost
            onDotMenuItemSelected = commandPresenter::onMenuItemClick
            onEditPost = this@WallWidgetEventHandler::openEditPost
            onLikeLongClicked = dependencies.navigationHandler::startMembersLiked
            onActionButtonClicked = this@WallWidgetEventHandler::handleOnActionButtonClicked
            onMediaClicked = this@WallWidgetEventHandler::onMediaClicked
            openPaywall = this@WallWidgetEventHandler::openPaywallWithComments
        }
    }

    /**
     * Returns a function that wires this handler's callbacks first and then runs delegate, so
     * delegate can replace any callback set here.
     */
    fun decorate(delegate: (WallWidget) -> Unit): (WallWidget) -> Unit = {
        invoke(it)
        delegate.invoke(it)
    }
}
