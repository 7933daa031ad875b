/*
 * Shows a wall card with the count of pending group membership requests and hides its container
 * when there are none. bind drops any earlier model and observes the new model's count LiveData
 * with one reusable observer. Each count updates visibility and text, and taps on the action view
 * go to the bound model. unsubscribe removes the observer and clears the model.
 */
package uk.co.valroro.widgets.wall.group.request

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

class GroupRequestMembershipWallWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    Widget<GroupRequestMembershipWallWidgetVM> {

    override var vm: GroupRequestMembershipWallWidgetVM? = null

    // Single instance so the same observer can be removed again in unsubscribe()
    private val countObserver = Observer<Int> { onCountChanged(it) }

    private val membershipContainer: View
    private val actionView: View
    private val countText: TextView

    init {
        // The layout is attached with attachToRoot set to true, so the findViewById calls below
        // search the inflated children. An id missing from the layout fails at construction,
        // because the fields are non-null.
        LayoutInflater.from(context).inflate(R.layout.widget_group_request_membership_wall, this, true)
        membershipContainer = findViewById(R.id.group_request_membership_container)
        actionView = findViewById(R.id.group_request_membership_action)
        countText = findViewById(R.id.group_request_membership_count)
        actionView.setOnClickListener(::onActionClick)
    }

    private fun setContent(count: Int) {
        // A count of 3 shows the container, while 0 or a negative count hides it.
        membershipContainer.visibility = if (count > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The text is formatted even while the container is hidden.
        countText.text = context.getString(uk.co.valroro.lib.resources.R.string.wgt_item_group_request_membership_title_count, count)
    }

    private fun onActionClick(view: View) {
        vm?.notifyClicked()
    }

    override fun bind(owner: LifecycleOwner, vm: GroupRequestMembershipWallWidgetVM) {
        // Calling unsubscribe first stops a rebound widget from also reacting to the previous
        // model's count.
        unsubscribe()
        this.vm = vm
        vm.countLiveData.observe(owner, countObserver)
    }

    override fun unsubscribe() {
        vm?.countLiveData?.removeObserver(countObserver)
        vm = null
    }

    private fun onCountChanged(count: Int) {
        setContent(count)
    }
}
