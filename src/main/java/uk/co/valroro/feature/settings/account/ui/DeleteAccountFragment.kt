/*
 * Drives the delete-account screen: it loads a page model through DeleteAccountViewModel, shows a
 * progress bar until the LiveData result arrives, then either fills the optional subscription and
 * delete-content sections or shows an error dialog whose retry reloads the page. The consent
 * checkbox enables the delete button, which opens a confirm dialog that calls deleteAccount with
 * the chosen radio option, while the keep button navigates back. The three injected lateinit
 * dependencies must be assigned before onViewCreated runs, because view setup reads them at once.
 */
package uk.co.valroro.feature.settings.account.ui

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import javax.inject.Provider
import uk.co.valroro.feature.settings.R
import uk.co.valroro.lib.dialog.ThemedDialog

abstract class DeleteAccountFragment():Fragment(R.layout.fragment_delete_account){

    /**
     * The factory runs lazily on first access to viewModel, which happens in setupPage through
     * loadPage, so viewModelProvider must already be set by then.
     */
    private val viewModel by viewModels<DeleteAccountViewModel> {
        DeleteAccountViewModel.factory(viewModelProvider)
    }

    private lateinit var pageContent: View
    private lateinit var pageProgressBar: ContentLoadingProgressBar

    /**
     * Built once per view at the end of onViewCreated and reused for every delete click; while it
     * is null, a click does nothing.
     */
    private var confirmDialog: ThemedDialog? = null

    private lateinit var ctaConsent: CheckBox
    private lateinit var deleteMyAccount: Button
    private lateinit var keepMyAccount: Button
    private lateinit var subscriptionInstructions: ViewGroup
    private lateinit var deleteContentInstructions: ViewGroup

    private lateinit var instructionsHead: TextView
    private lateinit var cancelCta: TextView
    private lateinit var instructionsFooter: TextView

    private lateinit var deleteContentGroup: RadioGroup
    private lateinit var deleteAll: RadioButton
    private lateinit var anonymise: RadioButton

    /**
     * Assigned from outside the fragment, and needed before the view is created.
     */
    lateinit var viewModelProvider: Provider<DeleteAccountViewModel>

    lateinit var backNavigation: BackNavigation

    lateinit var deletePageDialogs: DeletePageDialogs

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bindViews must come first: setupPage and bindListeners touch the lateinit views, and
        // reading one before assignment throws UninitializedPropertyAccessException.
        bindViews(view)
        setupPage()
        bindListeners()

        // The confirm callback reads deleteContentGroup, so the views must be bound before this
        // call.
        confirmDialog = createConfirmDialog()
    }

    private fun bindViews(view: View) {
        deleteContentGroup = view.findViewById(R.id.delete_content_group)
        pageProgressBar = view.findViewById(R.id.page_progress_bar)
        pageContent = view.findViewById(R.id.page_content)
        ctaConsent = view.findViewById(R.id.cta_consent)
        deleteMyAccount = view.findViewById(R.id.delete_my_account)
        keepMyAccount = view.findViewById(R.id.keep_my_account)
        subscriptionInstructions = view.findViewById(R.id.subscription_instructions)
        deleteContentInstructions = view.findViewById(R.id.delete_content_instructions)
        instructionsHead = view.findViewById(R.id.instructions_head)
        cancelCta = view.findViewById(R.id.cancel_cta)
        // Makes links inside the cancel CTA text respond to taps.
        cancelCta.movementMethod = LinkMovementMethod.getInstance()
        instructionsFooter = view.findViewById(R.id.instructions_footer)
        deleteAll = view.findViewById(R.id.delete_all)
        anonymise = view.findViewById(R.id.anonymise)
    }

    fun createConfirmDialog(): ThemedDialog = deletePageDialogs.confirmDeleteDialog(this) {
        // The radio state is read when the user confirms, not when the dialog is built; with
        // nothing checked the id is -1, so false is passed.
        val deleteAll = deleteContentGroup.checkedRadioButtonId == R.id.delete_all
        viewModel.deleteAccount(deleteAll)
    }

    private fun bindListeners() {
        ctaConsent.setOnCheckedChangeListener(::onConsentChanged)
        deleteMyAccount.setOnClickListener (::onDeleteClicked)
        keepMyAccount.setOnClickListener (::onKeepClicked)
    }

    private fun onConsentChanged(button: CompoundButton, isChecked: Boolean) {
        // Delete stays usable only while consent is ticked, and unticking it disables the button
        // again.
        deleteMyAccount.isEnabled = isChecked
    }

    private fun onDeleteClicked(view: View) {
        confirmDialog?.show()
    }

    private fun onKeepClicked(view: View) {
        backNavigation.navigateBack(this)
    }

    private fun setupPage() {
        // The observer hides the bar again once a result arrives, whether it succeeded or failed.
        pageProgressBar.visibility =  View.VISIBLE
        pageProgressBar.show()

        viewModel.loadPage()

        // Each emission is a Result; the observer is registered once, so results from later
        // retries reach this same block.
        viewModel.page().observe(viewLifecycleOwner) {
            pageProgressBar.hide()
            pageProgressBar.visibility =  View.GONE

            it
                .onSuccess {page ->
                    pageContent.visibility = View.VISIBLE
                    // The page decides whether consent is asked for at all.
                    ctaConsent.visibility = if (page.showConsent()) View.VISIBLE else View.GONE

                    bindSubscription(page.subscriptionInstructions())
                    bindDeleteContent(page.deleteContentInstructions())
                }.onFailure {exception ->
                    pageContent.visibility = View.GONE

                    // Retry reloads the page
                    deletePageDialogs.errorDialog(this, exception) {
                        // Retry repeats the initial loading steps; the existing observer handles
                        // the new result, so no second observer is added.
                        pageProgressBar.visibility =  View.VISIBLE
                        pageProgressBar.show()

                        viewModel.loadPage()
                    }.show()
                }
        }
    }

    private fun bindSubscription(instructions: DeleteAccountPage.SubscriptionInstructions?) {
        // A null section hides its whole group rather than leaving stale text.
        if (instructions == null ) {
            subscriptionInstructions.visibility = View.GONE
        } else {
            subscriptionInstructions.visibility = View.VISIBLE

            instructionsHead.text = instructions.head()
            // A null or blank CTA hides the view, for example "" gives GONE, but its text is still
            // assigned.
            cancelCta.visibility = if (!instructions.cancelCta().isNullOrBlank()) View.VISIBLE else View.GONE
            cancelCta.text = instructions.cancelCta()
            instructionsFooter.text = instructions.footer()
        }
    }

    private fun bindDeleteContent(instructions: DeleteAccountPage.DeleteContentInstructions?) {
        // As with the subscription section, a null value hides the whole delete-content group.
        if (instructions == null) {
            deleteContentInstructions.visibility = View.GONE
        } else  {
            deleteContentInstructions.visibility = View.VISIBLE

            // The labels of both radio options come from the page, so the choice passed to
            // deleteAccount depends only on which button id is checked.
            deleteAll.text = instructions.deleteAll()
            anonymise.text = instructions.anonymise()
        }
    }

}
