/*
 * Turns post menu choices into view-model commands and shows their results. The presenter
 * registers itself as a lifecycle observer when constructed. On ON_CREATE it subscribes to six
 * view-model LiveData streams, and each handler shows snackbars, updates the last clicked wall
 * widget or calls onPostDeleted, then calls the event's onConsumed. onMenuItemClick is the entry
 * point: it stores the widget and dispatches on the menu item id.
 */
package uk.co.valroro.feature.post.ui.command

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.domain.WallPost
import uk.co.valroro.feature.post.ui.command.PostCommandViewModel.OnBlockNotification
import uk.co.valroro.feature.post.ui.command.PostCommandViewModel.OnDeletePost
import uk.co.valroro.feature.post.ui.command.PostCommandViewModel.OnReportPost
import uk.co.valroro.feature.post.ui.command.PostCommandViewModel.OnToggleCommenting
import uk.co.valroro.feature.post.ui.command.PostCommandViewModel.OnTogglePin
import uk.co.valroro.feature.post.ui.command.PostCommandViewModel.OnUnpublishPost
import uk.co.valroro.feature.post.ui.controller.PinDialog
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidgetVM
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.dialog.ReportDialog
import uk.co.valroro.lib.resources.R.string
import uk.co.valroro.ui.Snackbars

class PostCommandPresenter(
    private val fragment: Fragment,
    private val navigationHandler: INavigationHandler,
    private val onPostDeleted: (String) -> Unit = { }
) : LifecycleEventObserver {
    // Lazy, so the view model is first resolved when ON_CREATE subscribes to it, not while the
    // constructor runs.
    private val viewModel: PostCommandViewModel by lazy { createViewModel() }

    private val pinDialog by lazy { PinDialog(fragment.requireView().context) }
    // Replaced on every menu click, so results go to whichever widget was clicked last; while
    // null, the handlers skip the widget update.
    private var wallWidget: WallWidgetVM? = null
    private val snackbars by lazy { Snackbars(fragment.requireView()) }

    init {
        fragment.lifecycle.addObserver(this)
    }

    // Subscriptions use the source as owner, so they follow the fragment's lifecycle; every other
    // event is ignored.
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            viewModel.reportPostLiveData.observe(source) { onReportPost(it) }
            viewModel.blockNotificationLiveData.observe(source) { onBlockNotification(it) }
            viewModel.deletePostLiveData.observe(source) { onDeletePost(it) }
            viewModel.unpublishPostLiveData.observe(source) { onUnpublishPost(it) }
            viewModel.toggleCommentingLiveData.observe(source) { onToggleCommenting(it) }
            viewModel.togglePinLiveData.observe(source) { onTogglePin(it) }
        }
    }

    fun onMenuItemClick(wallWidgetVM: WallWidgetVM, item: ThemedPopupMenu.Item) {
        this.wallWidget = wallWidgetVM
        // When the widget has no current post the click does nothing more, though wallWidget has
        // already been replaced.
        val wallPost = wallWidgetVM.currentPost.value
        if (wallPost == null) {
            return
        }
        when (item.id) {
            // The pin choice is handed over as an unsubscribed Single, so the dialog only appears
            // once the view model subscribes to it.
            R.id.R2 -> viewModel.pinPost(
                wallPost.id,
                requestPin()
            )
            R.id.J2 -> viewModel.blockPostNotifications(wallPost.id)
            R.id.V2 -> viewModel.toggleCommenting(wallPost.id)
            R.id.N2 -> viewModel.unpublishPost(wallPost.id)
            R.id.L2 -> viewModel.deletePost(wallPost.id)
            R.id.S2 -> showReportDialog(wallPost)
        }
    }

    // Shows the pin dialog when subscribed and emits the user's selection.
    private fun requestPin() = Single.defer {
        // Because of defer and the main-thread subscribeOn, showing the dialog happens on the UI
        // thread at subscription time, whatever thread subscribes.
        pinDialog.show(fragment)
        return@defer pinDialog.observeSelection()
    }.subscribeOn(AndroidSchedulers.mainThread())

    private fun onTogglePin(event: OnTogglePin) {
        if (event.post != null) {
            // A post that is pinned after the toggle gets the pinned-until text; otherwise the
            // label uses the chosen days, with 0 when days is null.
            val message = if (event.post.metadata.pinned) {
                pinDialog.formatPinnedUntil(event.post.groupName)
            } else {
                pinDialog.formatPinLabel(event.days ?: 0, event.post.groupName)
            }
            snackbars.showMessageWithOkAction(message)

            wallWidget?.toggleFlag(event.post)
        }

        // Success and error are checked separately, so an event carrying both a post and a
        // throwable shows both messages.
        if (event.throwable != null) {
            snackbars.showError(event.throwable)
        }
        // Each handler ends by calling onConsumed, whether the event held a result, an error or
        // neither.
        event.onConsumed?.invoke()
    }

    private fun onToggleCommenting(event: OnToggleCommenting) {
        if (event.post != null) {
            wallWidget?.bindPost(event.post)
            // The flag is read from the post returned after toggling, so true shows the enabled
            // text and anything else the disabled text.
            when (event.post.metadata.commentingEnabled) {
                true -> snackbars.showWithOkAction(string.enabled)
                else -> snackbars.showWithOkAction(string.disabled)
            }
        }

        if (event.throwable != null) {
            snackbars.showError(event.throwable)
        }
        event.onConsumed?.invoke()
    }

    private fun onBlockNotification(event: OnBlockNotification) {
        // wasMuted true shows the unmuted text and false the muted text; null shows neither.
        if (event.wasMuted == true) {
            snackbars.showWithOkAction(string.unmuted)
        }

        if (event.wasMuted == false) {
            snackbars.showWithOkAction(string.muted)
        }
        if (event.throwable != null) {
            snackbars.showError(event.throwable)
        }
        event.onConsumed?.invoke()
    }

    private fun onUnpublishPost(event: OnUnpublishPost) {
        if (event.postId != null) {
            // An unpublished post is reported through onPostDeleted as well, so the caller drops
            // it the same way as a deleted one.
            snackbars.showWithOkAction(string.M5)
            onPostDeleted(event.postId)
        }
        if (event.throwable != null) {
            snackbars.showError(event.throwable)
        }
        event.onConsumed?.invoke()
    }

    private fun onDeletePost(event: OnDeletePost) {
        // Deletion shows no success snackbar; only the callback runs.
        if (event.postId != null) {
            onPostDeleted(event.postId)
        }
        if (event.throwable != null) {
            snackbars.showError(event.throwable)
        }
        event.onConsumed?.invoke()
    }

    private fun onReportPost(event: OnReportPost) {
        // block false confirms the report with a snackbar, true navigates home instead, and null
        // does neither.
        if (event.block == false) {
            snackbars.showWithOkAction(string.report_post_sent)
        }
        if (event.block == true) {
            navigationHandler.openHome()
        }
        if (event.throwable != null) {
            snackbars.showError(event.throwable)
        }
        event.onConsumed?.invoke()
    }

    private fun showReportDialog(wallPost: WallPost) {
        val hint = fragment.getString(string.report_post_confirm)
        val reportTitle = fragment.getString(string.report_post_title)
        val reportLabel = fragment.getString(string.report_dialog_action)
        with(ReportDialog) {
            // The dialog callback passes reason and isAttempt straight on to the view model's
            // reportPost through blockPostWithReason.
            fragment.createReportDialogForFragment(reportTitle, reportLabel, hint) { reason, isAttempt ->
                blockPostWithReason(wallPost, reason, isAttempt)
            }
        }.show()
    }

    private fun blockPostWithReason(post: WallPost, reason: String, isAttempt: Boolean) {
        viewModel.reportPost(post.id, reason, isAttempt)
    }

    // The viewModels delegate scopes the view model to this fragment.
    private fun createViewModel(): PostCommandViewModel = fragment.viewModels<PostCommandViewModel>().value
}
