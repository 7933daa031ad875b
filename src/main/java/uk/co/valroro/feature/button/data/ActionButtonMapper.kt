/*
 * Turns an ActionButtonDto into the domain ActionButton. It drops any button that has no id, and
 * it treats a missing secret flag as false.
 */
package uk.co.valroro.feature.button.data

import uk.co.valroro.feature.button.domain.ActionButton
import javax.inject.Inject

class ActionButtonMapper @Inject constructor() {

    fun toActionButton(dto: ActionButtonDto): ActionButton? {
        // A null id makes the whole result null, so callers must handle a missing button.
        val id = dto.id ?: return null

        return ActionButton(
            id = id,
            text = dto.text,
            url = dto.url,
            productName = dto.productName,
            secret = dto.secret ?: false
        )
    }
}
