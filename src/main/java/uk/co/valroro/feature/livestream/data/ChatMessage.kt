/*
 * Chat entry whose id concatenates user, message and timeToken, e.g. "u", "hi", 42 gives "uhi42".
 */
package uk.co.valroro.feature.livestream.data

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

data class ChatMessage(
        val user: String,
        val message: String,
        val timeToken: Long
) : WithEntityId {

    override val id: String = user + message + timeToken
}
