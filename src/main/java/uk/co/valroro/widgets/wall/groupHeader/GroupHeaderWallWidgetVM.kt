/*
 * Keeps one nullable group in LiveData for the header widget to observe, starting from the
 * constructor's group.
 */
package uk.co.valroro.widgets.wall.groupHeader

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.group.domain.Group

class GroupHeaderWallWidgetVM(
    private val entityId: String = "WALL_GROUP_HEADER",
    private val controller: GroupHeaderWallWidgetController? = null,
    group: Group?
) : WithEntityId {
    val liveData = MutableLiveData<Group?>().apply {
        value = group
    }

    /**
     * The id comes from entityId, which defaults to a fixed string.
     */
    override val id: String
        get() = entityId
}
