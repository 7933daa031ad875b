/*
 * Callbacks that act on an InviteFragmentVM and can be passed wherever a lambda of the same type
 * is expected. Sharing builds a message from the model's link and pushes it to shareText. Copying
 * puts the link on the clipboard and posts a confirmation message. The handlers for an
 * AccountInviteLinkDto or a Throwable update inviteModel, error and copyButtonState.
 */
package uk.co.valroro.feature.invite.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import uk.co.valroro.feature.account.data.AccountInviteLinkDto
import uk.co.valroro.feature.invite.analytics.InviteLinkCopy
import uk.co.valroro.feature.invite.analytics.InviteLinkShare
import uk.co.valroro.lib.resources.R

class InviteFragmentActions(private val viewModel: InviteFragmentVM) : (InviteModel) -> Unit {
    override fun invoke(model: InviteModel) {
        val text = viewModel.context.getString(
                R.string.invite_share_message,
                viewModel.context.getString(R.string.app_name),
                model.link
        )
        viewModel.shareText.onNext(text)
        viewModel.analytics.send(InviteLinkShare())
    }
}

/**
 * Copies the link from viewModel.inviteModel, not from the model passed in; with no model an empty
 * string is copied. With no clipboard service nothing is copied, but the message and analytics
 * event still go out.
 */
class InviteFragmentCopyActions(private val viewModel: InviteFragmentVM): (InviteModel) -> Unit {
    override fun invoke(model: InviteModel) {
        val clipboard = viewModel.context.getSystemService(
                Context.CLIPBOARD_SERVICE
        ) as ClipboardManager?
        clipboard?.setPrimaryClip(
                ClipData.newPlainText(
                        viewModel.context.getString(R.string.invite_link_clip_label),
                        viewModel.inviteModel.value?.link ?: ""
                )
        )
        viewModel.message.value = viewModel.context.getString(R.string.invite_link_copied)
        viewModel.analytics.send(InviteLinkCopy())
    }
}

class InviteFragmentOnSuccess(private val viewModel: InviteFragmentVM) : (AccountInviteLinkDto) -> Unit {
    override fun invoke(it: AccountInviteLinkDto) {
        // Keeps the existing model's other fields, or starts from a default InviteModel when there
        // is none; a missing URL becomes an empty link.
        viewModel.inviteModel.value = (viewModel.inviteModel.value ?: InviteModel()).copy(link = it.inviteLink?.url ?: "")
        viewModel.copyButtonState.value = InviteCopyButtonState.COPY
    }
}

class InviteFragmentOnError(private val viewModel: InviteFragmentVM) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.error.value = it
        // RETRY turns the copy button into a retry control instead of leaving it loading.
        viewModel.copyButtonState.value = InviteCopyButtonState.RETRY
    }
}
