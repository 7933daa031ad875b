/*
 * Holds one group entry as LiveData for HorizontalGroupWidget and passes click events, with
 * itself, to an optional controller.
 */
package uk.co.valroro.widgets.wall.group.item

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.group.domain.GroupListEntry

class HorizontalGroupWidgetVM(
    override val id: String,
    var entry: GroupListEntry?,
    var controller: HorizontalGroupController?
) : WithEntityId {

    val entryLiveData = MutableLiveData<GroupListEntry>()

    init {
        // A null entry leaves the LiveData unset, so observers get no value until one is assigned.
        entry?.let { entry -> entryLiveData.value = entry }
    }

    fun notifyClicked() {
        controller?.onGroupClicked(this)
    }
}
