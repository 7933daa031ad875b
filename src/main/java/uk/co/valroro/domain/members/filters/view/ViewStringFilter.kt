/*
 * Turns a text box into a filter value. bind inflates the layout into this view, fills the box
 * from the field's current value, then writes every edit back into that field and calls the change
 * callback after each one. Blank text is stored as null. clear resets both the field and the box,
 * so bind must have run for it to reach the box.
 */
package uk.co.valroro.domain.members.filters.view

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.account.domain.FieldSource

class ViewStringFilter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), ClearFilterInterface {

    private var textInput: EditText? = null
    var field: FieldSource? = null
    var numeric: Boolean = false
    var onValueChanged: () -> Unit = {}

    fun bind(field: FieldSource, numeric: Boolean, onValueChanged: () -> Unit = {}) {
        this.field = field
        this.numeric = numeric
        this.onValueChanged = onValueChanged

        LayoutInflater.from(context).inflate(R.layout.P, this, true)
        textInput = findViewById(R.id.P1)
        textInput?.run {
            // The text is filled in before the watcher is added below, so restoring the saved
            // value does not call onValueChanged.
            setText(field.value?.toString())
        }

        // Only the keyboard changes: even in numeric mode the field receives the text as a string.
        textInput?.inputType = if (numeric) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT

        textInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                // Whitespace-only text such as "  " counts as blank, so the field is set to null
                // instead of storing spaces.
                if (text.isNullOrBlank()) {
                    field.value = null
                } else {
                    field.value = text.toString()
                }
                onValueChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    override fun clear() {
        field?.value = null
        // setText(null) also fires the watcher from bind, which sets the field to null again and
        // calls onValueChanged.
        textInput?.setText(null)
    }
}
