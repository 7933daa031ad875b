/*
 * Observers that push InviteModel and InviteCopyButtonState values into the views of
 * InviteFragment's binding. The fragment's binding must exist whenever a value is delivered.
 */
package uk.co.valroro.feature.invite.ui

import androidx.lifecycle.Observer
import uk.co.valroro.lib.resources.R
import uk.co.valroro.view.setGone
import uk.co.valroro.view.setVisible

class InviteViewObserver(private val fragment: InviteFragment) : Observer<InviteModel> {
    override fun onChanged(it: InviteModel) {
        fragment.binding.inviteName.text = it.name
        fragment.binding.inviteLink.text = it.link
    }
}

class InviteCopyButtonObserver(private val fragment: InviteFragment) : Observer<InviteCopyButtonState> {
    override fun onChanged(it: InviteCopyButtonState) {
        // LOADING shows the progress indicator in place of the label; RETRY and COPY both hide the
        // progress indicator and differ only in the label text.
        when (it) {
            InviteCopyButtonState.LOADING -> {
                fragment.binding.inviteCopyButtonProgress.setVisible()
                fragment.binding.inviteCopyButtonText.setGone()
            }
            InviteCopyButtonState.RETRY -> {
                fragment.binding.inviteCopyButtonProgress.setGone()
                fragment.binding.inviteCopyButtonText.setVisible()
                fragment.binding.inviteCopyButtonText.setText(R.string.retry)
            }
            InviteCopyButtonState.COPY -> {
                fragment.binding.inviteCopyButtonProgress.setGone()
                fragment.binding.inviteCopyButtonText.setVisible()
                fragment.binding.inviteCopyButtonText.setText(R.string.copy_invite_link)
            }
        }
    }
}
