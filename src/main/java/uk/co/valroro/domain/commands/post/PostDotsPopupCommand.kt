/*
 * Builds the three-dots popup menu for one post. loadDotsMenu fetches four values in parallel: the
 * post, its notification-block flag, the first emitted account and the first emitted account
 * groups. createMenuItems then assembles the entries in a fixed order through the two add helpers.
 * The finished menu, or a default menu on any failure, is handed to DotMenuWidgetVM on the main
 * thread.
 */
package uk.co.valroro.domain.commands.post

import android.app.Application
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.trash.RequestTrash
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.domain.WallPost
import uk.co.valroro.lib.resources.R
import uk.co.valroro.widgets.dotmenu.DotMenuItem
import uk.co.valroro.widgets.dotmenu.DotMenuWidgetVM
import uk.co.valroro.widgets.dotmenu.PostMenuItemType

class PostDotsPopupCommand(
    private val application: Application,
    private val requestTrash: RequestTrash,
    private val postsRepository: PostsRepositoryV2,
    private val dotMenuWidgetVM: DotMenuWidgetVM,
    private val observeAccount: ObserveAccount,
    private val observeAccountGroups: ObserveAccountGroups,
    override val message: MutableLiveData<MessagePipe.Message>
) : MessagePipe {

    /**
     * Adds moderator entries only when the post's group key matches one of the account's groups
     * and the account is an admin there; a null key or an unknown group adds nothing. For example,
     * a published, pinned post in an admin group with commenting enabled gets Unpublish, Unpin and
     * a comment toggle.
     */
    private fun addGroupModeratorItems(wallPost: WallPost, items: MutableList<DotMenuItem>, groups: List<Group>) {
        val postGroupKey = wallPost.metadata.groupKey
        val group = postGroupKey?.let { groupKey -> groups.find { group -> group.id == groupKey } }
        // A group that is not found counts as commenting disabled, which hides the per-post
        // comment toggle below.
        val areGroupPostCommentsEnabled = group?.commentingEnabled ?: false

        if (group != null && group.isAdmin) {
            if (wallPost.metadata.published_at != null) {
                items.add(DotMenuItem(id = PostMenuItemType.UNPUBLISH_POST, message = application.getString(R.string.unpublish_post)))
            }

            items.add(DotMenuItem(id = PostMenuItemType.TOGGLE_PIN, message = if (wallPost.metadata.pinned) application.getString(R.string.unpin_post) else application.getString(R.string.pin_post)))

            if (areGroupPostCommentsEnabled) {
                // The label names the action, not the state: a post with commenting off offers to
                // enable it.
                items.add(DotMenuItem(id = PostMenuItemType.TOGGLE_POST_COMMENTS, message = if (!wallPost.metadata.commentingEnabled) application.getString(R.string.enable_post_comments) else application.getString(R.string.disable_post_comments)))
            }
        }
    }

    private fun addOwnerOrReportItems(account: Account?, wallPost: WallPost, items: MutableList<DotMenuItem>) {
        // Compares ids only; a match gives Edit and Delete, and anything else gives Report, so
        // exactly one of the two branches adds entries.
        if (account?.id == wallPost.author?.id) {
            items.add(DotMenuItem(id = PostMenuItemType.EDIT_POST, message = application.getString(R.string.edit_post)))
            items.add(DotMenuItem(id = PostMenuItemType.DELETE_POST, message = application.getString(R.string.delete_post)))
        } else {
            items.add(DotMenuItem(id = PostMenuItemType.REPORT_POST, message = application.getString(R.string.report_post)))
        }
    }

    /**
     * Entry order is fixed: the notification toggle first, then the owner or report entries, then
     * any moderator entries appended at the end.
     */
    private fun createMenuItems(account: Account?, wallPost: WallPost, blocked: Boolean, groups: List<Group>): List<DotMenuItem> {
        val items = mutableListOf<DotMenuItem>()
        items.add(DotMenuItem(id = PostMenuItemType.BLOCK_POST_NOTIFICATIONS, message = if (blocked) application.getString(R.string.unblock_post_notifications) else application.getString(R.string.block_post_notifications)))
        addOwnerOrReportItems(account, wallPost, items)
        addGroupModeratorItems(wallPost, items, groups)
        return items
    }

    /**
     * Progress stays visible until postMenu or publishDefault replaces it when the zip finishes.
     */
    fun loadDotsMenu(postId: String) {
        dotMenuWidgetVM.showProgress()

        // take(1).singleOrError() turns each observed stream into a Single of its first value; a
        // stream that completes without emitting makes the whole zip fail and fall back to the
        // default menu.
        val account = observeAccount().take(1).singleOrError()
        val groups = observeAccountGroups().take(1).singleOrError().map { it.data }

        // The zip waits for all four sources, and an error from any one skips onSuccess. The
        // blocked flag is paired with the items so the widget also receives the current block
        // state.
        Singles.zip(
            postsRepository.getSharedPost(postId),
            postsRepository.getPostNotificationBlock(postId),
            account,
            groups,
            { wallPost, postNotificationBlocked, resolvedAccount, resolvedGroups ->
                postNotificationBlocked to createMenuItems(resolvedAccount, wallPost, postNotificationBlocked, resolvedGroups)
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    dotMenuWidgetVM.publishDefault()
                    Timber.e(it)
                },
                onSuccess = { (postNotificationBlocked, items) ->
                    dotMenuWidgetVM.postMenu(postNotificationBlocked, items)
                })
            .addTo(requestTrash.trash)
    }
}
