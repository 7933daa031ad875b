/*
 * Gives the email digest widget an entity id, a fixed default string.
 */
package uk.co.valroro.feature.post.ui.widgets.wall.email

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

class EmailDigestWallWidgetVM(override val id: String = "WALL_EMAIIL_DIGEST") : WithEntityId
