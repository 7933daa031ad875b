/*
 * Holds a walkthrough context together with per-step UI state. From these it works out which step
 * to show, which steps are visible, the button text and where to move next. The with methods
 * return a copy with one step replaced by matching id and leave the receiver unchanged, so callers
 * must keep the returned instance. Lookups by id still find a step after its flags change, but
 * getButtonText and getNextStepIndex find the step by data class equality.
 */
package uk.co.valroro.feature.account.ui.onboarding

import android.app.Application
import uk.co.valroro.feature.account.domain.onboarding.WalkthroughContext
import uk.co.valroro.lib.resources.R

data class WalkthroughContextUI(
    val context: WalkthroughContext,
    val steps: List<WalkthroughStepUI>
) {
    /**
     * Points one past the last reached step, held at the last index. With three steps, a lastStep
     * at index 1 gives 2, and one at index 2 stays 2. No lastStep gives 0, and a lastStep missing
     * from steps gives -1 + 1 = 0.
     */
    val currentStepIndex: Int
        get() {
            return context.lastStep?.let { currentStep ->
                val effectiveCurrentStepIndex = steps.indexOfFirst {
                    it.step.id == currentStep.id
                }

                val nextStepIndex = effectiveCurrentStepIndex + 1

                if (nextStepIndex <= steps.lastIndex) {
                    nextStepIndex
                } else {
                    effectiveCurrentStepIndex
                }
            } ?: 0
        }

    fun withAgreed(existingStep: WalkthroughStepUI, isChecked: Boolean): WalkthroughContextUI {
        val index = steps.indexOfFirst { it.step.id == existingStep.step.id }

        return if (index >= 0) {
            val newSteps = steps.toMutableList()
            // The replacement copies the passed step rather than the stored one, so its other
            // fields come from existingStep.
            newSteps[index] = existingStep.copy(agreed = isChecked)
            copy(steps = newSteps)
        } else {
            this
        }
    }

    fun withConfirmed(existingStep: WalkthroughStepUI): WalkthroughContextUI {
        val index = steps.indexOfFirst { it.step.id == existingStep.step.id }

        return if (index >= 0) {
            val newSteps = steps.toMutableList()
            newSteps[index] = existingStep.copy(
                agreed = true,
                confirmed = true
            )
            copy(steps = newSteps)
        } else {
            this
        }
    }

    fun isStepVisible(step: WalkthroughStepUI): Boolean {
        return when {
            context.walkthroughCompleted -> false
            step.confirmed -> false
            // Compares position values rather than list indices, so a step is visible only when
            // its position is after the last reached step.
            context.lastStep != null -> {
                val currentStepPosition = context.lastStep.position
                val uiStepPosition = step.step.position
                uiStepPosition > currentStepPosition
            }
            else -> true
        }
    }

    fun getButtonText(application: Application, step: WalkthroughStepUI): CharSequence {
        val isLastStep = steps.indexOf(step) == steps.lastIndex

        return if (isLastStep) {
            // Only the last step may use the walkthrough's own finish text, and it falls back to
            // the shared next string when that text is null.
            context.walkthrough.finishButtonText ?: application.getText(R.string.next)
        } else {
            application.getText(R.string.next)
        }
    }

    /**
     * Returns index of the first mandatory step after [step], or the last index if there is none.
     * Returns null when [step] is the last one.
     */
    fun getNextStepIndex(step: WalkthroughStepUI): Int? {
        val currentIndex = steps.indexOf(step)

        if (currentIndex == steps.lastIndex) {
            // current step is last one
            return null
        }

        var nextStepIndex = currentIndex

        // Scans forward for the first mandatory step. With steps at indices 0 to 4 and only index
        // 3 mandatory, starting from 0 returns 3. With no mandatory step after index 1, it returns
        // 4, the last index.
        for (i in currentIndex+1 until steps.size) {
            val currentStep = steps[i]
            if (currentStep.step.mandatory) {
                nextStepIndex = i
                break
            }
        }

        if (nextStepIndex == currentIndex) {
            nextStepIndex = steps.lastIndex
        }

        return nextStepIndex
    }

    private inline fun replaceStep(
        step: WalkthroughStepUI,
        transform: () -> WalkthroughStepUI
    ): WalkthroughContextUI {
        val index = steps.indexOfFirst { it.step.id == step.step.id }

        if (index < 0) {
            return this
        }

        val newSteps = steps.toMutableList()

        newSteps[index] = transform()

        return copy(steps = newSteps)
    }

    companion object {
        fun fromContext(walkthroughContext: WalkthroughContext): WalkthroughContextUI {
            val walkthrough = walkthroughContext.walkthrough
            val walkthroughFinishDeeplink = walkthrough.finishButtonDeeplink
            val steps = walkthrough.steps
                .map { step ->
                    WalkthroughStepUI(
                        step = step,
                        finishDeeplink = walkthroughFinishDeeplink
                    )
                }

            return WalkthroughContextUI(
                context = walkthroughContext,
                steps = steps
            )
        }
    }
}
