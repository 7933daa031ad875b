/*
 * Holds the membership request count as LiveData, set once at construction with a fixed default
 * id, and passes clicks with itself to an optional controller.
 */
package uk.co.valroro.widgets.wall.group.request

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

class GroupRequestMembershipWallWidgetVM(
    override val id: String = "WALL_REQUEST_MEMBERSHIP",
    val controller: GroupRequestMembershipController? = null,
    count: Int
) : WithEntityId {

    val countLiveData = MutableLiveData<Int>()

    init {
        // The value is assigned synchronously, so the model must be created on the main thread.
        countLiveData.value = count
    }

    fun notifyClicked() {
        controller?.onRequestMembership(this)
    }
}
