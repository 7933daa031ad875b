/*
 * Maps a walkthrough step DTO into the domain WalkthroughStep, rejecting steps that lack an id.
 */
package uk.co.valroro.feature.configuration.data

import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.WalkthroughStep
import uk.co.valroro.feature.image.data.ImageMapper

class WalkthroughStepMapper @Inject constructor(private val imageMapper: ImageMapper) {

    /**
     * A missing id makes the whole function return null through the early return. Position
     * defaults to 0, both flags default to false, and the image is mapped only when present.
     */
    fun toWalkthroughStep(step: ConfigDto.Walkthrough.Step): WalkthroughStep? = with(step) {
        WalkthroughStep(
            id = id ?: return null,
            position = position ?: 0,
            title = title,
            content = content,
            image = image?.let(imageMapper::toImage),
            mandatory = mandatory ?: false,
            needsConfirmation = needsConfirmation ?: false
        )
    }
}
