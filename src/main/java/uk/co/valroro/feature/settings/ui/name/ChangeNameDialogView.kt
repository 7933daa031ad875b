package uk.co.valroro.feature.settings.ui.name

/**
 * The change-name dialog's states, as ChangeNameDialogVM reduces them from its events. Ready
 * carries at most one message: error takes precedence over info.
 */
internal sealed class ChangeNameDialogView {
    data class Ready(
        val isSaveButtonEnabled: Boolean,
        val error: String? = null,
        val info: String? = null
    ) : ChangeNameDialogView()

    data class Progress(val name: String) : ChangeNameDialogView()

    data class Success(val updatedField: String) : ChangeNameDialogView()

    data class Error(val error: String) : ChangeNameDialogView()
}

/**
 * What the dialog and the name request report to ChangeNameDialogVM.dispatchEvent. A UserInput
 * with neither text counts as valid input.
 */
internal sealed class ChangeNameDialogViewEvent {
    data class UserInput(
        val errorTitle: String? = null,
        val errorMessage: String? = null
    ) : ChangeNameDialogViewEvent()

    data class Sending(val name: String) : ChangeNameDialogViewEvent()

    data class NotifySuccess(val name: String) : ChangeNameDialogViewEvent()

    data class NotifyError(val error: String?) : ChangeNameDialogViewEvent()
}
