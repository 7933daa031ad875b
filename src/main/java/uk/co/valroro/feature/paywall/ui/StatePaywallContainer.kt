/*
 * Switches between the single-tier and multi-tier containers for each entity and merges both event
 * streams into one. Entities with a single unique plan go to singleTier and others to multiTier;
 * on a switch the outgoing container is hidden before the other is shown.
 */
package uk.co.valroro.feature.paywall.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class StatePaywallContainer(
    private val singleTier: PaywallContainer,
    private val multiTier: PaywallContainer
) : PaywallContainer {

    /**
     * Starts on singleTier, so the first multi-tier show hides singleTier first.
     */
    private var current: PaywallContainer = singleTier
    private val eventData = MediatorLiveData<PaywallContainer.Event>()

    init {
        val onEvent: (PaywallContainer.Event) -> Unit = ::postEvent
        eventData.addSource(singleTier.events, onEvent)
        // Both sources stay attached, so events from the hidden container still pass through.
        eventData.addSource(multiTier.events, onEvent)
    }

    override fun show(paywallEntity: PaywallUIEntity) {
        val containerToShow = if (paywallEntity.isSingleUniquePlan()) singleTier else multiTier
        if (current == containerToShow) {
            current.show(paywallEntity)
        } else {
            current.hide()
            containerToShow.show(paywallEntity)
            current = containerToShow
        }
    }

    override fun hide() {
        current.hide()
    }

    override val events: LiveData<PaywallContainer.Event>
        get() = eventData

    private fun postEvent(event: PaywallContainer.Event) {
        eventData.setValue(event)
    }
}
