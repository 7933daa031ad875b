/*
 * Holds a walkthrough configuration, a completion flag and an optional last step; the defaults are
 * an empty Walkthrough, false and null.
 */
package uk.co.valroro.feature.account.domain.onboarding

import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.WalkthroughStep

data class WalkthroughContext(
    val walkthrough: Configuration.Walkthrough = Configuration.Walkthrough(),
    val walkthroughCompleted: Boolean = false,
    val lastStep: WalkthroughStep? = null
)
