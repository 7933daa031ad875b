/*
 * Shows a count from its view model in a label and a badge, and forwards taps on the request view
 * to onRequestMembership. bind observes the view model's count LiveData for the given lifecycle
 * owner, and every emitted count runs setContent. unsubscribe stops those updates and drops the
 * view model.
 */
package uk.co.valroro.feature.post.ui.widgets.wall.group.request

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.ui.common.Widget

class GroupRequestMembershipWallWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Widget<GroupRequestMembershipWallWidgetVM> {

    override var vm: GroupRequestMembershipWallWidgetVM? = null

    var onRequestMembership: (() -> Unit)? = null

    private val badgeContainer: View
    private val requestView: View
    private val requestLabel: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.Q, this, true)
        badgeContainer = findViewById(R.id.k3)
        requestView = findViewById(R.id.L)
        requestLabel = findViewById(R.id.l3)
        requestView.setOnClickListener { onRequestMembership?.invoke() }
    }

    private val countObserver = Observer<Int> { count ->
        setContent(count)
    }

    override fun bind(owner: LifecycleOwner, vm: GroupRequestMembershipWallWidgetVM) {
        // Detaches from any earlier view model first, so rebinding never leaves countObserver
        // attached to the old LiveData.
        unsubscribe()
        this.vm = vm
        this.vm?.data?.observe(owner, countObserver)
    }

    override fun unsubscribe() {
        this.vm?.data?.removeObserver(countObserver)
        vm = null
    }

    private fun setContent(data: Int) {
        // For example, a count of 3 shows the badge and a count of 0 hides it, but the label text
        // is set either way.
        badgeContainer.visibility = if (data > 0) View.VISIBLE else View.GONE
        requestLabel.text = context.getString(uk.co.valroro.lib.resources.R.string.c6, data)
    }
}
