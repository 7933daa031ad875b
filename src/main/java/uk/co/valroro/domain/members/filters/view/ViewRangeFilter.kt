/*
 * Edits a pair of FieldSource values, a from and a to value, through two text inputs. bind
 * inflates the layout and fills each input from its field's current value. It then attaches
 * watchers that write every edit back to the field and call onValueChanged. Because the text is
 * set before the watchers are added, filling the inputs does not trigger them. clear resets both
 * fields and both inputs for the parent's clear pass.
 */
package uk.co.valroro.domain.members.filters.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.account.domain.FieldSource

class ViewRangeFilter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), ClearFilterInterface {

    /**
     * Kept so clear can reset the fields; the watchers use the bind parameters directly.
     */
    private var fieldFrom: FieldSource? = null
    private var fieldTo: FieldSource? = null

    private var fromInput: EditText? = null
    private var toInput: EditText? = null

    /**
     * Called after every text change in either input; ViewFilter passes its updateFilter lambda
     * through bind.
     */
    var onValueChanged: () -> Unit = {}

    fun bind(fieldFrom: FieldSource, fieldTo: FieldSource, onValueChanged: () -> Unit) {
        this.fieldFrom = fieldFrom
        this.fieldTo = fieldTo
        this.onValueChanged = onValueChanged

        LayoutInflater.from(context).inflate(R.layout.O, this, true)

        this.fromInput = findViewById(R.id.l2)
        this.toInput = findViewById(R.id.r6)

        // A null value shows empty text; any other value shows its toString form.
        this.fromInput?.setText(fieldFrom.value()?.toString())
        this.toInput?.setText(fieldTo.value()?.toString())

        this.fromInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Empty or whitespace-only text sets the field to null. Any other text is stored
                // untrimmed, so " 5 " keeps its spaces.
                if (editable.isNullOrBlank()) {
                    fieldFrom.updateValue(null)
                } else {
                    fieldFrom.updateValue(editable.toString())
                }
                onValueChanged.invoke()
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        this.toInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Same rule as the from input: blank text stores null, other text is stored as
                // typed, and the callback follows.
                if (editable.isNullOrBlank()) {
                    fieldTo.updateValue(null)
                } else {
                    fieldTo.updateValue(editable.toString())
                }
                onValueChanged.invoke()
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Field values are set to null first. setText(null) then fires each bound watcher with empty
     * text, which stores null again and calls onValueChanged once per input. Before bind the
     * inputs are null, so nothing is notified.
     */
    override fun clear() {
        this.fieldFrom?.updateValue(null)
        this.fieldTo?.updateValue(null)
        this.fromInput?.setText(null)
        this.toInput?.setText(null)
    }

}
