/*
 * Shows one custom profile field as a Material text input, configured by the field's value type,
 * and writes the entered value into a JSON object. The caller sets customField, customValue and
 * usePlainColours, then calls addFieldView, which inflates the layout, finds the child views and
 * runs bindField to fill in the hint, title, helper text, initial text and type-specific setup.
 * Date and multiple-choice fields send taps through a hidden focusable edit text that opens a date
 * picker or a choice dialog. The picked value lands in textInputEditText, and for dates also in
 * myCalendar, which collectValue later reads.
 */
package uk.co.valroro.feature.account.ui.onboarding

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.math.BigInteger
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt
import uk.co.valroro.feature.account.R
import uk.co.valroro.feature.account.domain.CustomUserField
import uk.co.valroro.feature.account.domain.CustomValue
import uk.co.valroro.feature.account.domain.ValueType
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.design.datepicker.DatePickerDialog
import uk.co.valroro.lib.design.datepicker.createDatePickerDialog
import uk.co.valroro.lib.view.ViewExt

class UserFieldView(context: Context) : RelativeLayout(context) {

    private val colorFamily by lazy { ColorFamily.Post(context) }

    /**
     * The theme detail colour at 20% alpha: 255 × 0.2 = 51, so the alpha is 51 of 255.
     */
    private val detailColor: ColorStateList by lazy { ColorStateList.valueOf(ColorUtils.setAlphaComponent(colorFamily.detailColor, (255f * 0.2f).roundToInt())) }
    /**
     * Holds the selected date; collectValue formats this rather than the visible text for DATE
     * fields, and it starts at the current time until a stored date or a pick replaces it.
     */
    var myCalendar: Calendar = Calendar.getInstance()

    /**
     * The formatted value at bind time, compared by isValueChanged; null counts as empty there.
     */
    private var originalValue: String? = ""
    private val datePickerDialog: DatePickerDialog by lazy { createDatePickerDialog() }
    /**
     * Last label picked in the choice dialog, used for preselection only when customValue is null.
     */
    private var selectedChoice: String? = null

    /**
     * Assigned in addFieldView; any setter or listener method called before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var textInputLayout: TextInputLayout
        private set
    lateinit var textInputEditText: EditText
        private set
    /**
     * Hidden proxy that takes focus for DATE and MULTIPLE fields, so the visible field never
     * focuses and no keyboard opens.
     */
    private lateinit var focusableEditText: EditText
    private var titleView: TextView? = null
    private var helperView: TextView? = null
    private var errorView: TextView? = null

    var customField: CustomUserField? = null
    var customValue: CustomValue? = null

    /**
     * Must be set before addFieldView because it picks the layout; it also routes helper and error
     * text to helperView instead of the TextInputLayout.
     */
    var usePlainColours = false

    fun setFocusChangedListener(listener: OnFocusChangeListener) {
        textInputEditText.onFocusChangeListener = listener
    }

    fun setTextWatcher(textWatcher: TextWatcher) {
        textInputEditText.addTextChangedListener(textWatcher)
    }

    /**
     * The getter derives text from public and mandatory, so a public field gives a single space
     * and a missing customField gives ""; the setter only displays its argument.
     */
    var helperText: String
        get() = customField?.run {
            when {
                `public` -> " "
                (!`public`) && mandatory -> "*Required. Not displayed on your profile."
                else -> "Not displayed on your profile"
            }
        } ?: ""
        set(value) {
            // A blank value hides helperView, so the single space for public fields hides it;
            // resetting the tint to detailColor also clears an earlier error tint.
            if (usePlainColours) {
                helperView?.setTextColor(colorFamily.textColor)
                helperView?.text = value
                helperView?.visibility = if (value.trim().isNotEmpty()) VISIBLE else GONE
                textInputLayout.isHelperTextEnabled = false
                textInputEditText.backgroundTintList = detailColor
            } else {
                textInputLayout.helperText = value
            }
        }

    fun setEditable(value: Boolean) {
        textInputLayout.isEnabled = value
        textInputEditText.isEnabled = value
        focusableEditText.isEnabled = value
    }

    /**
     * In plain mode the error replaces the helper text in the same view; assigning helperText
     * again restores it.
     */
    fun setErrorText(value: String) {
        val errorColor = textInputLayout.context.getColor(R.color.user_field_error)
        if (usePlainColours) {
            textInputLayout.isErrorEnabled = false
            helperView?.setTextColor(errorColor)
            helperView?.text = value
            helperView?.visibility = if (value.trim().isNotEmpty()) VISIBLE else GONE
            textInputEditText.backgroundTintList = ColorStateList.valueOf(errorColor)
        } else {
            textInputLayout.error = value
        }
    }

    /**
     * Only reformats when text is already present, so an empty date field stays empty.
     */
    fun refreshDefaultDate() {
        if (customField?.valueType == ValueType.DATE && textInputEditText.text?.isNotEmpty() == true) {
            val localDate = DateFormat.getDateInstance(DateFormat.SHORT).format(myCalendar.time)
            textInputEditText.setText(localDate)
        }
    }

    fun isValueChanged(): Boolean {
        val originalValue = originalValue.orEmpty()
        val currentValue = textInputEditText.text.toString()
        return currentValue != originalValue
    }

    /**
     * Keys each entry by the field id as a string. Blank or whitespace-only text becomes JSON
     * null. NUMBER text is parsed as BigInteger, so long digit strings keep full precision and
     * "007" is sent as 7. DATE uses myCalendar in yyyy-MM-dd with Locale.US, so the digits stay
     * ASCII whatever the device locale.
     */
    fun collectValue(result: JsonObject) {
        customField?.run {
            val identifier = id
            val value = textInputEditText.text.toString()
            if (value.isBlank()) {
                result.add(identifier.toString(), null)
            } else if (valueType == ValueType.NUMBER) {
                result.add(identifier.toString(), JsonPrimitive(BigInteger(value)))
            } else if (valueType == ValueType.DATE) {
                val localDate = SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(myCalendar.time)
                result.addProperty(identifier.toString(), localDate)
            } else {
                result.addProperty(identifier.toString(), textInputEditText.text.toString())
            }
        }
    }

    /**
     * Call once, after customField, customValue and usePlainColours are set; a second call adds
     * another child and reassigns the lateinit views.
     */
    fun addFieldView() {
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val contentView =
            View.inflate(context, if (usePlainColours) R.layout.view_user_field_plain else R.layout.view_user_field, null)
        // Uses Material's own error view id; if it isn't found, the safe calls skip the padding
        // step.
        errorView = contentView.findViewById(com.google.android.material.R.id.textinput_error)
        textInputLayout = contentView.findViewById(R.id.text_input_layout)!!
        textInputEditText = contentView.findViewById(R.id.text_input_edit_text)!!
        focusableEditText = contentView.findViewById(R.id.focusable_edit_text)!!
        titleView = contentView.findViewById(R.id.user_field_title)
        helperView = contentView.findViewById(R.id.user_field_helper)
        // The top padding of 7 is in raw pixels, not dp.
        errorView?.setPadding(errorView?.paddingLeft ?: 0, 7, errorView?.paddingRight ?: 0, errorView?.paddingBottom ?: 0)
        if (usePlainColours) {
            textInputEditText.backgroundTintList = detailColor
        }
        contentView.layoutParams = params.apply {
            addRule(CENTER_HORIZONTAL)
        }
        // Must run after the lookups above because bindField uses the lateinit views.
        bindField()
        addView(contentView)
    }

    /**
     * Does nothing when customField is null; the title gets a trailing asterisk when mandatory.
     */
    private fun bindField() = customField?.run {
        val titleText = if (mandatory) {
            "$title*"
        } else {
            title
        }
        textInputLayout.hint = titleText
        titleView?.text = titleText
        // Self-assignment runs the setter with the derived text, pushing it into helperView or the
        // layout.
        helperText = helperText
        // Uses the title without the mandatory asterisk.
        textInputEditText.contentDescription = title.lowercase(Locale.getDefault())
        originalValue = customValue?.formatValue(valueType)
        textInputEditText.setText(originalValue)
        // SHORT goes to setupMultilineField; types not listed keep the layout defaults.
        when (valueType) {
            ValueType.SHORT -> setupMultilineField()
            ValueType.LONG -> setupLongText()
            ValueType.MULTIPLE -> setupMultiple(this)
            ValueType.URL -> configureUrlField()
            ValueType.NUMBER -> setupNumberField()
            ValueType.DATE -> setupDateField()
            else -> Unit
        }
    }

    /**
     * First tap moves focus to the proxy, whose focus listener opens the picker. Later taps, while
     * the proxy still has focus, open it directly because focus no longer changes.
     */
    private fun setupDateField() {
        focusableEditText.let {
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            it.isEnabled = true
            it.setOnFocusChangeListener { view, focused ->
                if (focused) {
                    showDatePicker()
                }
            }

        }
        textInputEditText.run {
            isFocusable = false
            textInputLayout.isCounterEnabled = false
            setLines(SINGLE_LINE_COUNT)
            setOnClickListener {
                if (!focusableEditText.hasFocus()) {
                    focusableEditText.requestFocus()
                } else {
                    showDatePicker()
                }
            }
        }
        // Seeds myCalendar from the stored date so the picker and collectValue start from it.
        customValue?.parseDate()?.also {
            myCalendar.setTime(it)
        }
    }

    /**
     * Uses the same focus-proxy pattern as setupDateField, opening the choice dialog instead.
     */
    private fun setupMultiple(field: CustomUserField) {
        focusableEditText.let {
            it.isEnabled = true
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            it.onFocusChangeListener = OnFocusChangeListener { view, focused ->
                if (focused) {
                    showChoiceDialog(context, customValue, field)
                }
            }
        }
        textInputLayout.isCounterEnabled = false
        textInputEditText.run {
            isFocusable = false
            setOnClickListener {
                if (!focusableEditText.hasFocus()) {
                    focusableEditText.requestFocus()
                } else {
                    showChoiceDialog(this@UserFieldView.context, customValue, field)
                }
            }
            setLines(SINGLE_LINE_COUNT)
        }
    }

    private fun setupLongText() {
        textInputLayout.run {
            // counterMaxLength is set but the counter is disabled, so the limit is neither shown
            // nor enforced by the layout.
            counterMaxLength = MAX_TEXT_LENGTH
            isCounterEnabled = false
        }
        textInputEditText.run {
            isSingleLine = false
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        }
    }

    private fun setupNumberField() {
        textInputLayout.apply {
            isCounterEnabled = false
            counterMaxLength = MAX_NUMBER_LENGTH
        }
        textInputEditText.run {
            // Number class without sign or decimal flags gives a digit keyboard, matching the
            // BigInteger parse in collectValue.
            inputType = InputType.TYPE_CLASS_NUMBER
            maxLines = SINGLE_LINE_COUNT
            setLines(SINGLE_LINE_COUNT)
        }
    }

    private fun configureUrlField() {
        textInputLayout.apply {
            isCounterEnabled = false
            counterMaxLength = MAX_TEXT_LENGTH
        }
        textInputEditText.run {
            inputType = InputType.TYPE_CLASS_TEXT
            maxLines = SINGLE_LINE_COUNT
            setLines(SINGLE_LINE_COUNT)
        }
    }

    private fun setupMultilineField() {
        textInputLayout.run {
            isCounterEnabled = false
            counterMaxLength = MAX_SHORT_TEXT_LENGTH
        }
        textInputEditText.run {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            setLines(SINGLE_LINE_COUNT)
            maxLines = MAX_MULTILINE_COUNT
        }
    }

    /**
     * Preselects the current label's index, falling back to 0 when it is null or absent: with
     * choices [A, B, C], "C" gives 2 and "Z" gives 0.
     */
    private fun showChoiceDialog(context: Context, value: CustomValue?, field: CustomUserField) {
        ViewExt.hideKeyboard(this)
        val currentValue = value?.value ?: selectedChoice
        val choices = field.choices?.map { it.label }?.toTypedArray() ?: emptyArray<String>()
        val builder: AlertDialog.Builder = AlertDialog.Builder(context).apply {
            setTitle(field.title)
            var selectedItem = choices.indexOf(currentValue).takeIf { it >= 0 } ?: 0
            // A pick stores the label in selectedChoice and in customValue, shows it, then closes
            // the dialog.
            val onSelected: (DialogInterface, Int) -> Unit = { dialog, item ->
                selectedItem = item
                val selectedValue = choices[item]
                selectedChoice = selectedValue
                value?.value = selectedValue!!
                textInputEditText.setText(selectedChoice)
                dialog.dismiss()
            }
            setSingleChoiceItems(choices, selectedItem, onSelected)
        }

        val dialog = builder.create()

        // Only optional fields get Clear; it empties the text, which collectValue then sends as
        // null.
        if (!field.mandatory) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Clear") { dialog, which ->
                textInputEditText.setText("")
            }
        }
        dialog.show()
    }

    /**
     * Reseeds myCalendar from customValue on every open. The first lambda handles the chosen date;
     * the second configures the picker builder.
     */
    private fun showDatePicker() {

        ViewExt.hideKeyboard(this)
        customValue?.parseDate()?.also {
            myCalendar.setTime(it)
        }

        datePickerDialog.show({ localDate ->
            myCalendar.set(Calendar.DAY_OF_MONTH, localDate.dayOfMonth)
            // Calendar months are zero-based while monthValue runs 1–12, so month 3 becomes 2.
            myCalendar.set(Calendar.MONTH, localDate.monthValue - 1)
            myCalendar.set(Calendar.YEAR, localDate.year)
            // Writes back so the next open reseeds from the new date.
            customValue?.setDate(myCalendar.time)
            textInputEditText.setText(DateFormat.getDateInstance(DateFormat.SHORT).format(myCalendar.time))
        }, { builder ->
            // The picker expects the selection as midnight UTC
            val selection = Calendar.getInstance()
            // Works on a copy so myCalendar itself is untouched.
            selection.timeInMillis = myCalendar.timeInMillis
            selection.set(Calendar.HOUR_OF_DAY, 0)
            selection.set(Calendar.MINUTE, 0)
            selection.set(Calendar.SECOND, 0)
            selection.set(Calendar.MILLISECOND, 0)
            // The set calls leave the time uncomputed, so switching the zone before reading
            // timeInMillis makes those fields count as UTC, which gives midnight UTC of the local
            // calendar day.
            selection.timeZone = TimeZone.getTimeZone("UTC")
            builder.setSelection(selection.timeInMillis)
            // Default constraints put no bounds on the selectable range.
            builder.setCalendarConstraints(CalendarConstraints.Builder().build())
        })

    }

    /**
     * The length values only feed counterMaxLength, and every setup here keeps the counter
     * disabled.
     */
    private companion object {
        const val MAX_TEXT_LENGTH = 1000
        const val MAX_NUMBER_LENGTH = 15
        const val MAX_SHORT_TEXT_LENGTH = 60

        const val MAX_MULTILINE_COUNT = 3
        const val SINGLE_LINE_COUNT = 1
    }
}
