package uk.co.valroro.widgets.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.kernel.Widget
import uk.co.valroro.kernel.nonNullObserverOf
import uk.co.valroro.lib.resources.R
import uk.co.valroro.view.setVisible

/**
 * Row that loads the comments before the first one shown. The whole row is clickable, and the progress bar replaces the text while
 * a page loads.
 */
class PreviousCommentsWidget(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Widget<PreviousCommentsWidgetVM> {

    private val text: TextView
    private val progress: ProgressBar

    override var vm: PreviousCommentsWidgetVM? = null

    init {
        LayoutInflater.from(context).inflate(uk.co.valroro.disciple.R.layout.load_more_comments, this, true)
        text = findViewById(uk.co.valroro.disciple.R.id.loading_text)
        progress = findViewById(uk.co.valroro.disciple.R.id.load_more_progress)
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        setOnClickListener(this::onViewClick)
    }

    private fun onViewClick(v: View?) {
        vm?.requestPrevious()
    }

    private fun setCount(count: Int) {
        text.text = context.getString(R.string.view_previous_comments, count.toString())
    }

    private val countObserver = nonNullObserverOf(::setCount)
    private val loaderObserver = nonNullObserverOf(::loaderVisibility)

    fun loaderVisibility(isLoading: Boolean) {
        text.setVisible(!isLoading)
        progress.setVisible(isLoading)
    }

    override fun bind(owner: LifecycleOwner, viewModel: PreviousCommentsWidgetVM) {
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
