/*
 * Shows a dialog that asks the user to confirm their email address and offers three actions:
 * resend the confirmation, contact support, or close. When the user taps resend, the progress bar
 * replaces the link and the ViewModel runs SendEmailConfirmation on the io scheduler. The
 * ViewModel then posts a Result event, and the fragment shows a success or failure snackbar and
 * restores the link. Closing the dialog starts RefreshUserAccount, which reloads the account
 * unless it is already confirmed. The Dependencies interface gives non-injected callers access to
 * CheckConfirmedEmail.
 */
package uk.co.valroro.feature.account.ui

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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.InstallIn
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.components.SingletonComponent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider
import kotlin.Result
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.account.data.CheckConfirmedEmail
import uk.co.valroro.feature.account.data.SendEmailConfirmation
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.helpers.getDrawableOrNull
import uk.co.valroro.helpers.getDrawableResId
import uk.co.valroro.kernel.ext.BaseViewModelFactory
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.observeEvents
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.lib.resources.R as ResourcesR

/**
 * Abstract; the concrete, Hilt-injected dialog is the nested EntryPoint class.
 */
abstract class EmailConfirmationFragment : DialogFragment() {

    private lateinit var snackBars: Snackbars

    @Inject
    lateinit var viewModelProvider: Provider<ViewModel>

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var checkConfirmedEmail: CheckConfirmedEmail

    /**
     * Lazy, so the first access happens after injection has filled viewModelProvider. Reading it
     * earlier throws on the lateinit. ViewModelProvider keeps one instance per fragment across
     * configuration changes.
     */
    val viewModel: ViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory(viewModelProvider::get)).get(ViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new instance is made each time the view is created, and only the close button uses it.
        val refreshUserAccount = RefreshUserAccount(accountRepository, checkConfirmedEmail)
        val closeButton = view.findViewById<Button>(R.id.closeEmailConfirmation)
        val contactSupport = view.findViewById<TextView>(R.id.contactSupport)
        val resendEmailConfirmation = view.findViewById<TextView>(R.id.resendEmailConfirmation)
        val sendingConfirmation = view.findViewById<ProgressBar>(R.id.sendingEmailConfirmation)
        val emailText = view.findViewById<TextView>(R.id.emailAddress)
        val messageText = view.findViewById<TextView>(R.id.emailConfirmationMessage)
        val logo = view.findViewById<ImageView>(R.id.logo)

        snackBars = Snackbars(view)

        // The logo is looked up by resource name. If no drawable has that name, the lookup yields
        // null and the ImageView shows no image.
        val resId = view.context.getDrawableResId("large_logo")
        logo.setImageDrawable(resId?.let { view.context.getDrawableOrNull(it) })

        // The refresh starts before dismissal and is not tied to the view's lifecycle.
        closeButton.setOnClickListener {
            refreshUserAccount.refresh()
            dismiss()
        }

        messageText.text = getString(ResourcesR.string.emailConfirmationMessage)
        // email is null when the repository has no current account, and that null is still passed
        // as the format argument.
        emailText.text = getString(ResourcesR.string.emailConfirmationEmailAddress, viewModel.email)

        // Every event undoes the visibility swap made by the resend click, whatever the outcome.
        viewModel.events.observeEvents(viewLifecycleOwner) {
            sendingConfirmation.visibility = View.INVISIBLE
            resendEmailConfirmation.visibility = View.VISIBLE

            // Only a failed Result shows the failure message. For example, Result.success(false)
            // still reaches the success snackbar.
            it
                .exceptionOrNull()
                ?.let {
                    snackBars.showSnackbar(getString(ResourcesR.string.emailResendConfirmationFailure))
                } ?: run {
                    snackBars.showWithOkAction(ResourcesR.string.emailResendConfirmationSuccessful)
                }
        }

        // Hiding the link stops repeated taps until an event arrives.
        resendEmailConfirmation.setOnClickListener {
            sendingConfirmation.visibility = View.VISIBLE
            resendEmailConfirmation.visibility = View.INVISIBLE

            viewModel.resendEmailConfirmation()
        }

        contactSupport.setOnClickListener {
            val subject = getString(ResourcesR.string.support_email_subject_contact)
            // After handing off to a mail app with a preset subject, the dialog closes.
            startActivity(Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null)).putExtra(Intent.EXTRA_SUBJECT, subject))
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(
        R.layout.fragment_email_confirmation, container, false
    )

    /**
     * Lets code outside injected classes read CheckConfirmedEmail from the singleton component
     * through EntryPoints.
     */
    @dagger.hilt.EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        val checkConfirmedEmail: CheckConfirmedEmail
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_EmailConfirmationFragment_EntryPoint()

    class RefreshUserAccount(
        private val accountRepository: AccountRepository,
        private val checkConfirmedEmail: CheckConfirmedEmail,
    ) : LifecycleEventObserver {

        /**
         * Starts as an already-disposed Disposable, so an ON_DESTROY before any refresh disposes
         * harmlessly.
         */
        private var subscription: Disposable = Disposables.disposed()

        /**
         * Does nothing once the email is confirmed. Otherwise it reloads the account, ignores the
         * loaded value, and turns any error into completion, so nothing is reported either way.
         */
        fun refresh() {
            if (checkConfirmedEmail.isEmailConfirmed()) {
                return
            }

            subscription = accountRepository.loadAccount()
                .ignoreElement()
                .onErrorComplete()
                .subscribeBy(onError = { })
        }

        /**
         * ON_RESUME triggers a reload, and ON_DESTROY disposes only the most recent subscription.
         */
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                refresh()
            }

            if (event == Lifecycle.Event.ON_DESTROY) {
                subscription.dispose()
            }
        }
    }

    class ViewModel @Inject constructor(
        private val accountRepository: AccountRepository,
        private val sendEmailConfirmation: SendEmailConfirmation,
    ) : androidx.lifecycle.ViewModel() {

        private val disposables = CompositeDisposable()
        /**
         * The mutable holder stays private, and observers see only the read-only events property.
         */
        private val eventData = MutableLiveData<SingleUseEvent<Result<Boolean>>>()
        val events: LiveData<SingleUseEvent<Result<Boolean>>> = eventData

        val email: String?
            get() = accountRepository.currentAccount?.email

        /**
         * There is no observeOn, so the callbacks run on an io thread. That is why they use
         * postValue rather than setValue. Each subscription joins disposables.
         */
        fun resendEmailConfirmation() {
            sendEmailConfirmation.resendConfirmation()
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = {
                        eventData.postValue(SingleUseEvent(Result.failure(it)))
                    },
                    onSuccess = {
                        eventData.postValue(SingleUseEvent(Result.success(it)))
                    }
                )
                .addTo(disposables)
        }

        /**
         * Clearing disposes any pending resend, so no event is posted after the ViewModel is
         * cleared.
         */
        override fun onCleared() = disposables.clear()
    }
}
