/*
 * Shows an editable member profile: when the view model's state delivers the field model, a
 * UserFieldView is added for each editable field, and every text change revalidates that field and
 * refreshes the save button. Saving validates the whole group, collects each field view's value
 * into a JSON object nested under "values" and hands it to the view model. The view model's
 * updates stream then either closes the screen or reports the error. A back-press callback
 * registered in onCreate asks before discarding changed values, and exitScreen disables it before
 * navigating back.
 */
package uk.co.valroro.feature.account.ui.onboarding

import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import uk.co.valroro.feature.account.R
import uk.co.valroro.feature.account.databinding.FragmentEditAccountBinding
import uk.co.valroro.feature.account.domain.CustomUserField
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.dialog.createMessageDialogForFragment
import uk.co.valroro.lib.resources.R as LibR
import uk.co.valroro.lib.view.FragmentExt
import uk.co.valroro.lib.view.ViewExt
import uk.co.valroro.ui.Snackbars

/**
 * User profile/Member info screen that allows user to modify his data.
 *
 */
abstract class EditAccountFragment : Fragment(R.layout.fragment_edit_account) {

    private var validator = EditProfileFieldValidator()
    private val viewModelDelegate: EditAccountViewModel by viewModels()
    private val disposables = CompositeDisposable()
    private val bindingDelegate = viewBinding(FragmentEditAccountBinding::bind)
    private val binding by bindingDelegate

    private fun updateSaveButton() {
        // Save is enabled only when the group passes validation and at least one field differs
        // from its stored value, so a valid but untouched form keeps it disabled.
        val isValid = validator.isGroupValid(binding.fieldsContainer)
        val isEditing = hasEditableField()
        binding.save.isEnabled = isValid && isEditing
    }

    /**
     * Member profile is displayed to the user as a collection of various fields.
     *
     * A view is created for each editable field of the data model and filled with its value.
     *
     * @param fields model that represents member fields and member values
     * */
    private fun bindModelsToView(fields: EditAccountViewModel.Fields) {
        // Non-editable fields get no view at all, so the setEditable call in createFieldView
        // receives true for every view built here.
        fields.customFields.asSequence().filter { it.editable }.forEach { field ->
            binding.fieldsContainer.addView(createFieldView(fields, field))
            binding.progressBar.isVisible = false
            binding.fieldsContainer.isVisible = true
        }
    }

    /**
     * Creates a view for a given member field, filled with the last value stored for that field
     * @param fields model that holds the member values
     * @param field a configuration object with field parameters
     * @see bindModelsToView
     * */
    private fun createFieldView(
        fields: EditAccountViewModel.Fields,
        field: CustomUserField
    ): View {
        // If several stored values share this field's id, the last one in the list wins; with no
        // match the view gets null.
        val value = fields.customValues.lastOrNull { value -> value.fieldId == field.id }
        val ctx = requireView().context
        val fieldView = UserFieldView(ctx)
        fieldView.customField = field
        fieldView.customValue = value
        fieldView.usePlainColours = false
        fieldView.addFieldView()
        fieldView.setEditable(field.editable)
        fieldView.setTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(cs: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(e: Editable) {
                // Each edit revalidates only this field, then updateSaveButton re-evaluates the
                // whole group together with the changed-value scan.
                validator.validateField(fieldView)
                updateSaveButton()
            }
        })
        return fieldView
    }

    /**
     * Whenever user tries to leave the screen, we want to consume the event and display a dialog to avoid losing any
     * data if user was in a middle of editing.
     * */
    private val finishCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // With nothing changed the screen closes at once; otherwise only the dialog's action
            // button closes it.
            if (!hasEditableField()) {
                ViewExt.hideKeyboard(binding.fieldsContainer)
                exitScreen()
            } else {
                createMessageDialogForFragment {
                    buildDiscardDialog()
                }.show()
            }
        }
    }

    /**
     * Checks the field views on screen
     *
     * @return true if any [UserFieldView] on screen reports [UserFieldView.isValueChanged] and false if otherwise
     * */
    private fun hasEditableField(): Boolean {
        // Scans every child without stopping at the first match; any changed UserFieldView makes
        // the result true, and an empty container gives false.
        var result = false
        for (i in 0 until binding.fieldsContainer.childCount) {
            val view = binding.fieldsContainer.getChildAt(i)
            if (view is UserFieldView && view.isValueChanged()) {
                result = true
            }
        }
        return result
    }

    /**
     * Closes the screen and releases the callback to return the user to previous context (his previous screen)
     * */
    private fun exitScreen() {
        // Disabling the callback first lets later back presses go to the dispatcher's other
        // handlers instead of reopening this screen's discard logic.
        finishCallback.isEnabled = false
        FragmentExt.navigateBack(this)
    }

    private fun showSaveError() {
        setProgressVisible(false)
        // This toast also follows a failed local validation in saveIfValid, so it covers both
        // local and remote failures, and it hides the progress bar in either case.
        Toast.makeText(requireView().context, getString(LibR.string.edit_account_save_error), Toast.LENGTH_LONG).show()
    }

    private fun onSaveSuccess() {
        setProgressVisible(false)
        exitScreen()
    }

    private fun MessageDialogBuilder.buildDiscardDialog() {
        title = getString(LibR.string.edit_account_discard_title)
        message = getString(LibR.string.edit_account_discard_message)
        actionButtonText = getString(android.R.string.ok)
        cancelButtonText = getString(LibR.string.edit_account_discard_cancel)
        // Only the action button discards edits and leaves; no cancel handler is set here.
        onActionClick = {
            ViewExt.hideKeyboard(binding.fieldsContainer)
            exitScreen()
        }
    }

    private fun saveIfValid() {
        ViewExt.hideKeyboard(binding.root)
        // When the group passes, each UserFieldView writes its own entry into values, giving a
        // payload shaped like {"values": {...}}; the progress bar then stays visible until an
        // update arrives.
        if (validator.showGroupErrors(binding.fieldsContainer)) {
            val values = JsonObject()
            binding.fieldsContainer.forEach { view ->
                if (view is UserFieldView) {
                    view.collectValue(values)
                }
            }
            val data = JsonObject()
            data.add("values", values)
            setProgressVisible(true)
            viewModelDelegate.saveAccount(data)
        } else {
            showSaveError()
        }
    }

    private fun setProgressVisible(visible: Boolean) {
        binding.progressBar.isVisible = visible
    }

    private fun initSaveButton() {
        // This runs in onViewCreated right after removeAllViews, when the container holds no field
        // views, so hasEditableField() is false and save starts disabled.
        val isValid = validator.showGroupErrors(binding.fieldsContainer)
        val isEditing = hasEditableField()
        binding.save.isEnabled = isValid && isEditing
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Every UserFieldView in the container is asked to refresh its default date; other
        // children are skipped by the type check.
        for (i in 0..binding.fieldsContainer.childCount) {
            val view = binding.fieldsContainer.getChildAt(i)
            if (view is UserFieldView) {
                view.refreshDefaultDate()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val disp = requireActivity().onBackPressedDispatcher
        // Registering with this fragment as lifecycle owner means the dispatcher drops the
        // callback when the fragment is destroyed and uses it only while the fragment is started.
        disp.addCallback(this, finishCallback)
    }

    override fun onDestroy() {
        // clear disposes any subscriptions still held while leaving the container reusable.
        disposables.clear()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loading state is shown until a state emission adds field views.
        binding.fieldsContainer.isVisible = false
        binding.progressBar.isVisible = true
        // Tapping outside of the fields hides the keyboard
        binding.fieldsContainer.setOnClickListener { clicked ->
            if (clicked != null) {
                ViewExt.hideKeyboard(clicked)
            }
        }
        // bindModelsToView only appends, so starting from an empty container means the field scans
        // see only views built from state.
        binding.fieldsContainer.removeAllViews()
        binding.save.setOnClickListener { saveIfValid() }
        initSaveButton()

        val snack = Snackbars(view)
        viewModelDelegate.state.observe(
            viewLifecycleOwner,
            Observer {
                val fields = it.fields
                val error = it.error
                // A state without fields still shows the save button and any error; onConsume is
                // called last, after the state has been applied.
                if (fields != null) {
                    bindModelsToView(fields)
                }
                binding.save.isVisible = true
                error?.let(snack::showError)
                it.onConsume?.invoke()
            }
        )
        viewModelDelegate.updates.observe(
            viewLifecycleOwner,
            Observer {
                // Success and error are checked independently, so an update carrying both closes
                // the screen and also reports the error.
                if (it.success == true) {
                    onSaveSuccess()
                }
                val error = it.error
                if (error != null) {
                    // A remote error shows the snackbar message and then the generic save-error
                    // toast.
                    snack.showError(error)
                    showSaveError()
                }
                it.onConsume?.invoke()
            }
        )
    }

    @AndroidEntryPoint
    class EditAccountEntryPoint : Hilt_EditAccountFragment_EditAccountEntryPoint()
}
