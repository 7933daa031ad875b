package uk.co.valroro.feature.settings.ui.email

/**
 * The change-email dialog's states, as ChangeEmailDialogVM reduces them from its events. Success
 * is final.
 */
sealed class ChangeEmailDialogView {
    data class Ready(val enabled: Boolean, val error: String? = null) : ChangeEmailDialogView()

    data class Error(val message: String) : ChangeEmailDialogView()

    data class Success(val email: String) : ChangeEmailDialogView()
}

/**
 * What the input and the change request report to ChangeEmailDialogVM.dispatchEvent.
 */
sealed class ChangeEmailDialogViewEvent {
    data class UserInput(val enabled: Boolean, val error: String? = null) : ChangeEmailDialogViewEvent()

    data class NotifyError(val message: String) : ChangeEmailDialogViewEvent()

    data class NotifySuccess(val email: String) : ChangeEmailDialogViewEvent()
}
