package uk.co.valroro.feature.configuration.domain

import uk.co.valroro.feature.image.domain.Image

/**
 * One step of the onboarding walkthrough, from the configuration's walkthrough_steps.
 */
data class WalkthroughStep(
    val id: String,
    val position: Int,
    val title: String?,
    val content: String?,
    val image: Image?,
    val mandatory: Boolean,
    val needsConfirmation: Boolean,
)
