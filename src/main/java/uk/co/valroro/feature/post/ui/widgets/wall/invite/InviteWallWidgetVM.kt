/*
 * Gives the invite widget an id, which is the constructor's entity id and defaults to a fixed
 * string.
 */
package uk.co.valroro.feature.post.ui.widgets.wall.invite

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

class InviteWallWidgetVM @JvmOverloads constructor(
    private val entityId:String = "WALL_INVITE"
) : WithEntityId {

    override val id:String
        get() = entityId
}
