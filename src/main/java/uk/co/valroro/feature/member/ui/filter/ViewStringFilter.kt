/*
 * Binds one free-text or numeric filter field to an EditText that is inflated into this layout,
 * and writes every edit straight back into the shared FieldSource. Call setup before anything
 * else, because until then field and editText are null and clear does nothing. After each change
 * the field holds the typed string, or null when the text is blank, and then onValueChanged runs.
 * Even in numeric mode the value is stored as a String.
 */
package uk.co.valroro.feature.member.ui.filter

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import uk.co.valroro.feature.account.domain.FieldSource
import uk.co.valroro.feature.member.R

/**
 * Filter related view
 */
class ViewStringFilter @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, set, defStyleAttr), ClearFilterInterface {

    var field: FieldSource? = null
    var numeric: Boolean = false
    var onValueChanged: () -> Unit = { /*empty */ }
    private var editText: EditText? = null

    fun setup(field: FieldSource, numeric: Boolean, onValueChanged: () -> Unit) {
        this.field = field
        this.numeric = numeric
        this.onValueChanged = onValueChanged
        LayoutInflater.from(context).inflate(R.layout.view_string_filter, this, true)

        // The text is set before the watcher is attached, so showing the field's existing value
        // does not fire onValueChanged.
        editText = findViewById(R.id.C)
        editText?.setText(field.value?.toString())
        editText?.inputType = if (numeric) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT
        editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Whitespace-only input counts as no filter, so "  " stores null, while " 12"
                    // is stored unchanged with its space.
                    if (s.isNotBlank()) {
                        field.value = s.toString()
                    } else {
                        field.value = null
                    }
                } else {
                    field.value = null
                }
                onValueChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
    }

    /**
     * The text is cleared with setText(null), which also runs the watcher, so after clear the
     * watcher sets the field to null again and calls onValueChanged.
     */
    override fun clear() {
        field?.let {
            it.value = null
        }
        editText?.setText(null)
    }

}
