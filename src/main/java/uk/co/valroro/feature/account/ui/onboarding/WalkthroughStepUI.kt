/*
 * Wraps a configured walkthrough step with the user's agreed and confirmed flags and the finish
 * deeplink. A step without needsConfirmation counts as both agreed and fully confirmed. A step
 * that needs confirmation meets the agree check when agreed is set, and is fully confirmed only
 * when both flags are set.
 */
package uk.co.valroro.feature.account.ui.onboarding

import uk.co.valroro.feature.configuration.domain.WalkthroughStep

data class WalkthroughStepUI(
    val step: WalkthroughStep,
    val agreed: Boolean = false,
    val confirmed: Boolean = false,
    val finishDeeplink: String? = null
) {
    fun isFullyConfirmed(): Boolean = when {
        step.needsConfirmation -> agreed && confirmed
        else -> true
    }

    val isAgreeRequirementMet: Boolean
        get() = when {
            step.needsConfirmation -> agreed
            else -> true
        }

    override fun toString(): String {
        return "WalkthroughStepUI(stepId=${step.id}, step.mandatory=${step.mandatory}, " +
            "step.needsConfirmation=${step.needsConfirmation}, " +
            "step.position=${step.position}, " +
            "agreed=$agreed, " +
            "confirmed=$confirmed, " +
            "finishDeeplink=$finishDeeplink)"
    }
}
