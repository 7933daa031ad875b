package uk.co.valroro.feature.invite.ui

/**
 * An action of the invite screen's buttons, run by InviteFragmentVM.perform on the current model:
 * kind 2 shares the link, kind 3 copies it, or loads the link again while the copy button offers a
 * retry.
 */
class InviteVmAction(private val viewModel: InviteFragmentVM, private val kind: Int) : (InviteModel) -> Unit {
    override fun invoke(model: InviteModel) {
        when (kind) {
            2 -> InviteFragmentActions(viewModel).invoke(model)
            else -> if (viewModel.copyButtonState.value == InviteCopyButtonState.RETRY) {
                viewModel.loadInviteLink()
            } else {
                InviteFragmentCopyActions(viewModel).invoke(model)
            }
        }
    }
}
