/*
 * Renders one editable custom profile field and turns its input back into JSON. inflateViews picks
 * a plain or themed layout and then calls bindCustomField, which shows the stored value and picks
 * the editor for the field's value type. Date and choice fields make the visible editor
 * non-focusable and send taps to a hidden focus target, which opens a picker or a list dialog and
 * writes the pick back into the text, the CustomValue and, for dates, myCalendar. writeTo reads
 * the text, or myCalendar for dates, and adds one property keyed by the field id.
 */
package uk.co.valroro.feature.onboarding.ui.widget

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.graphics.ColorUtils

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject

import java.math.BigInteger
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import kotlin.math.roundToInt

import uk.co.valroro.feature.account.R
import uk.co.valroro.feature.account.domain.CustomUserField
import uk.co.valroro.feature.account.domain.CustomValue
import uk.co.valroro.feature.account.domain.ValueType
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.design.datepicker.createDatePickerDialog
import uk.co.valroro.lib.view.ViewExt

class UserFieldView(context: Context) : RelativeLayout(context) {

    /**
     * Editor that shows and holds the value, and the text that writeTo reads.
     */
    lateinit var textInputEditText: EditText
        private set
    /**
     * Hidden focus target for date and choice fields: gaining focus opens the picker or dialog,
     * because the visible editor is made non-focusable.
     */
    private lateinit var focusableEditText: EditText
    lateinit var textInputLayout: TextInputLayout
        private set

    private var counterView: TextView? = null

    private val colorFamily by lazy { ColorFamily.Post(context) }
    private val detail by lazy {
        // Alpha is on the 0–255 scale, so 51 of 255 gives the 20%. Used as the underline tint in
        // plain mode, and setHelperText uses it to replace the error tint.
        ColorStateList.valueOf(
            ColorUtils.setAlphaComponent(
                colorFamily.accentColor,
                // 20% opacity
                51f.roundToInt()
            )
        )
    }

    var customField: CustomUserField? = null
    var usePlainColours = false
    var customValue: CustomValue? = null
    private var selectedValue: String? = null
    /**
     * Value shown at bind time, which hasChanged compares against.
     */
    private var originalText: String? = ""

    private var helperTextView: TextView? = null
    private var titleView: TextView? = null

    /**
     * A field visible on the profile yields a single space. setHelperText trims it, so in plain
     * mode the helper view is hidden.
     */
    val helperText: String
        get() {
            val field = customField ?: return ""

            return when {
                !field.visibleOnProfile && !field.required -> {
                    "Not displayed on your profile"
                }
                !field.visibleOnProfile && field.required -> {
                    "*Required. Not displayed on your profile."
                }
                else -> {
                    " "
                }
            }
        }

    fun hasChanged(): Boolean {
        // A null original value counts as empty, so an empty editor on a field with no value
        // reports no change.
        return originalText.orEmpty() != textInputEditText.text.toString()
    }

    /**
     * Needs the views from inflateViews, which calls it before adding the layout.
     */
    fun bindCustomField() {
        val customField = customField ?: return

        // A required field gets a trailing asterisk; a required label "Team" becomes "Team*".
        val hintText = customField.label + if (customField.required) "*" else ""
        textInputLayout.setHint(hintText)
        titleView?.text = hintText
        setHelperText(helperText)
        // originalText is set before the editor text, so hasChanged is false right after binding.
        originalText = customValue?.formattedValue(customField.valueType)
        textInputEditText.contentDescription = customField.label.lowercase(Locale.getDefault())
        textInputEditText.setText(originalText)

        // Any other value type keeps the layout's default editor settings.
        when (customField.valueType) {
            ValueType.URL -> setupUrl()
            ValueType.LONG -> setupLongText()
            ValueType.SHORT -> setupShortText()
            ValueType.NUMBER -> setupNumber()
            ValueType.MULTIPLE -> setupMultiple(customField)
            ValueType.DATE -> setupDate()
            else -> {}
        }
    }

    @SuppressLint("InflateParams")
    fun inflateViews() {
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        // usePlainColours, customField and customValue must be set before this call. They choose
        // the layout and the tint, and they are bound before the view is added.
        val layoutId = if (usePlainColours) {
            R.layout.view_user_field_plain
        } else {
            R.layout.view_user_field
        }

        val inflatedView = View.inflate(context, layoutId, null)
        // Kept nullable because the lookup may find no view; the padding below is applied only
        // when it does.
        counterView = inflatedView.findViewById(com.google.android.material.R.id.m0)
        textInputLayout = inflatedView.findViewById(R.id.text_input_layout)
        textInputEditText = inflatedView.findViewById(R.id.text_input_edit_text)
        focusableEditText = inflatedView.findViewById(R.id.focusable_edit_text)
        titleView = inflatedView.findViewById(R.id.field_title)
        helperTextView = inflatedView.findViewById(R.id.field_helper_text)

        // Only the top padding changes, to 7 pixels; the other sides keep their values.
        counterView?.let { it.setPadding(it.paddingLeft, 7, it.paddingRight, it.paddingBottom) }

        if (usePlainColours) {
            textInputEditText.setBackgroundTintList(detail)
        }

        params.addRule(CENTER_HORIZONTAL)
        inflatedView.layoutParams = params

        bindCustomField()

        addView(inflatedView)
    }

    // Reformats the shown text of a date field from the calendar
    fun fillDefaultDate() {
        val customField = customField
        val isDateField = customField?.valueType == ValueType.DATE
        // True when the editor already shows text, so an empty date field stays empty.
        val isPlaceholderVisible = textInputEditText.text?.length ?: 0 > 0
        if (!isDateField || !isPlaceholderVisible) return

        textInputEditText.setText(
            DateFormat.getDateInstance(DateFormat.SHORT)
                .format(myCalendar.time)
        )
    }

    /**
     * Date of a DATE field. The picker writes it, and fillDefaultDate and writeTo read it instead
     * of parsing the shown text.
     */
    var myCalendar: Calendar = Calendar.getInstance()

    /**
     * Built on first use and then reused for every later showDatePicker call.
     */
    private val datePickerDialog by lazy {
        createDatePickerDialog(this)
    }

    fun showDatePicker() {
        ViewExt.hideKeyboard(this)

        // The stored value overrides the calendar each time, so the picker opens on the saved date
        // when there is one.
        customValue?.date?.let { shownDate ->
            myCalendar.time = shownDate
        }

        datePickerDialog.show(
            { builder ->
                val utc = Calendar.getInstance().apply {
                    // Copies the current calendar and clears the time of day, so the preselected
                    // value is the start of that day.
                    timeInMillis = myCalendar.timeInMillis
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                    timeZone = TimeZone.getTimeZone("UTC")
                }
                builder.setSelection(utc.timeInMillis)

                // An empty builder leaves the picker with default constraints.
                val constraints = CalendarConstraints.Builder().build()
                builder.setCalendarConstraints(constraints)
            },
            { selectedDate ->
                val date: LocalDate = selectedDate
                // Only day, month and year change; myCalendar keeps its time of day.
                myCalendar.set(Calendar.DAY_OF_MONTH, date.dayOfMonth)
                // LocalDate months run 1–12 and Calendar months 0–11, so March (3) becomes 2.
                myCalendar.set(Calendar.MONTH, date.monthValue - 1)
                myCalendar.set(Calendar.YEAR, date.year)
                // Updates the stored value as well as the text, so both stay in step with
                // myCalendar.
                customValue?.date = myCalendar.time
                textInputEditText.setText(
                    DateFormat.getDateInstance(DateFormat.SHORT)
                        .format(myCalendar.time)
                )
            }
        )
    }

    fun setupDate() {
        // The order of taps matters here. The first tap moves focus to the hidden editor, and its
        // focus listener opens the picker. A later tap, when focus has not changed, opens the
        // picker directly from the click handler.
        textInputLayout.isCounterEnabled = false

        focusableEditText.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            isEnabled = true
            onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    showDatePicker()
                }
            }
        }

        textInputEditText.apply {
            isFocusable = false
            setLines(1)
            setOnClickListener {
                if (!focusableEditText.hasFocus()) {
                    focusableEditText.requestFocus()
                } else {
                    showDatePicker()
                }
            }
        }

        // Seeds myCalendar at setup so fillDefaultDate and writeTo see the saved date before any
        // pick.
        customValue?.date?.let { shownDate ->
            myCalendar.time = shownDate
        }
    }

    fun setupLongText() {
        // The limit is set but the counter stays off.
        textInputLayout.counterMaxLength = 1000
        textInputLayout.isCounterEnabled = false
        textInputEditText.apply {
            // Multi-line text that capitalises sentences.
            isSingleLine = false
            inputType = (
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                    or InputType.TYPE_CLASS_TEXT
                )
        }
    }

    /**
     * Uses the same two-editor focus routing as setupDate, but opens the choice dialog.
     */
    private fun setupMultiple(customField: CustomUserField) {
        focusableEditText.apply {
            isEnabled = true
            isFocusable = true
            isFocusableInTouchMode = true
            onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    showChoiceDialog(this@UserFieldView.context, customValue, customField)
                }
            }
        }
        textInputLayout.isCounterEnabled = false
        textInputEditText.apply {
            isFocusable = false
            setOnClickListener {
                if (!focusableEditText.hasFocus()) {
                    focusableEditText.requestFocus()
                } else {
                    showChoiceDialog(this@UserFieldView.context, customValue, customField)
                }
            }
            setLines(1)
        }
    }

    fun setupNumber() {
        textInputLayout.isCounterEnabled = false
        textInputLayout.counterMaxLength = 15
        textInputEditText.apply {
            // Digits only. writeTo parses this text with BigInteger, which throws on text that is
            // not a number.
            inputType = InputType.TYPE_CLASS_NUMBER
            setLines(1)
            maxLines = 1
        }
    }

    fun setupShortText() {
        textInputLayout.isCounterEnabled = false
        textInputLayout.counterMaxLength = 60
        textInputEditText.inputType = (
            InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                or InputType.TYPE_CLASS_TEXT
            )
        // Starts as one line and can grow to three.
        textInputEditText.setLines(1)
        textInputEditText.maxLines = 3
    }

    fun setupUrl() {
        textInputLayout.isCounterEnabled = false
        textInputLayout.counterMaxLength = 1000
        textInputEditText.inputType = InputType.TYPE_CLASS_TEXT
        textInputEditText.maxLines = 1
        textInputEditText.setLines(1)
    }

    fun showChoiceDialog(context: Context, customValue: CustomValue?, customField: CustomUserField) {
        ViewExt.hideKeyboard(this)

        // Choice values become the dialog items; a field without choices gives an empty list.
        val items = (customField.choices?.let { it } ?: listOf())
            .map { it.value }
            .toTypedArray()

        val builder = AlertDialog.Builder(context)
        builder.setTitle(customField.label)

        // The stored choice comes first, then the last pick in this view. A value not in the list
        // checks the first item: for items A, B, C and value D the index is 0.
        val value = customValue?.selectedChoice ?: selectedValue
        var selectedItem = items.indexOf(value)
        if (selectedItem < 0) {
            selectedItem = 0
        }

        // A pick updates the stored choice, the shown text and selectedValue, then closes the
        // dialog.
        builder.setSingleChoiceItems(items, selectedItem) { dialog, which ->
            selectedItem = which
            this.selectedValue = items[which]
            customValue?.selectChoice(this.selectedValue!!)
            this.textInputEditText.setText(this.selectedValue)
            dialog.dismiss()
        }

        val alert: AlertDialog = builder.create()
        // Only optional fields get Clear. It only empties the text, which writeTo then sends as
        // null.
        if (!customField.required) {
            alert.setButton(AlertDialog.BUTTON_NEUTRAL, "Clear") { _, _ ->
                textInputEditText.setText("")
            }
        }

        alert.show()
    }

    fun setEditable(editable: Boolean) {
        // The hidden editor is disabled too, so it can no longer open the picker or dialog.
        textInputLayout.isEnabled = editable
        textInputEditText.isEnabled = editable
        focusableEditText.isEnabled = editable
    }

    fun setErrorText(text: String) {
        val errorColor = textInputLayout.context.getColor(R.color.field_error)
        // Plain mode turns off the layout's error and shows the text in its own helper view, in
        // the error colour. It also tints the underline; blank text hides the view.
        if (usePlainColours) {
            textInputLayout.isErrorEnabled = false
            helperTextView?.setTextColor(errorColor)
            helperTextView?.text = text
            helperTextView?.visibility = when (text.trim().isNotEmpty()) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            textInputEditText.backgroundTintList = ColorStateList.valueOf(errorColor)
        } else {
            textInputLayout.error = text
        }
    }

    fun setFocusChangedListener(listener: OnFocusChangeListener) {
        // Replaces any listener on the visible editor. For date and choice fields that editor is
        // not focusable.
        textInputEditText.onFocusChangeListener = listener
    }

    fun setHelperText(text: String) {
        // Mirrors setErrorText in plain mode but uses the theme text colour, and it resets the
        // underline to the normal tint.
        if (usePlainColours) {
            helperTextView?.setTextColor(colorFamily.textColor)
            helperTextView?.text = text
            helperTextView?.visibility = when (text.trim().isNotEmpty()) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            textInputLayout.isHelperTextEnabled = false
            textInputEditText.backgroundTintList = detail
        } else {
            textInputLayout.helperText = text
        }
    }

    fun setTextWatcher(textWatcher: TextWatcher) {
        // Watchers add up; each call attaches one more.
        textInputEditText.addTextChangedListener(textWatcher)
    }

    fun writeTo(json: JsonObject) {
        // The key is the field id as a string. Blank text becomes JSON null whatever the field
        // type.
        val field = customField ?: return

        val name = field.id
        val value = textInputEditText.text.toString()
        when {
            value.isBlank() -> json.add(name.toString(), null)
            // Sent as a JSON number, so leading zeros are dropped: "0042" becomes 42.
            field.valueType == ValueType.NUMBER -> json.addProperty(name.toString(), BigInteger(textInputEditText.text.toString()))
            field.valueType == ValueType.DATE -> {
                val formatter = SimpleDateFormat(
                    "yyyy-MM-dd", // Uses ISO 8601 standard
                    Locale.US
                )
                // The date comes from myCalendar, not the shown short-format text. It is written
                // as a four-digit year, month and day with hyphens, using US locale digits.
                val date: String = formatter.format(myCalendar.time)
                json.addProperty(name.toString(), date)
            }
            else -> json.addProperty(name.toString(), textInputEditText.text.toString())
        }
    }

    companion object
}
