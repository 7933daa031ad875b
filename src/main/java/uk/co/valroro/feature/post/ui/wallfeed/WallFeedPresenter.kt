/*
 * Builds and drives a fragment's wall feed list: it combines a header, a schedule-posts button, a
 * processing-posts list and a paged wall list into one ConcatAdapter, and routes widget clicks to
 * navigation, analytics and digest-email requests. The presenter registers itself on the
 * fragment's view lifecycle when it is constructed. On ON_CREATE it attaches the view model and
 * starts observing the dialog and refresh events; on every ON_RESUME it checks scheduled posts.
 * Both view models' refresh events, the widget refresh action and the public refresh() all end in
 * wallPagingDataAdapter.refresh(). Construction reads fragment.viewLifecycleOwner, so the
 * presenter can only be created while the fragment has a view.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import android.app.Dialog
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.DigestEmailRequest
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.button.domain.ActionButton
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.feed.analytics.FeedKey
import uk.co.valroro.feature.feed.analytics.FeedType
import uk.co.valroro.feature.feed.analytics.PostFeedActionButtonClick
import uk.co.valroro.feature.feed.analytics.PostFeedView
import uk.co.valroro.feature.post.R as PostResources
import uk.co.valroro.feature.post.ui.adapter.PostListDataAdapter
import uk.co.valroro.feature.post.ui.adapter.ProcessingPostsObserver
import uk.co.valroro.feature.post.ui.adapter.SchedulePostsButtonAdapter
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.feature.post.ui.common.attach
import uk.co.valroro.feature.post.ui.home.adapter.HeaderAdapter
import uk.co.valroro.feature.post.ui.widgets.wall.email.EmailDigestWallWidget
import uk.co.valroro.feature.post.ui.widgets.wall.invite.InviteWallWidget
import uk.co.valroro.feature.post.ui.widgets.wall.members.MembersCardWidget
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.dialog.createMessageDialogForFragment
import uk.co.valroro.lib.resources.R as LibResources

/**
 * The constructor is private, so instances come only from Factory.create, which adds the
 * RecyclerView to the injected dependencies.
 */
class WallFeedPresenter private constructor(
    private val fragment: Fragment,
    private val analyticsClient: AnalyticsClient,
    private val navigationHandler: INavigationHandler,
    private val feedLoadStateFactories: FeedLoadStateFactories,
    private val recyclerView: RecyclerView,
) : LifecycleEventObserver {

    /**
     * The viewModels delegate is lazy, so the view model is created on first access and is scoped
     * to the fragment rather than to its view.
     */
    private val wallFeedViewModel by fragment.viewModels<WallFeedViewModel>()

    private val inAppEventViewModel by fragment.viewModels<InAppEventViewModel>()

    private val openNewMembers = OpenNewMembers(fragment)

    /**
     * The same handler instance also goes to the PostListDataAdapter in createConcatAdapter, so
     * its action-button and refresh callbacks serve widgets in both lists.
     */
    private val wallWidgetEventHandler = WallWidgetEventHandler(fragment).apply {
        actionButtonHandler = { postId, button ->
            this@WallFeedPresenter.onActionButtonClicked(postId, button)
        }
        refreshAction = {
            this@WallFeedPresenter.refresh()
        }
    }

    /**
     * This is initialised during construction, before the init block below runs. Creating it
     * registers the adapter on the view lifecycle, so it is added as an observer ahead of the
     * presenter.
     */
    val wallPagingDataAdapter: WallPagingDataAdapter = createWallPagingDataAdapter()

    private fun bindMembersCardWidget(widget: MembersCardWidget) {
        widget.onMemberClicked = navigationHandler::openUserProfile
        widget.onSeeMoreMembersClicked = openNewMembers
    }

    private fun bindInviteWallWidget(widget: InviteWallWidget) {
        widget.openInviteMember = navigationHandler::startInviteFriends
    }

    private fun observeEmailDigestDialog() {
        wallFeedViewModel.emailDigestDialog.observe(
            fragment.viewLifecycleOwner,
            ::handleEmailDigestDialog,
        )
    }

    /**
     * show is nullable, so comparing it with true treats null the same as false and shows no
     * dialog.
     */
    private fun handleEmailDigestDialog(dialog: WallFeedViewModel.OnShowEmailDigestDialog) {
        if (dialog.show == true) {
            showEmailDigestDialog()
        }

        // Consumed even when show is false or null, so every event is handled only once.
        dialog.onConsume?.invoke()
    }

    private fun observeInAppEventRefresh() {
        inAppEventViewModel.refresh().observe(
            fragment.viewLifecycleOwner,
            ::handleInAppRefresh,
        )
    }

    /**
     * A null scrollToPosition leaves the scroll position unchanged. Otherwise the list jumps to
     * that position first, and the paging adapter then reloads.
     */
    private fun handleInAppRefresh(refresh: InAppEventViewModel.OnRefresh) {
        refresh.scrollToPosition?.let {
            recyclerView.scrollToPosition(it)
        }
        wallPagingDataAdapter.refresh()
        refresh.onConsume?.invoke()
    }

    private fun observeWallRefresh() {
        wallFeedViewModel.refreshEvents.observe(
            fragment.viewLifecycleOwner,
            ::handleWallRefresh,
        )
    }

    private fun handleWallRefresh(refresh: WallFeedViewModel.OnRefresh) {
        wallPagingDataAdapter.refresh()
        refresh.onConsume?.invoke()
    }

    /**
     * Called from the inline widget's opt-in button. It sends globalOptInAsked rather than the
     * modal flag, then posts a snackbar message with POST_TINT style through LiveData.postValue.
     */
    private fun showDigestOptInSuccess() {
        val positive = DigestEmailRequest(globalOptInAsked = true, globalOptIn = true)
        wallFeedViewModel.submitDigestEmailRequest(positive)

        val positiveMessage = fragment.getString(LibResources.string.email_digest_opted_in)
        wallFeedViewModel.messagePipe.message.postValue(
            MessagePipe.Message.TextMessage(positiveMessage, MessagePipe.SnackBarStyle.POST_TINT),
        )
    }

    private fun showEmailDigestDialog() {
        val dialog = fragment.createMessageDialogForFragment {
            configureDigestDialog(fragment, this)
        }
        dialog.show()
    }

    /**
     * The builder arrives as the receiver of the createMessageDialogForFragment lambda, so these
     * settings apply before the dialog is shown.
     */
    private fun configureDigestDialog(fragment: Fragment, builder: MessageDialogBuilder) {
        builder.title = fragment.getString(LibResources.string.email_digest_dialog_title)
        builder.message = fragment.getString(LibResources.string.email_digest_dialog_message)
        builder.actionButtonText = fragment.getString(LibResources.string.email_digest_dialog_action)
        builder.cancelButtonText = fragment.getString(LibResources.string.email_digest_dialog_cancel)
        builder.onActionClick = { dialog ->
            onDigestDialogPositive(fragment, dialog)
        }
        builder.onCancelClick = { dialog ->
            onDigestDialogCancel(dialog)
        }
        // The dialog is made non-cancellable once it is displayed, so back presses and outside
        // taps cannot dismiss it. The user has to choose action or cancel, and both send a request
        // with globalOptInAskedModal set.
        builder.onDisplayed = { dialog ->
            configureNonCancelableDialog(dialog)
        }
    }

    /**
     * This is the modal counterpart of showDigestOptInSuccess. It sets the modal-asked flag with
     * opt-in, and posts the confirmation through messagePipe.postMessage instead of a styled
     * TextMessage.
     */
    private fun onDigestDialogPositive(fragment: Fragment, dialog: DialogInterface) {
        val positiveToServer = DigestEmailRequest(globalOptInAskedModal = true, globalOptIn = true)
        wallFeedViewModel.submitDigestEmailRequest(positiveToServer)

        val response = fragment.requireActivity().getString(LibResources.string.email_digest_opted_in)
        wallFeedViewModel.messagePipe.postMessage(response)
    }

    /**
     * Records only that the modal was asked; globalOptIn is not passed here.
     */
    private fun onDigestDialogCancel(dialog: DialogInterface) {
        val negativeToServer = DigestEmailRequest(globalOptInAskedModal = true)
        wallFeedViewModel.submitDigestEmailRequest(negativeToServer)
    }

    private fun configureNonCancelableDialog(dialog: Dialog) {
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
    }

    /**
     * Uses the same GROUP feed type and "onefeed" key as trackPostView, so clicks and views are
     * reported under one feed.
     */
    private fun onActionButtonClicked(postId: String, button: ActionButton) {
        analyticsClient.send(PostFeedActionButtonClick(postId, feedType = FeedType.GROUP,feedKey = FeedKey.Group("onefeed")))
    }

    /**
     * The tracker calls trackPostView with the id of each post it reports, and each call sends one
     * PostFeedView event.
     */
    private fun trackItemVisibility(recyclerView: RecyclerView) {
        WallItemVisibilityTracker.attach(recyclerView, ::trackPostView)
    }

    private fun trackPostView(postId: String) {
        analyticsClient.send(PostFeedView(postId, feedType = FeedType.GROUP,feedKey = FeedKey.Group("onefeed")))
    }

    /**
     * Submitting against the view lifecycle ties paging collection to the view rather than to the
     * fragment.
     */
    private fun submitPagingData(fragment: Fragment, data: PagingData<WallItem>) {
        wallPagingDataAdapter.submitData(fragment.viewLifecycleOwner.lifecycle, data)
    }

    /**
     * The three configurators are passed as function references, so members, invite and
     * email-digest widgets receive presenter callbacks. The adapter is also registered as an
     * observer on the view lifecycle.
     */
    private fun createWallPagingDataAdapter(): WallPagingDataAdapter {
        return WallPagingDataAdapter(
            analyticsClient,
            wallWidgetEventHandler,
            ::bindMembersCardWidget,
            ::bindInviteWallWidget,
            ::configureEmailDigestWidget,
        ).also {
            fragment.viewLifecycleOwner.lifecycle.addObserver(it)
        }
    }

    /**
     * The three buttons send three different requests. Opt in sends asked plus optIn=true and
     * shows a snackbar; not now sends asked only; don't remind sends asked with optIn=false.
     */
    private fun configureEmailDigestWidget(widget: EmailDigestWallWidget) {
        widget.onOptInClicked = {
            showDigestOptInSuccess()
        }
        widget.onNotNowClicked = {
            requestDigestEmail()
        }
        widget.onDontRemindClicked = {
            requestDigestEmailWithoutReminder()
        }
    }

    private fun requestDigestEmail() {
        wallFeedViewModel.submitDigestEmailRequest(DigestEmailRequest(globalOptInAsked = true))
    }

    private fun requestDigestEmailWithoutReminder() {
        val digestEmailRequest = DigestEmailRequest(
            globalOptInAsked = true,
            globalOptIn = false,
        )
        wallFeedViewModel.submitDigestEmailRequest(digestEmailRequest)
    }

    /**
     * Also invoked through wallWidgetEventHandler.refreshAction.
     */
    fun refresh() {
        wallPagingDataAdapter.refresh()
    }

    @FragmentScoped
    class Factory @Inject constructor(
        private val fragment: Fragment,
        private val analyticsClient: AnalyticsClient,
        private val navigationHandler: INavigationHandler,
        private val feedLoadStateFactories: FeedLoadStateFactories,
    ) {

        fun create(recyclerView: RecyclerView): WallFeedPresenter {
            return WallFeedPresenter(
                fragment,
                analyticsClient,
                navigationHandler,
                feedLoadStateFactories,
                recyclerView,
            )
        }
    }

    /**
     * Kotlin runs property initialisers and init blocks in textual order, so every property above
     * is set before this line. addObserver replays the missed events, so ON_CREATE still arrives
     * if the view lifecycle has already passed it.
     */
    init {
        fragment.viewLifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * The ON_CREATE observers use viewLifecycleOwner, so they are dropped when the view is
     * destroyed. ON_RESUME repeats the scheduled-post check each time the fragment returns to the
     * foreground.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            wallFeedViewModel.attach(fragment, recyclerView)
            observeEmailDigestDialog()
            observeInAppEventRefresh()
            observeWallRefresh()
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            wallFeedViewModel.checkScheduledPosts()
        }
    }

    /**
     * Each call registers new observers on wallItems, pagingItems and digestEmailStatus and
     * creates new adapters, so it is meant to be called once per view. The ConcatAdapter order
     * fixes the on-screen order: header, schedule button, processing posts, then the paged list
     * with its empty state.
     */
    fun createConcatAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        trackItemVisibility(recyclerView)

        val processingPostsAdapter = PostListDataAdapter(wallWidgetEventHandler)
            .also {
                fragment.viewLifecycleOwner.lifecycle.addObserver(it)
            }
        // The paged list enters the ConcatAdapter only through this adapter, which is built from
        // wallPagingDataAdapter and the empty-feed text.
        val emptyStateAdapter = feedLoadStateFactories.buildWithEmptyState(
            wallPagingDataAdapter,
            fragment.getString(LibResources.string.wall_feed_empty),
        )
        val headerAdapter = HeaderAdapter(
            HeaderAdapter.Data(
                title = fragment.getString(LibResources.string.wall_feed_header_title),
            ),
            headerId = PostResources.id.wall_feed_header,
        ).apply {
            visible = true
        }

        val schedulePostsAdapter = createSchedulePostsButtonAdapter()

        // wallItems emissions go to ProcessingPostsObserver, which gets the processing adapter,
        // the RecyclerView and the paging adapter together.
        wallFeedViewModel.wallItems.observe(
            fragment.viewLifecycleOwner,
            ProcessingPostsObserver(
                processingPostsAdapter,
                recyclerView,
                wallPagingDataAdapter,
            ),
        )

        // Each emission submits a new PagingData generation to the paging adapter.
        wallFeedViewModel.pagingItems.observe(
            fragment.viewLifecycleOwner,
        ) {
            submitPagingData(fragment, it)
        }

        return ConcatAdapter(
            headerAdapter,
            schedulePostsAdapter,
            processingPostsAdapter,
            emptyStateAdapter,
        )
    }

    /**
     * The button opens the scheduled-posts screen, and its scheduled state follows
     * digestEmailStatus for as long as the view exists.
     */
    private fun createSchedulePostsButtonAdapter(): SchedulePostsButtonAdapter {
        return SchedulePostsButtonAdapter(
            navigationHandler::openSchedulePosts,
        ).also { button ->
            wallFeedViewModel.digestEmailStatus.observe(
                fragment.viewLifecycleOwner,
            ) { result ->
                updateSchedulePostsButton(button, result)
            }
        }
    }

    private fun updateSchedulePostsButton(
        button: SchedulePostsButtonAdapter,
        result: Result<Boolean>,
    ) {
        // A failure or a null value counts as not scheduled. For example, Result.failure gives
        // getOrNull() null and so false, while Result.success(true) gives true.
        button.setScheduled(result.getOrNull() ?: false)
    }
}
