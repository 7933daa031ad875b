/*
 * Shows a full-width "view previous comments" row that displays either a labelled button or a
 * progress indicator, and a tap anywhere on the frame asks the view model for the next page. bind
 * stores the view model and observes its loading and count LiveData against the owner's lifecycle.
 * unsubscribe removes those same observer instances and drops the view model, so a reused view
 * stops reacting to the old one.
 */
package uk.co.valroro.widgets.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.disciple.databinding.LoadMoreCommentsBinding
import uk.co.valroro.kernel.Widget
import uk.co.valroro.kernel.nonNullObserverOf
import uk.co.valroro.lib.resources.R
import uk.co.valroro.view.setVisible

class NextCommentsWidget(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Widget<NextCommentsWidgetVM> {

    /**
     * Inflated on first access, which the init block triggers, and attached to this frame.
     */
    private val binding: LoadMoreCommentsBinding by lazy(LazyThreadSafetyMode.NONE) {
        LoadMoreCommentsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override var vm: NextCommentsWidgetVM? = null

    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // Shows the label without a count until the count observer first fires.
        binding.viewPreviousCommentsButton.setText(context.getString(R.string.view_previous_comments))
        setOnClickListener(this::onViewClick)
    }

    private fun onViewClick(v: View?) {
        vm?.requestNext()
    }

    private fun setCount(count: Int) {
        binding.viewPreviousCommentsButton.setText(context.getString(R.string.view_previous_comments, count.toString()))
    }

    private val countObserver = nonNullObserverOf(::setCount)
    private val loaderObserver = nonNullObserverOf(::loaderVisibility)

    fun loaderVisibility(isLoading: Boolean) {
        binding.viewPreviousCommentsButton.setVisible(!isLoading)
        binding.viewPreviousCommentsButtonProgress.setVisible(isLoading)
    }

    override fun bind(owner: LifecycleOwner, viewModel: NextCommentsWidgetVM) {
        vm = viewModel
        vm?.getLoadingData()?.observe(owner, loaderObserver)
        vm?.getCountData()?.observe(owner, countObserver)
    }

    override fun unsubscribe() {
        vm?.getLoadingData()?.removeObserver(loaderObserver)
        vm?.getCountData()?.removeObserver(countObserver)
        vm = null
    }
}
