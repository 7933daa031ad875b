/*
 * Builds the group header wall item for a given group and gives it to headerItems. The header's
 * controller is an empty GroupHeaderWallWidgetController implementation that overrides nothing.
 */
package uk.co.valroro.domain.wall

import androidx.lifecycle.MutableLiveData

import uk.co.valroro.domain.wall.adapter.WallItem
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.widgets.wall.groupHeader.GroupHeaderWallWidgetController
import uk.co.valroro.widgets.wall.groupHeader.GroupHeaderWallWidgetVM

class GroupHeaderSubVM {

    val headerItems = MutableLiveData<WallItem>()

    private val groupHeaderController = object : GroupHeaderWallWidgetController {}

    fun showGroupHeader(group: Group) {
        headerItems.n(WallItem.GroupHeader(GroupHeaderWallWidgetVM(controller = groupHeaderController, group = group)))
    }

}
