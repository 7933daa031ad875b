/*
 * Holds a one-shot plan index. setPendingId stores the entity's firstRequiredPlanIndex, and
 * consumePendingId returns it once and clears it, so a second call returns null.
 */
package uk.co.valroro.feature.paywall.ui

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PlanCardItemViewModel @Inject constructor(

) : ViewModel() {

    private var pendingId: Int? = null

    fun consumePendingId(): Int? {
        val consumedPendingId: Int? = pendingId
        pendingId = null
        return consumedPendingId
    }

    fun setPendingId(paywallUIEntity: PaywallUIEntity) {
        this.pendingId = paywallUIEntity.firstRequiredPlanIndex
    }
}
