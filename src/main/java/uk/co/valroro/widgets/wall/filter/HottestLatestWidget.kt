/*
 * A FrameLayout widget with a filter toggle and a scheduled-posts control, both driven by a
 * HottestLatestWidgetVM. After bind, the VM's controls pair sets which controls are visible, and
 * its filter LiveData sets the toggle's text and tag. Clicks call back into the VM. While the
 * widget is attached, a lifecycle observer asks the VM to reload scheduled posts on each resume.
 */
package uk.co.valroro.widgets.wall.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlin.properties.Delegates
import uk.co.valroro.disciple.R
import uk.co.valroro.kernel.Widget

class HottestLatestWidget(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), Widget<HottestLatestWidgetVM> {

    /**
     * Set by bind and cleared by unsubscribe; every use goes through a safe call, so clicks and
     * resume events do nothing while it is null.
     */
    override var vm: HottestLatestWidgetVM? = null

    /**
     * Assigned in init; reading either view before assignment throws IllegalStateException.
     */
    private var hottestLatest: TextView by Delegates.notNull()
    private var schedulePosts: View by Delegates.notNull()

    private val filterObserver = Observer<HottestLatestFilter> {
        setState(it)
    }

    /**
     * The pair arrives as (showScheduledControls, showFilterControls), matching the order the VM
     * builds it in.
     */
    private val visibilityObserver = Observer<Pair<Boolean, Boolean>> {
        updateVisibility(it.first, it.second)
    }

    // Same instance is added on attach and removed on detach
    private val onResumeRefreshScheduleControl = OnResumeRefreshScheduleControl()

    init {
        LayoutInflater.from(context).inflate(R.layout.w0, this, true)
        hottestLatest = findViewById(R.id.S2)
        // The starting tag matches the VM's starting filter, so a click before any LiveData
        // emission still switches to LATEST.
        hottestLatest.tag = HottestLatestFilter.HOTTEST
        hottestLatest.setOnClickListener(this::onFilterClick)
        schedulePosts = findViewById(R.id.G5)
        schedulePosts.setOnClickListener {
            vm?.openScheduledPosts()
        }
    }

    override fun bind(owner: LifecycleOwner, vm: HottestLatestWidgetVM) {
        // Removes the observers from any previously bound VM first, so rebinding does not leave
        // old observers attached.
        unsubscribe()
        this.vm = vm
        vm.controls.observe(owner, visibilityObserver)
        vm.filterLiveData.observe(owner, filterObserver)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If no lifecycle owner is found in the view tree, scheduled posts are never reloaded on
        // resume.
        findViewTreeLifecycleOwner()?.lifecycle
            ?.addObserver(onResumeRefreshScheduleControl)

    }

    override fun onDetachedFromWindow() {
        findViewTreeLifecycleOwner()?.lifecycle
            ?.removeObserver(onResumeRefreshScheduleControl)
        super.onDetachedFromWindow()
    }

    fun onFilterClick(view: View) {
        // Toggles the filter: a tag of HOTTEST requests LATEST, and any other tag requests
        // HOTTEST.
        if (view.tag == HottestLatestFilter.HOTTEST) vm?.showLatest() else vm?.showHottest()
    }

    fun updateVisibility(showScheduledControls: Boolean, showFilterControls: Boolean) {
        hottestLatest.visibility = if (showFilterControls) VISIBLE else GONE
        schedulePosts.visibility = if (showScheduledControls) VISIBLE else GONE
    }

    override fun unsubscribe() {
        vm?.controls?.removeObserver(visibilityObserver)
        vm?.filterLiveData?.removeObserver(filterObserver)
        vm = null
    }

    private fun setState(filter: HottestLatestFilter) {
        when (filter) {
            HottestLatestFilter.HOTTEST -> hottestLatest.text =
                context.getString(uk.co.valroro.lib.resources.R.string.R1)
            else -> hottestLatest.text = context.getString(uk.co.valroro.lib.resources.R.string.U1)
        }
        // The tag is updated on every emission so that onFilterClick always reads the filter
        // currently shown.
        hottestLatest.tag = filter
    }

    /**
     * Inner, so it reads the widget's current vm when the event arrives rather than the vm at
     * creation time.
     */
    inner class OnResumeRefreshScheduleControl : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // Adding this observer to a lifecycle that is already resumed also delivers ON_RESUME,
            // so attaching to a resumed screen triggers a load.
            if (event == Lifecycle.Event.ON_RESUME) vm?.loadScheduledPosts()
        }
    }
}
