/*
 * Shows a screen for editing a user's custom profile fields. The view model's state supplies field
 * definitions and stored values, and each definition is rendered as a UserFieldView in
 * fieldsContainer. Every edit revalidates its field and recomputes the save button, which is
 * enabled only when the whole group is valid and at least one field has changed. Saving collects
 * every field into a JSON body for the view model, whose updates either finish the activity or
 * show errors. Leaving with changed fields asks for confirmation first.
 */
package uk.co.valroro.feature.onboarding.ui.accountedit

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.forEach
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import uk.co.valroro.feature.account.databinding.ActivityProfileEditBinding
import uk.co.valroro.feature.account.domain.CustomUserField
import uk.co.valroro.feature.locale.wrapWithLocale
import uk.co.valroro.feature.onboarding.ui.validator.EditProfileFieldValidator
import uk.co.valroro.feature.onboarding.ui.widget.UserFieldView
import uk.co.valroro.feature.theme.wrapWithCustomTheme
import uk.co.valroro.lib.dialog.messageDialog
import uk.co.valroro.lib.resources.R
import uk.co.valroro.lib.view.ViewExt.hideKeyboard
import uk.co.valroro.ui.Snackbars

/**
 * Abstract; the nested EditAccountEntryPoint subclass is the one carrying the Hilt entry-point
 * annotation.
 */
abstract class EditAccountActivity : FragmentActivity() {

   // region Properties
   private val binding: ActivityProfileEditBinding by lazy(LazyThreadSafetyMode.NONE) {
      ActivityProfileEditBinding.inflate(layoutInflater)
   }

   private val viewModel by viewModels<EditAccountViewModel>()
   private val disposables = CompositeDisposable()

   private val fieldValidator = EditProfileFieldValidator()

   /**
    * True when any UserFieldView child reports hasChanged; other children are ignored and an empty
    * container gives false. Example: with three fields and only the second edited, the result is
    * true.
    */
   private val hasFilledField: Boolean
      get() {
         var hasField = false

         for (i in 0 until binding.fieldsContainer.childCount) {
            val child = binding.fieldsContainer.getChildAt(i)

            if (child is UserFieldView && child.hasChanged)
               hasField = true
         }

         return hasField
      }
   // endregion

   // region Private methods
   private fun createFieldView(
         fields: EditAccountViewModel.Fields,
         field: CustomUserField
   ): View {
      // If several stored values share this field's id, the last one wins; with none, customValue
      // is set to null.
      val fieldValue = fields
            .customValues
            .lastOrNull { it.customUserFieldId == field.id }

      return UserFieldView(this).apply {
         customField = field
         customValue = fieldValue
         usePlainColours = false
         inflateViews()
         editable = field.editable

         setTextWatcher(object : TextWatcher {
            // Runs on every edit: this field's own errors are shown at once, then the button is
            // recomputed with isGroupValid, which shows no errors on untouched fields.
            override fun afterTextChanged(s: Editable?) {
               fieldValidator.validateFieldAndShowErrors(this@apply)
               updateSaveButtonEnabled()
            }

            override fun beforeTextChanged(
               s: CharSequence?,
               start: Int,
               count: Int,
               after: Int
            ) { /* empty on purpose */
            }

            override fun onTextChanged(
               s: CharSequence?,
               start: Int,
               before: Int,
               count: Int
            ) { /* empty on purpose */
            }
         })
      }
   }

   private fun updateSaveButtonEnabled() {
      val isValid = fieldValidator.isGroupValid(binding.fieldsContainer)
      val hasField = hasFilledField

      binding.save.isEnabled = isValid && hasField
   }

   // Like updateSaveButtonEnabled, but validates the fields with error display
   private fun validateAndUpdateSaveButton() {
      val isValid = fieldValidator.validateGroupAndShowErrors(binding.fieldsContainer)
      val hasField = hasFilledField

      binding.save.isEnabled = isValid && hasField
   }

   private fun submitIfValid() {
      binding.root.hideKeyboard()

      // Validates again with errors shown, because the button state may have been computed without
      // displaying them; on failure progress is hidden and a toast is shown.
      if (fieldValidator.validateGroupAndShowErrors(binding.fieldsContainer))
         submitFields()
      else
         showSaveError()
   }

   private fun submitFields() {
      val customValues = JsonObject()

      // Each UserFieldView writes its own entry into customValues and other children are skipped;
      // the body is then an object whose "values" key holds them all.
      binding.fieldsContainer.forEach { view ->
         if (view is UserFieldView) {
            view.writeTo(customValues)
         }
      }

      val body = JsonObject().apply { add("values", customValues) }

      // Progress stays visible until the updates observer reports success, which finishes the
      // activity, or an error, which hides it through showSaveError.
      setProgressVisible(true)
      viewModel.updateCustomUserValues(body)
   }

   private fun dismissWithoutSaving() {
      setProgressVisible(false)
      finish()
   }

   private fun showSaveError() {
      setProgressVisible(false)
      Toast.makeText(this, getString(R.string.P0), Toast.LENGTH_LONG).show()
   }

   private fun setProgressVisible(isVisible: Boolean) {
      binding.progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
   }
   // endregion

   // region Lifecycle
   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      setContentView(binding.root)

      // Fields stay hidden behind the progress bar until a state arrives that contains custom
      // fields.
      binding.fieldsContainer.isVisible = false
      binding.progressBar.isVisible = true

      binding.fieldsContainer.setOnClickListener { it?.hideKeyboard() }
      binding.fieldsContainer.removeAllViews()
      binding.save.setOnClickListener { submitIfValid() }
      // The container was just emptied, so hasFilledField is false and the save button starts
      // disabled.
      validateAndUpdateSaveButton()

      val snackbars = Snackbars(this)

      // The state is destructured into fields, error and onConsume; onConsume, when present, is
      // invoked after the fields and the error have been applied.
      viewModel.state.observe(this) { (fields, error, onConsume) ->
         if (fields != null) {
            fields.customFields?.forEach {
               binding.fieldsContainer.addView(createFieldView(fields, it))
               // Progress is hidden and the container is shown only once at least one field view
               // has been added.
               binding.progressBar.isGone = true
               binding.fieldsContainer.isVisible = true
            }
         }

         binding.save.isVisible = true

         error?.let(snackbars::showError)
         onConsume?.invoke()
      }

      // Success finishes the activity. An error shows a snackbar and the generic save toast and
      // hides progress, so the user can press save again.
      viewModel.updates.observe(this) { (success, error, onConsume) ->
         if (success == true) {
            dismissWithoutSaving()
         }

         error?.let {
            snackbars.showError(it)
            showSaveError()
         }

         onConsume?.invoke()
      }
   }

   override fun onDestroy() {
      disposables.dispose()
      super.onDestroy()
   }

   override fun onConfigurationChanged(newConfig: Configuration) {
      super.onConfigurationChanged(newConfig)

      // After a configuration change, every field view refills its default date; children that are
      // not field views are skipped by the type check.
      for (i in 0..binding.fieldsContainer.childCount) {
         val child = binding.fieldsContainer.getChildAt(i)

         if (child is UserFieldView) {
            child.fillDefaultDate()
         }
      }
   }

   override fun onBackPressed() {
      // The form is unchanged, so the keyboard is hidden and the real back press is posted, so
      // that it runs on a later pass of the message loop after the hide request.
      if (!hasFilledField) {
         binding.fieldsContainer.hideKeyboard()
         binding.fieldsContainer.post { super.onBackPressed() }
      } else {
         // The form has changes, so the user must confirm the discard; only the positive button
         // has a handler, and it leaves the screen the same way as the unchanged path.
         messageDialog(this) {
            it.title(getString(R.string.w0))
            it.message(getString(R.string.G))
            it.positiveText(getString(android.R.string.ok))
            it.negativeText(getString(R.string.u))

            it.onPositiveClick {
               binding.fieldsContainer.hideKeyboard()
               binding.fieldsContainer.post { super.onBackPressed() }
            }
         }.show()
      }
   }

   /**
    * The locale wrapper is applied first, and the theme wrapper is layered over the localized
    * context.
    */
   override fun attachBaseContext(newBase: Context) {
      super.attachBaseContext(
         wrapWithCustomTheme(
            wrapWithLocale(newBase)
         )
      )
   }
   // endregion

   @AndroidEntryPoint class EditAccountEntryPoint : EditAccountActivity()
}
