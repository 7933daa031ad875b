/*
 * Renders a PollWidgetVM's PollWidgetUiData as a vertical list of answer rows, a status line and a
 * toggle button. bind observes uiData, and each emission rebuilds every row from the item view
 * models' current itemData. A row therefore changes only when a new PollWidgetUiData arrives. A
 * tap on a row goes to that item's click, and a tap on the toggle goes to the view model's
 * onButtonClick.
 */
package uk.co.valroro.widgets.poll

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.math.roundToInt
import uk.co.valroro.feature.post.ui.widgets.poll.PollWidgetStatus
import uk.co.valroro.kernel.Widget
import uk.co.valroro.lib.resources.R

/**
 * Shows a PollWidgetVM: one row per answer, with its share of the votes once results are shown, a
 * status line for closed or hidden results, and the button that switches between voting and
 * results.
 */
class PollWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Widget<PollWidgetVM> {

    override var vm: PollWidgetVM? = null

    private val itemsLayout = LinearLayout(context).apply { orientation = VERTICAL }
    private val statusText = TextView(context)
    private val toggleButton = TextView(context)

    private val uiObserver = Observer<PollWidgetUiData> { setUiData(it) }

    init {
        orientation = VERTICAL
        addView(itemsLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(statusText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(toggleButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        toggleButton.setOnClickListener { vm?.onButtonClick() }
    }

    private fun setUiData(data: PollWidgetUiData?) {
        data ?: return
        // Percentages show in every status except the selection and hidden-results ones. For
        // example, SHOW_POLL_CLOSED with a percentage of 0.426 shows the answer followed by 43%.
        val showResults = data.status != PollWidgetStatus.SHOW_SELECTION &&
            data.status != PollWidgetStatus.SHOW_POLL_HIDDEN_STATUS
        itemsLayout.removeAllViews()
        // Rows follow the iteration order of the items map, and items whose itemData has no value
        // yet get no row.
        data.items.values.forEach { itemVM ->
            val item = itemVM.itemData.value ?: return@forEach
            val row = TextView(context).apply {
                // 8 density-independent pixels in pixels: at density 2.625 this is 21.0, which
                // rounds to 21.
                val padding = (resources.displayMetrics.density * 8).roundToInt()
                setPadding(padding, padding, padding, padding)
                text = if (showResults) {
                    "${item.question.question}  ${(item.percentage * 100).roundToInt()}%"
                } else {
                    item.question.question
                }
                // Selected marks the answer already voted for; enabled follows the item's
                // ItemData, which setEnabled keeps current.
                isSelected = item.question.voted
                isEnabled = item.enabled
                setOnClickListener { itemVM.click() }
            }
            itemsLayout.addView(row)
        }
        // Made visible again on every update because the else branch hides it, and a later status
        // may need it shown.
        statusText.visibility = View.VISIBLE
        statusText.text = when (data.status) {
            PollWidgetStatus.SHOW_POLL_CLOSED -> context.getString(R.string.poll_closed)
            PollWidgetStatus.SHOW_POLL_HIDDEN_STATUS ->
                context.getString(R.string.poll_results_hidden_until, data.endsAtText ?: "")
            else -> {
                statusText.visibility = View.GONE
                ""
            }
        }
        // In either result status the button offers the way back to voting; in every other status
        // it offers the results.
        toggleButton.text = context.getString(
            if (data.status == PollWidgetStatus.SHOW_RESULT || data.status == PollWidgetStatus.SHOW_RESULT_WITH_RETURN)
                R.string.poll_back_to_voting
            else
                R.string.poll_view_results
        )
    }

    override fun bind(owner: LifecycleOwner, vm: PollWidgetVM) {
        unsubscribe()
        this.vm = vm
        vm.uiData.observe(owner, uiObserver)
    }

    override fun unsubscribe() {
        vm?.uiData?.removeObserver(uiObserver)
        vm = null
    }
}
