/*
 * Runs the delete-account screen: it loads the page through the view model, shows either the
 * content or an error dialog, and sends the chosen deletion mode back to the view model.
 * onViewCreated sets things up in a fixed order: it binds the views, starts the first load and
 * observes the result, attaches listeners, and builds the confirm dialog. The consent checkbox
 * enables the delete button. The delete button opens the confirm dialog, and that dialog's
 * callback reads the radio group to decide between deleting everything and anonymising. Back
 * navigation and dialogs come from injected helpers, and the view model is built from an injected
 * provider.
 */
package uk.co.valroro.feature.account.ui.deleteaccount

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.account.R as ResourceIds
import uk.co.valroro.lib.dialog.ThemedDialog

/**
 * Abstract, so it is only used through a subclass; the Fragment constructor argument supplies the
 * layout that gets inflated.
 */
abstract class DeleteAccountFragment : Fragment(ResourceIds.layout.delete_account_fragment) {

    /**
     * The view model is created lazily on first access in observePage. The factory reads the
     * injected viewModelProvider, so injection must finish before onViewCreated.
     */
    private val viewModel by viewModels<DeleteAccountViewModel> {
        createViewModelFactory()
    }

    /**
     * The confirm dialog is built once per view in onViewCreated and reused on every delete click.
     * It is null before then, so an earlier click shows nothing.
     */
    private var dialog: ThemedDialog? = null
    private lateinit var deleteContentGroup: RadioGroup
    private lateinit var pageProgressBar: ContentLoadingProgressBar
    private lateinit var pageContent: View
    private lateinit var ctaConsent: CheckBox
    private lateinit var deleteMyAccount: Button
    private lateinit var keepMyAccount: Button
    private lateinit var subscriptionInstructions: ViewGroup
    private lateinit var deleteContentInstructions: ViewGroup
    private lateinit var instructionsHead: TextView
    private lateinit var cancelCta: TextView
    private lateinit var instructionsFooter: TextView
    private lateinit var deleteAll: RadioButton
    private lateinit var anonymise: RadioButton

    @Inject
    lateinit var viewModelProvider: Provider<DeleteAccountViewModel>

    @Inject
    lateinit var backNavigation: BackNavigation

    @Inject
    lateinit var deletePageDialogs: DeletePageDialogs

    /**
     * bindViews must run first, because observePage and setListeners touch the lateinit views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        observePage()
        setListeners()
        dialog = createDialog()
    }

    private fun bindDeleteContentInstructions(instructions: DeleteAccountPage.DeleteContentInstructions?) {
        if (instructions == null) {
            deleteContentInstructions.isVisible = false
        } else {
            deleteContentInstructions.isVisible = true
            deleteAll.text = instructions.deleteAll
            anonymise.text = instructions.anonymise
        }
    }

    private fun bindSubscriptionInstructions(instructions: DeleteAccountPage.SubscriptionInstructions?) {
        if (instructions == null) {
            subscriptionInstructions.isVisible = false
        } else {
            subscriptionInstructions.isVisible = true
            instructionsHead.text = instructions.header
            // A null or blank call-to-action hides the row, although its text is still assigned.
            cancelCta.isVisible = !instructions.cancelCta.isNullOrBlank()
            cancelCta.text = instructions.cancelCta
            instructionsFooter.text = instructions.footer
        }
    }

    private fun bindViews(view: View) {
        // Every lookup uses !!, so a layout missing any of these ids fails here with a
        // NullPointerException.
        deleteContentGroup = view.findViewById(ResourceIds.id.delete_account_radio_group)!!
        pageProgressBar = view.findViewById(ResourceIds.id.delete_account_progress_bar)!!
        pageContent = view.findViewById(ResourceIds.id.delete_account_scroll_view)!!
        ctaConsent = view.findViewById(ResourceIds.id.delete_account_check_box)!!
        deleteMyAccount = view.findViewById(ResourceIds.id.delete_account_first_button)!!
        keepMyAccount = view.findViewById(ResourceIds.id.delete_account_second_button)!!
        subscriptionInstructions = view.findViewById(ResourceIds.id.delete_account_first_linear_layout)!!
        deleteContentInstructions = view.findViewById(ResourceIds.id.delete_account_second_linear_layout)!!
        instructionsHead = view.findViewById(ResourceIds.id.delete_account_first_text_view)!!
        // LinkMovementMethod makes link spans in the cancel text clickable.
        cancelCta = view.findViewById<TextView>(ResourceIds.id.delete_account_second_text_view)!!.apply {
            movementMethod = LinkMovementMethod.getInstance()
        }
        instructionsFooter = view.findViewById(ResourceIds.id.delete_account_third_text_view)!!
        deleteAll = view.findViewById(ResourceIds.id.delete_account_first_radio_button)!!
        anonymise = view.findViewById(ResourceIds.id.delete_account_second_radio_button)!!
    }

    private fun observePage() {
        startPageLoad()

        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. A
        // recreated view gets the latest page without reloading, apart from the startPageLoad call
        // just above.
        viewModel.page.observe(viewLifecycleOwner) { result ->
            onPageResult(result)
        }
    }

    private fun setListeners() {
        ctaConsent.setOnCheckedChangeListener { _, isChecked ->
            onConsentChanged(isChecked)
        }
        deleteMyAccount.setOnClickListener { onDeleteMyAccountClick() }
        keepMyAccount.setOnClickListener { onKeepAccountClick() }
    }

    private fun createDialog(): ThemedDialog {
        // The returned dialog is stored and shown later by onDeleteMyAccountClick. Its callback
        // starts the deletion.
        return deletePageDialogs.showConfirmDialog(this) {
            onDeleteContentChanged()
        }
    }

    private fun onPageResult(result: Result<DeleteAccountPage>) {
        // hide() can defer hiding to respect a minimum show time, so isVisible = false removes the
        // bar at once.
        pageProgressBar.hide()
        pageProgressBar.isVisible = false
        result
            .onFailure { error ->
                pageContent.isVisible = false
                // The dialog's retry calls startPageLoad. The observer stays registered and
                // receives the next result.
                deletePageDialogs.showErrorDialog(this, error) {
                    startPageLoad()
                }.show()
            }
            .onSuccess { data ->
                pageContent.isVisible = true
                // showCtaSection controls only the consent checkbox's visibility.
                ctaConsent.isVisible = data.showCtaSection
                // Each null section hides its container, so a page with neither section shows only
                // the consent area and the buttons.
                bindSubscriptionInstructions(data.subscriptionInstructions)
                bindDeleteContentInstructions(data.deleteContentInstructions)
            }
    }

    /**
     * Example: with "anonymise" checked, or with nothing checked (checkedRadioButtonId is -1),
     * deleteAll is false.
     */
    private fun onDeleteContentChanged() {
        // Content is deleted when the "delete all" option is the checked one
        viewModel.deleteAccount(deleteAll = deleteContentGroup.checkedRadioButtonId == ResourceIds.id.delete_account_first_radio_button)
    }

    private fun onConsentChanged(isChecked: Boolean) {
        // Unchecking consent disables deletion again, and this checkbox is the only gate in front
        // of the confirm dialog.
        deleteMyAccount.isEnabled = isChecked
    }

    fun onKeepAccountClick() {
        backNavigation.navigateBack(this)
    }

    fun onDeleteMyAccountClick() {
        dialog?.show()
    }

    /**
     * Shows the spinner before asking for data. It is used both for the first load and for retries
     * from the error dialog.
     */
    private fun startPageLoad() {
        pageProgressBar.isVisible = true
        pageProgressBar.show()
        viewModel.loadPage()
    }

    /**
     * viewModels keeps the instance in the fragment's ViewModelStore, so the provider is asked
     * again only when that store has no instance.
     */
    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return DeleteAccountViewModel.factory(viewModelProvider)
    }
}
