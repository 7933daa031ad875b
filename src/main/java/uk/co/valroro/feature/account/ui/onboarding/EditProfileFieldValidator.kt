/*
 * Checks UserFieldView inputs against their custom field definition. A mandatory field must not be
 * blank. Trimmed text must not exceed the layout's counter maximum, except for date and multiple
 * types. A non-blank URL-type value must match Android's web URL pattern. validateField also shows
 * the message for the first failing rule and recolours the text, while isFieldValid checks only
 * the required and length rules and changes nothing on screen. isGroupValid and showGroupErrors
 * apply these checks to the direct UserFieldView children of a ViewGroup and combine the results
 * with AND.
 */
package uk.co.valroro.feature.account.ui.onboarding

import android.util.Patterns
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import uk.co.valroro.feature.account.R as ResourceIds
import uk.co.valroro.feature.account.domain.ValueType
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.resources.R as LibResources

class EditProfileFieldValidator() {
    fun validateField(field: UserFieldView): Boolean {
        var isValid = true

        val textInputLayout = field.textInputLayout
        val isRequiredSatisfied = isRequiredSatisfied(field)

        val isUrlValid = isUrlValid(field)
        val isDateType = field.customField?.valueType == ValueType.DATE
        val isMultipleType = field.customField?.valueType == ValueType.MULTIPLE
        // Date and multiple-choice values skip the length rule entirely, so counterMaxLength never
        // applies to them.
        val isLengthValid = if (isDateType || isMultipleType) true else isLengthValid(field)

        if (!isRequiredSatisfied || !isLengthValid || !isUrlValid) {
            isValid = false
        }

        val context = field.textInputLayout.context
        val textColor = ThemeColor.POST_TEXT.colorInt(context)
        val errorColor = ContextCompat.getColor(context, ResourceIds.color.error_text)


        // Only one message is shown, chosen in priority order: required, then length, then URL. In
        // each error branch the helper text becomes a single space.
        if (!isRequiredSatisfied) {
            textInputLayout.editText?.setTextColor(errorColor)
            field.helperText = " "
            field.setErrorText(field.context.getString(LibResources.string.error_field_required))
        } else if (!isLengthValid) {
            textInputLayout.editText?.setTextColor(errorColor)
            field.helperText = " "
            field.setErrorText(field.context.getString(LibResources.string.error_field_too_long))
        } else if (!isUrlValid) {
            textInputLayout.editText?.setTextColor(errorColor)
            field.helperText = " "
            field.setErrorText(field.context.getString(LibResources.string.error_invalid_url))
        } else {
            // In the valid branch, helperText is reassigned to itself and the theme text colour
            // replaces any earlier error colour.
            field.helperText = field.helperText
            textInputLayout.editText?.setTextColor(textColor)
        }


        return isValid
    }

    /**
     * The length is taken after trimming, so 12 characters with 2 trailing spaces pass a maximum
     * of 10. The `!!` throws if the text is null.
     */
    private fun isLengthValid(field: UserFieldView): Boolean {
        val textInputEditText: EditText = field.textInputEditText
        val textInputLayout: TextInputLayout = field.textInputLayout
        val input = textInputEditText.text!!.trim()
        val maxCount = textInputLayout.counterMaxLength
        return input.length <= maxCount
    }

    /**
     * Fails only when the field is both mandatory and blank. A field with no customField counts as
     * not mandatory.
     */
    private fun isRequiredSatisfied(field: UserFieldView): Boolean {
        val isEmptyTextField = field.textInputEditText.text.isNullOrBlank()
        val isRequired = field.customField?.mandatory ?: false
        return !(isEmptyTextField && isRequired)
    }

    /**
     * Blank values and non-URL types always pass. Only a non-blank URL-type value is matched
     * against the pattern.
     */
    private fun isUrlValid(field: UserFieldView): Boolean {
        val urlEditText: EditText = field.textInputEditText

        val isUrlEmpty = urlEditText.text.isNullOrBlank()

        val isUrlType = field.customField?.valueType == ValueType.URL
        return if (!isUrlEmpty && isUrlType) {
            Patterns.WEB_URL.matcher(urlEditText.text.toString()).matches()
        } else {
            true
        }
    }

    /**
     * A silent variant: it skips the URL rule and touches no views.
     */
    private fun isFieldValid(field: UserFieldView): Boolean {
        val isRequiredSatisfied = isRequiredSatisfied(field)
        val isDateType = field.customField?.valueType == ValueType.DATE
        val isMultipleType = field.customField?.valueType == ValueType.MULTIPLE
        val isLengthValid = if (isDateType || isMultipleType) true else isLengthValid(field)
        return isRequiredSatisfied && isLengthValid
    }

    fun isGroupValid(group: ViewGroup?): Boolean {
        if (group == null) {
            return true
        }

        var isGroupValid = true

        // Only direct children are examined, so UserFieldViews nested inside other layouts are not
        // reached.
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is UserFieldView) {
                val isValid = isFieldValid(child)
                // isValid is computed before the `&&`, so every field is still checked after an
                // earlier failure.
                isGroupValid = isValid && isGroupValid
            }
        }
        return isGroupValid
    }

    /**
     * Because the loop never stops early, every invalid field in the group displays its error. A
     * null group counts as valid.
     */
    fun showGroupErrors(group: ViewGroup?): Boolean {
        if (group == null) {
            return true
        }

        var isGroupValid = true

        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is UserFieldView) {
                val isValid = validateField(child)
                isGroupValid = isValid && isGroupValid
            }
        }
        return isGroupValid
    }
}
