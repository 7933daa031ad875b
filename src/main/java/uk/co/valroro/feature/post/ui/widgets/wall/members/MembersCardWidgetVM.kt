/*
 * Identifies a members card by a constructor id with a fixed default, and holds the member group
 * that a bound card observes.
 */
package uk.co.valroro.feature.post.ui.widgets.wall.members

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.member.ui.groupInfo.MemberGroup

class MembersCardWidgetVM @JvmOverloads constructor(
    private val entityId: String = "WALL_EMAIL_DIGEST"
) : WithEntityId {

    override val id: String
        get() = entityId

    /**
     * Starts empty, so a bound card stays blank until a group is set or posted.
     */
    val membersLiveData: MutableLiveData<MemberGroup> = MutableLiveData()
}
