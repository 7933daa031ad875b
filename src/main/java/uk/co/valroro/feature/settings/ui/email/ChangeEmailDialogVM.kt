/*
 * Keeps the change-email dialog's state as a small state machine. Typed input and request results
 * become ChangeEmailDialogViewEvent values, and dispatchEvent maps each one against the current
 * ChangeEmailDialogView into the next state, which it publishes on state. requestEmailChange calls
 * the settings repository, reloads the account, and dispatches success or error on the main
 * thread. Subscriptions go into disposables, which the fragment clears when its view goes away
 * outside a configuration change, and which are also cleared in onCleared.
 */
package uk.co.valroro.feature.settings.ui.email

import android.app.Application
import android.text.Editable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.Email
import uk.co.valroro.feature.account.domain.SettingsRepository
import uk.co.valroro.lib.resources.R
import uk.co.valroro.validator.RegistrationValidator

@HiltViewModel
class ChangeEmailDialogVM @Inject constructor(
    private val context: Application,
    private val accountRepository: AccountRepository,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * Set by the fragment. Input equal to it keeps accept disabled.
     */
    var email: String? = null

    val state: MutableLiveData<ChangeEmailDialogView> = MutableLiveData()
    private val disposables = CompositeDisposable()

    init {
        // Starting value, so the state.value!! in dispatchEvent always finds a state, and accept
        // starts disabled.
        state.value = ChangeEmailDialogView.Ready(false)
    }

    fun clearDisposables() {
        disposables.clear()
    }

    fun onInputChanged(input: Editable?) {
        // A null Editable becomes the text "null" through toString and is checked like any other
        // input.
        val validEmail = RegistrationValidator.isValidEmail(input.toString())

        // Example: valid text equal to email gives enabled false and no error. Invalid text gives
        // enabled false plus the error string. Valid, different text gives enabled true.
        val event = ChangeEmailDialogViewEvent.UserInput(
            enabled = validEmail && !(input.toString() == email),
            error = if(validEmail) null else context.getString(R.string.W0))

        dispatchEvent(event)
    }

    /**
     * Must run on the main thread, because it sets state.value directly.
     */
    fun dispatchEvent(event: ChangeEmailDialogViewEvent) {
        // Success is final: later events leave the state as it is
        val result = when (val viewState = state.value!!) {
            is ChangeEmailDialogView.Ready -> mapReadyEvent(event)
            is ChangeEmailDialogView.Error -> mapErrorEvent(event)
            is ChangeEmailDialogView.Success -> viewState
        }

        state.value = result
    }

    private fun mapReadyEvent(event: ChangeEmailDialogViewEvent) = when (event) {
        is ChangeEmailDialogViewEvent.UserInput -> ChangeEmailDialogView.Ready(event.enabled, event.error)
        is ChangeEmailDialogViewEvent.NotifyError -> ChangeEmailDialogView.Error(event.message)
        is ChangeEmailDialogViewEvent.NotifySuccess -> ChangeEmailDialogView.Success(event.email)
    }

    /**
     * Same mapping as Ready, so the next edit after a failure returns the dialog to Ready.
     */
    private fun mapErrorEvent(event: ChangeEmailDialogViewEvent) = when (event) {
        is ChangeEmailDialogViewEvent.UserInput -> ChangeEmailDialogView.Ready(
            event.enabled, event.error
        )
        is ChangeEmailDialogViewEvent.NotifyError -> ChangeEmailDialogView.Error(event.message)
        is ChangeEmailDialogViewEvent.NotifySuccess -> ChangeEmailDialogView.Success(event.email)
    }

    fun requestEmailChange(emailFromInput: String) {
        // The account is reloaded after the change, but the change result is passed on. A failed
        // reload goes to onError. Results are moved to the main thread because setting LiveData's
        // value requires it. An error with no message dispatches the generic failure text.
        disposables += settingsRepository.changeDisplayEmail(Email(emailFromInput))
            .flatMap { accountRepository.loadAccount().map { _ -> it } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    dispatchEvent(ChangeEmailDialogViewEvent.NotifyError(it.message ?: context.getString(R.string.email_change_failed)))
                },
                onSuccess = {
                    if (!it.success) {
                        // The call finished but reported success false, so the generic failure
                        // text is dispatched.
                        dispatchEvent(ChangeEmailDialogViewEvent.NotifyError(context.getString(R.string.email_change_failed)))
                    } else {
                        // Dispatches the address that was typed, not one read back from the
                        // result.
                        dispatchEvent(ChangeEmailDialogViewEvent.NotifySuccess(emailFromInput))
                    }
                }
            )
    }

    override fun onCleared() {
        // Cancels any request still running when the view model is destroyed, so no later result
        // sets state.
        disposables.clear()
    }
}
