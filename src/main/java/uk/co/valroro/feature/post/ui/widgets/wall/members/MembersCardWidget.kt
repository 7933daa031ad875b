/*
 * Shows a card of members that follows a view model's live member group. bind first detaches from
 * any earlier view model, then observes the new one's data for the given owner's lifecycle. Each
 * emitted group resets the title, click handlers and member cells. Taps are passed out either as a
 * member id or as open-members data built from the group.
 */
package uk.co.valroro.feature.post.ui.widgets.wall.members

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import uk.co.valroro.feature.member.ui.groupInfo.MemberGroup
import uk.co.valroro.feature.member.ui.groupInfo.OpenMembersData
import uk.co.valroro.feature.post.databinding.WallWidgetMembersCardBinding
import uk.co.valroro.feature.post.ui.common.Widget

class MembersCardWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), Widget<MembersCardWidgetVM> {

    override var vm: MembersCardWidgetVM? = null

    var onMemberClicked: ((String) -> Unit)? = null
    var onSeeMoreMembersClicked: ((OpenMembersData) -> Unit)? = null

    /**
     * Runs on each emitted group and reassigns the click handlers every time, so they always
     * forward to whatever callbacks are set on this widget when the tap happens.
     */
    private val membersObserver = Observer<MemberGroup> {
        binding.membersGroup.title = it.title

        binding.membersGroup.onMemberClicked = { cell ->
            onMemberClicked?.invoke(cell.id)
        }

        binding.membersGroup.onSeeAllClicked = {
            onSeeMoreMembersClicked?.invoke(it.toOpenMembersData())
        }

        binding.membersGroup.setMembers(it.cells, it.totalCount)
    }

    /**
     * Declared after the observer, but the observer only runs after bind, by which time binding is
     * set. The top and bottom margins are 16dp converted to pixels; at density 2.0 that is 32px
     * each.
     */
    private val binding = WallWidgetMembersCardBinding.inflate(LayoutInflater.from(context), this).apply {
        val density = Density(context)
        root.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply {
                with(density) {
                    setMargins(0, 16.dp.roundToPx(), 0, 16.dp.roundToPx())
                }
            }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun bind(owner: LifecycleOwner, vm: MembersCardWidgetVM) {
        unsubscribe()
        this.vm = vm
        this.vm?.membersLiveData?.observe(owner, membersObserver)
    }

    override fun unsubscribe() {
        // Removing the observer before clearing vm stops an old view model's data from updating
        // this card after it is rebound.
        vm?.membersLiveData?.removeObserver(membersObserver)
        vm = null
    }
}
