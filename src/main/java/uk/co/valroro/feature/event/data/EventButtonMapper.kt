/*
 * Turns an EventButtonDto into a domain EventButton, filling a missing title and url with empty
 * strings and secret with false. It asks GetRequiredSubscription which plans of the given paywall
 * the button requires.
 */
package uk.co.valroro.feature.event.data

import javax.inject.Inject
import uk.co.valroro.feature.event.domain.EventButton
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.domain.Paywall

class EventButtonMapper @Inject constructor(
    private val getRequiredSubscription: GetRequiredSubscription
) {

    fun toEventButton(
        dto: EventButtonDto,
        paywall: Paywall
    ): EventButton? {
        val buttonId = dto.id
        // A button without an id maps to null so callers can drop it; id 7 becomes the string "7".
        return if (buttonId != null) {
            EventButton(
                id = buttonId.toString(),
                title = dto.title.orEmpty(),
                url = dto.url.orEmpty(),
                secret = dto.secret ?: false,
                requiredSubscriptions = getRequiredSubscription.getRequiredPlans(paywall, dto)
            )
        } else {
            null
        }
    }
}
