package uk.co.valroro.feature.settings.ui.email

import uk.co.valroro.feature.account.data.SettingsChangeResponse

// Mode 0 reloads the account after a settings change and maps it back to the response;
// any other mode posts the message of a thrown error to the view model.
class ChangeEmailDialogResultHandler(
    private val viewModel: ChangeEmailDialogVM,
    private val mode: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                val settings = value as SettingsChangeResponse
                // Mode 1 ignores the loaded account, so after the reload the chain still carries
                // the original response.
                val toResponse: (Any?) -> Any? = ChangeEmailDialogConsumer(settings, 1)
                return viewModel.accountRepository
                    .loadAccount()
                    .map(toResponse)
            }
            else -> {
                val throwable = value as Throwable
                // Errors with no message post no event.
                throwable.message?.apply {
                    val event = ChangeEmailDialogViewEvent.NotifyError(this)
                    viewModel.postEvent(event)
                }
                return Unit
            }
        }
    }
}
