package uk.co.valroro.feature.onboarding.ui.validator

import android.text.Editable
import android.util.Patterns
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import uk.co.valroro.feature.account.R
import uk.co.valroro.feature.account.domain.ValueType
import uk.co.valroro.feature.onboarding.ui.widget.UserFieldView
import uk.co.valroro.feature.theme.ThemeColor

internal class EditProfileFieldValidator {
    /**
     * A null group counts as valid. Every UserFieldView child is validated, and other children are
     * ignored.
     */
    fun validateGroupAndShowErrors(group: ViewGroup?): Boolean {
        if (group == null) return true
        var allFieldsAreValid = true

        group.forEach {
            if (it is UserFieldView) {
                // The call comes before && so it runs for every field and each one shows its
                // error. Swapping the operands would short-circuit after the first invalid field.
                allFieldsAreValid = validateFieldAndShowErrors(it) && allFieldsAreValid
            }
        }
        return allFieldsAreValid
    }

    fun isGroupValid(group: ViewGroup?): Boolean {
        // Checks required and length constraints only, without showing errors
        if (group == null) return true
        var allFieldsAreValid = true

        group.forEach {
            if (it is UserFieldView) {
                // Unlike the showing variant, this skips the URL check, so it can return true
                // where validateGroupAndShowErrors returns false.
                allFieldsAreValid = isFieldValid(it) && allFieldsAreValid
            }
        }
        return allFieldsAreValid
    }

    /**
     * Validates a single field and shows an error on it when invalid.
     * Returns whether the field is valid.
     */
    fun validateFieldAndShowErrors(field: UserFieldView): Boolean {
        val textInputLayout = field.textInputLayout
        val isRequired = isRequiredSatisfied(field)
        val isDate = field.customField?.j() == ValueType.DATE
        val isMultiplePicker = field.customField?.j() == ValueType.MULTIPLE
        val isLengthVal =
                if (isDate || isMultiplePicker) {
                    // Date and multiple choice fields skip the length check
                    true
                }
                else {
                    isLengthValid(field)
                }
        val isUrlVal = isUrlValid(field)
        val isFieldValid = isRequired && isLengthVal && isUrlVal
        val context = textInputLayout.context
        val defaultTextColor = ThemeColor.POST_TEXT.colorInt(context)
        val errorTextColor = ContextCompat.getColor(context, R.color.a)

        // Only one error is shown, in priority order: required, then length, then URL.
        when {
            !isRequired -> {
                // Required field with empty input: error text color and error message
                textInputLayout.editText?.setTextColor(errorTextColor)
                field.helperText = " "
                field.errorText =
                        field.context.getString(uk.co.valroro.lib.resources.R.string.s3)
            }
            !isLengthVal -> {
                // Input longer than the allowed length: error text color and error message
                textInputLayout.editText?.setTextColor(errorTextColor)
                field.helperText = " "
                field.errorText =
                        field.context.getString(uk.co.valroro.lib.resources.R.string.o3)
            }
            !isUrlVal -> {
                // URL field with an invalid URL: error text color and error message
                textInputLayout.editText?.setTextColor(errorTextColor)
                field.helperText = " "
                field.errorText =
                        field.context.getString(uk.co.valroro.lib.resources.R.string.g4)
            }
            else -> {
                // Valid: restore the helper text and the default text color
                field.helperText = field.helperText
                textInputLayout.editText?.setTextColor(defaultTextColor)
            }
        }
        return isFieldValid
    }

    fun isFieldValid(view: UserFieldView): Boolean {
        // Validates the required and length constraints of the field
        val isRequired = isRequiredSatisfied(view)
        val isDate = view.customField?.j() == ValueType.DATE
        val isMultiplePicker = view.customField?.j() == ValueType.MULTIPLE
        val isLengthValid =
                if (isDate || isMultiplePicker) {
                    // Date and multiple choice fields skip the length check
                    true
                }
                else {
                    isLengthValid(view)
                }
        // URL format is not part of this result.
        return isRequired && isLengthValid
    }

    private fun isLengthValid(view: UserFieldView): Boolean {
        val inputEditText = view.textInputEditText
        val textInputLayout = view.textInputLayout
        // Surrounding whitespace is not counted: "  abc  " counts as 3 against counterMaxLength.
        // Null text throws here.
        return inputEditText.text!!.trim().length <= textInputLayout.counterMaxLength
    }

    private fun isRequiredSatisfied(view: UserFieldView): Boolean {
        val text: Editable? = view.textInputEditText.text
        // Whitespace-only input counts as empty.
        val isInputEmpty = text.isNullOrEmpty() || text.isBlank()
        // A field with no customField is treated as optional.
        val isRequired = view.customField?.d() ?: false
        return !isInputEmpty || !isRequired
    }

    private fun isUrlValid(view: UserFieldView): Boolean {
        val inputEditText = view.textInputEditText
        val text: Editable? = inputEditText.text
        val isInputEmpty = text.isNullOrEmpty() || text.isBlank()
        val isUrl = view.customField?.j() == ValueType.URL
        // validate url only if not empty
        return if (!isInputEmpty && isUrl) {
            Patterns.WEB_URL.matcher(inputEditText.text.toString()).matches()
        } else {
            true
        }
    }
}
