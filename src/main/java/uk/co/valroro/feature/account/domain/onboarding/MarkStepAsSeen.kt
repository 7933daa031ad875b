/*
 * Records a WalkthroughStep as seen and reports completion or failure through a Completable.
 */
package uk.co.valroro.feature.account.domain.onboarding

import io.reactivex.Completable

import uk.co.valroro.feature.configuration.domain.WalkthroughStep

interface MarkStepAsSeen {

    fun markAsSeen(step: WalkthroughStep): Completable
}
