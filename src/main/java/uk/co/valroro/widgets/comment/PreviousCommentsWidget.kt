/*
 * Connects a PreviousCommentsWidgetVM to the load-more row. The loading state toggles between the
 * label and a spinner, and the count of earlier comments is written into the label. A tap calls
 * requestPrevious, which ignores repeats while loading. Calling bind again first unhooks the old
 * VM.
 */
package uk.co.valroro.widgets.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.disciple.databinding.LoadMoreCommentsBinding
import uk.co.valroro.kernel.Widget
import uk.co.valroro.kernel.nonNullObserverOf
import uk.co.valroro.lib.resources.R
import uk.co.valroro.view.setVisible

/**
 * Shows the "view previous comments" row: its count, or a loader while the page loads. A tap anywhere on the row asks for
 * the page.
 */
class PreviousCommentsWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Widget<PreviousCommentsWidgetVM> {

    /**
     * Created lazily on first use, attaching the row's views to this frame when it is first
     * touched.
     */
    private val binding: LoadMoreCommentsBinding by lazy(LazyThreadSafetyMode.NONE) {
        LoadMoreCommentsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override var vm: PreviousCommentsWidgetVM? = null

    /**
     * Kept so unsubscribe can detach exactly what bind attached.
     */
    private val countObserver = nonNullObserverOf(::setCount)
    private val loaderObserver = nonNullObserverOf(::loaderVisibility)

    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        setOnClickListener { vm?.requestPrevious() }
    }

    private fun setCount(count: Int) {
        // With count 12 the label reads the view-previous string filled with "12".
        binding.viewPreviousCommentsButton.text = context.getString(R.string.view_previous_comments, count.toString())
    }

    fun loaderVisibility(isLoading: Boolean) {
        // The label hides while loading and the progress shows, and the reverse happens once
        // loading ends.
        binding.viewPreviousCommentsButton.setVisible(!isLoading)
        binding.viewPreviousCommentsButtonProgress.setVisible(isLoading)
    }

    override fun bind(owner: LifecycleOwner, vm: PreviousCommentsWidgetVM) {
        unsubscribe()
        this.vm = vm
        vm.getLoadingData().observe(owner, loaderObserver)
        vm.getCountData().observe(owner, countObserver)
    }

    override fun unsubscribe() {
        vm?.getLoadingData()?.removeObserver(loaderObserver)
        vm?.getCountData()?.removeObserver(countObserver)
        vm = null
    }
}
