/*
 * Wraps the count as LiveData that already holds the constructor value, so an observer added by
 * bind gets it at once.
 */
package uk.co.valroro.feature.post.ui.widgets.wall.group.request

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

class GroupRequestMembershipWallWidgetVM(
    override val id: String = "WALL_REQUEST_MEMBERSHIP",
    count: Int
) : WithEntityId {
    val data = MutableLiveData<Int>().apply { value = count }
}
