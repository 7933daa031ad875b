/*
 * Edits one numeric range as two text inputs, from and to, each writing straight into its own
 * FieldSource. Every text change stores that input's text, or null when it is blank, into its
 * field and then calls onValueChanged; clear empties both fields and both inputs.
 */
package uk.co.valroro.feature.member.ui.filter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import uk.co.valroro.feature.account.domain.FieldSource
import uk.co.valroro.feature.member.R

class ViewRangeFilter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ClearFilterInterface {

    private var fromField: FieldSource? = null
    private var toField: FieldSource? = null

    private var fromInput: EditText? = null
    private var toInput: EditText? = null

    var onValueChanged: () -> Unit = {}

    fun bind(fieldFrom: FieldSource, fieldTo: FieldSource, onValueChanged: () -> Unit) {
        this.fromField = fieldFrom
        this.toField = fieldTo
        this.onValueChanged = onValueChanged

        LayoutInflater.from(context).inflate(R.layout.view_range_filter, this, true)

        fromInput = findViewById(R.id.range_from)
        toInput = findViewById(R.id.range_to)

        // The initial text is set before the watchers are added, so filling in existing values
        // neither writes them back nor fires onValueChanged.
        fromInput?.setText(fieldFrom.value?.toString())
        toInput?.setText(fieldTo.value?.toString())
        fromInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Blank input such as "  " becomes null; any other text is stored as an untrimmed
                // String, with no numeric check.
                fieldFrom.value = s?.takeIf { it.isNotBlank() }?.toString()
                onValueChanged()
            }
        })
        toInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                fieldTo.value = s?.takeIf { it.isNotBlank() }?.toString()
                onValueChanged()
            }
        })

    }

    override fun clear() {
        fromField?.value = null
        toField?.value = null
        // setText fires the watchers added in bind, which store null again and call onValueChanged
        // once for each input.
        fromInput?.setText(null)
        toInput?.setText(null)
    }
}
