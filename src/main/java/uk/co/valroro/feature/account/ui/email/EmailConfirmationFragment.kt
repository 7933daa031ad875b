/*
 * A dialog that asks the user to confirm their email address. It shows the account email, lets the
 * user resend the confirmation email with a progress spinner in place of the resend link, and can
 * open a mail app. It can also trigger an account reload before closing. The fragment sends button
 * taps to the ViewModel, which runs the send request on an IO thread. The ViewModel posts the
 * outcome back as a LiveData event, which drives the snackbar and, if the email is now confirmed,
 * a fragment result under CONFIRMED_RESULT_KEY.
 */
package uk.co.valroro.feature.account.ui.email

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import dagger.hilt.InstallIn
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.components.SingletonComponent

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

import uk.co.valroro.feature.account.R as ResourceIds
import uk.co.valroro.feature.account.data.email.CheckConfirmedEmail
import uk.co.valroro.feature.account.data.email.SendEmailConfirmation
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.observeEvents
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.lib.view.ContextExt
import uk.co.valroro.ui.Snackbars

/**
 * Abstract base for the dialog; the nested EntryPoint class is the concrete, Hilt-injected
 * subclass that callers instantiate and show.
 */
abstract class EmailConfirmationFragment : DialogFragment() {

    /**
     * Hilt entry point on the singleton component, so code without injection can reach
     * CheckConfirmedEmail through the application context.
     */
    @InstallIn(SingletonComponent::class)
    @dagger.hilt.EntryPoint
    interface Dependencies {
        val checkConfirmedEmail: CheckConfirmedEmail
    }

    @Inject
    lateinit var accountRepository: AccountRepository
    @Inject
    lateinit var checkConfirmedEmail: CheckConfirmedEmail
    /**
     * Scoped to this fragment, so the ViewModel and its pending send request outlive view
     * recreation such as rotation.
     */
    private val viewModel: ViewModel by viewModels()
    private lateinit var snackBars: Snackbars

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(ResourceIds.layout.fragment_email_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(ResourceIds.id.contactSupport)!!.setOnClickListener(this::onOpenMailClick)
        val sendTextView = view.findViewById<TextView>(ResourceIds.id.resendEmailConfirmation)!!
        val progressBar = view.findViewById<ProgressBar>(ResourceIds.id.sendingEmailConfirmation)!!
        // A new instance is built on every view creation and is used here only through direct
        // refresh() calls from the close button.
        val refreshUserAccount = RefreshUserAccount(accountRepository, checkConfirmedEmail)

        snackBars = Snackbars(view)
        view.findViewById<TextView>(ResourceIds.id.emailAddress)!!.text = getString(
            LibResources.string.emailConfirmationEmailAddress,
            viewModel.getAccountEmail()
        )
        view.findViewById<TextView>(ResourceIds.id.emailConfirmationMessage)!!.text = getString(
            LibResources.string.emailConfirmationMessage
        )

        // Clears the logo when the theme provides none
        view.findViewById<ImageView>(ResourceIds.id.logo)!!.setImageDrawable(
            ContextExt.getInt(view.context, "large_logo")?.let { logoId ->
                ContextExt.getDrawable(view.context, logoId)
            }
        )

        // The observer is bound to viewLifecycleOwner rather than the fragment, so callbacks that
        // touch progressBar and sendTextView stop with the view that owns them.
        viewModel.resultData.observeEvents(
            viewLifecycleOwner,
            observer = { onSendResult(progressBar, sendTextView, it) }
        )

        view.findViewById<Button>(ResourceIds.id.closeEmailConfirmation)!!
            .setOnClickListener { onRefreshClick(refreshUserAccount) }

        sendTextView
            .setOnClickListener { onResendClick(progressBar, sendTextView, it) }
    }

    /**
     * Starts the reload before dismissing; refresh() returns at once without a request when the
     * email is already confirmed.
     */
    private fun onRefreshClick(refreshUserAccount: RefreshUserAccount) {
        refreshUserAccount.refresh()
        dismiss()
    }

    /**
     * The dialog is dismissed whether or not a mail app was found; a missing handler is only
     * logged.
     */
    private fun onOpenMailClick(view: View) {
        try {
            startActivity(buildMailtoIntent())
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "No activity to handle mail intent")
        }
        dismiss()
    }

    /**
     * INVISIBLE rather than GONE keeps the resend link's space so the layout doesn't shift while
     * the spinner shows; onSendResult restores both views.
     */
    private fun onResendClick(progressBar: ProgressBar, sendTextView: TextView, view: View) {
        progressBar.visibility = View.VISIBLE
        sendTextView.visibility = View.INVISIBLE
        viewModel.requestConfirmationEmail()
    }

    /**
     * Resets the spinner and link first, then reports. The success snackbar shows whenever the
     * Result is a success, whatever its Boolean value. The confirmed result is set only if
     * CheckConfirmedEmail now reports confirmation.
     */
    private fun onSendResult(
        progressBar: ProgressBar,
        sendTextView: TextView,
        result: Result<Boolean>
    ) {
        progressBar.visibility = View.INVISIBLE
        sendTextView.visibility = View.VISIBLE
        if (result.isSuccess) {
            if (checkConfirmedEmail.isEmailConfirmed()) {
                setFragmentResult(CONFIRMED_RESULT_KEY, Bundle.EMPTY)
            }
            snackBars.showWithOkAction(LibResources.string.emailResendConfirmationSuccessful)
        } else {
            snackBars.showSnackbar(getString(LibResources.string.emailResendConfirmationFailure))
        }
    }

    /**
     * ACTION_SENDTO with a mailto URI targets mail apps only; the address comes from the string
     * resource B3.
     */
    private fun buildMailtoIntent(): Intent {
        val email = getString(LibResources.string.B3)
        return Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null))
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_EmailConfirmationFragment_EntryPoint()

    /**
     * Holds the send request and its result across configuration changes; the fragment reads
     * resultData and calls requestConfirmationEmail.
     */
    @HiltViewModel
    class ViewModel @Inject constructor(
        private val accountRepository: AccountRepository,
        private val sendEmailConfirmation: SendEmailConfirmation
    ) : androidx.lifecycle.ViewModel() {

        /**
         * Cleared in onCleared, so a request still running when the ViewModel is destroyed is
         * disposed and posts nothing.
         */
        private val compositeDisposable = CompositeDisposable()
        private val resultLiveData = MutableLiveData<SingleUseEvent<Result<Boolean>>>()
        public val resultData: LiveData<SingleUseEvent<Result<Boolean>>> = resultLiveData

        override fun onCleared() {
            compositeDisposable.clear()
        }

        fun getAccountEmail(): String? {
            return accountRepository.currentAccount?.email
        }

        /**
         * No observeOn is applied, so the callbacks run on an IO thread, which is why the results
         * go out through postValue instead of setValue. Each call adds a new subscription, so
         * repeated taps send repeated requests.
         */
        fun requestConfirmationEmail() {
            sendEmailConfirmation.resendConfirmation()
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onSuccess = { postSendSuccess(it) },
                    onError = { postSendFailure(it) }
                )
                .addTo(compositeDisposable)
        }

        private fun postSendSuccess(value: Boolean) {
            resultLiveData.postValue(SingleUseEvent(Result.success(value)))
        }

        private fun postSendFailure(it: Throwable) {
            resultLiveData.postValue(SingleUseEvent(Result.failure<Boolean>(it)))
        }
    }

    /**
     * Lifecycle observer that reloads the account on ON_RESUME and disposes the reload on
     * ON_DESTROY; refresh() can also be called directly.
     */
    class RefreshUserAccount(
        private val accountRepository: AccountRepository,
        private val checkConfirmedEmail: CheckConfirmedEmail
    ) : LifecycleEventObserver {
        /**
         * Starts as an already-disposed instance, so ON_DESTROY before any refresh has a valid
         * object to dispose.
         */
        private var disposable: Disposable = Disposables.disposed()

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_RESUME -> refresh()
                Lifecycle.Event.ON_DESTROY -> disposable.dispose()
                else -> {}
            }
        }

        /**
         * The loaded account is dropped by ignoreElement and errors are turned into completion by
         * onErrorComplete. Only the latest subscription is kept in the field.
         */
        fun refresh() {
            if (checkConfirmedEmail.isEmailConfirmed()) return

            disposable = accountRepository.loadAccount()
                .ignoreElement()
                .onErrorComplete()
                .subscribeBy(onError = { handleRefreshError(it) })
        }

        private fun handleRefreshError(it: Throwable) = Timber.e(it, "Failed to refresh user")
    }

    companion object {
        /**
         * Shared key: set by the dialog on confirmation and by ensureFragmentEmailConfirmed,
         * listened for by onEmailConfirmed.
         */
        const val CONFIRMED_RESULT_KEY = "ACTION_CONFIRMED"
    }
}
