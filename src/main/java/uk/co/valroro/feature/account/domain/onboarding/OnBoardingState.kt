/*
 * Onboarding flags. Every flag defaults to false, so a default instance means nothing is completed
 * or enabled.
 */
package uk.co.valroro.feature.account.domain.onboarding

data class OnBoardingState(
    val accountOnBoardingCompleted: Boolean = false,
    val walkthroughOnBoardingCompleted: Boolean = false,
    val walkthroughEnabled: Boolean = false
)
