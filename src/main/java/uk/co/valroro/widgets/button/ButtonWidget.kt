/*
 * Shows a button's name as text and passes taps to a view model. The constructor inflates the
 * layout and wires the text view's click listener. bind() drops any earlier subscription, stores
 * the view model, then observes its data LiveData with a single reused observer whose values set
 * the text. unsubscribe() removes that observer and clears vm, and after that taps do nothing.
 */
package uk.co.valroro.widgets.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import uk.co.valroro.disciple.R
import uk.co.valroro.kernel.Widget

class ButtonWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Widget<ButtonWidgetVM> {
    override var vm: ButtonWidgetVM? = null

    private val textView: TextView

    private val observer = Observer<ButtonData> {
        onButtonChanged(this, it)
    }

    init {
        LayoutInflater.from(context)
            .inflate(
                R.layout.p0,
                this,
                true
            )

        textView = findViewById(R.id.Q4)

        textView.setOnClickListener {
            onButtonClick(this, it)
        }
    }

    /**
     * A null value is skipped, so the text already shown stays.
     */
    private fun setButton(data: ButtonData?) {
        data?.let { textView.text = data.name }
    }

    override fun bind(owner: LifecycleOwner, vm: ButtonWidgetVM) {
        unsubscribe()

        this.vm = vm
        vm.data.observe(owner, observer)
    }

    override fun unsubscribe() {
        this.vm?.data?.removeObserver(observer)
        this.vm = null
    }

    companion object {
        private fun onButtonChanged(view: ButtonWidget, data: ButtonData) {
            view.setButton(data)
        }

        private fun onButtonClick(view: ButtonWidget, clicked: View) {
            view.vm?.click()
        }
    }
}
