/*
 * Requests a password reset email through the account repository and reports the result to
 * observers of resetState. On completion, requestPasswordReset sets emailSent, whose setter also
 * writes it to the SavedStateHandle so that isEmailSent survives recreation. On error, it posts
 * the throwable instead. Each posted result carries an onConsumed callback that posts an all-null
 * OnPasswordReset, which clears the event once the observer has handled it. The preloaded email is
 * only read from the saved state.
 */
package uk.co.valroro.feature.account.ui.passwordreset

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.AccountRepository

@HiltViewModel
class PasswordResetViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val accountRepository: AccountRepository
) : ViewModel() {

    companion object {
        const val preloadedEmailKey = "preloadedEmail"
    }

    // Kept in memory and mirrored into the saved state under "emailSent"
    private var emailSent: Boolean = savedStateHandle.get<Boolean>("emailSent") ?: false
        set(value) {
            field = value
            savedStateHandle.set("emailSent", value)
        }

    /**
     * The field starts already disposed, so the first dispose in requestPasswordReset does
     * nothing, and neither does an onCleared that comes before any request.
     */
    private var disposable: Disposable = Disposables.disposed()

    public override fun onCleared() {
        disposable.dispose()
    }

    val isEmailSent
        get() = emailSent

    val resetState = MutableLiveData<OnPasswordReset>()

    val preloadedEmail: String?
        get() = savedStateHandle.get<String>(preloadedEmailKey)

    fun requestPasswordReset(email: String) {
        // Each call disposes and replaces the held subscription, and onCleared disposes the one held last.
        disposable.dispose()
        disposable = accountRepository.requestPasswordReset(email)
            .subscribeBy(
                onError = {
                    resetState.postValue(OnPasswordReset(throwable = it, onConsumed = { resetState.postValue(OnPasswordReset()) }))
                },
                onComplete = {
                    emailSent = true
                    resetState.postValue(OnPasswordReset(emailSent = true, onConsumed = { resetState.postValue(OnPasswordReset()) }))
                }
            )
    }

    /**
     * An instance with every field null is the idle state that onConsumed posts. An emailSent of
     * true marks success, and a non-null throwable marks failure.
     */
    data class OnPasswordReset(
        val emailSent: Boolean? = null,
        val throwable: Throwable? = null,
        val onConsumed: (() -> Unit)? = null
    )
}
