/*
 * Builds the paywall screen from a fragment and exposes one surface to show a UI entity, hide it,
 * and observe URL-open and purchase events. The factory creates a multi-tier and a single-tier
 * container over the same fragment view, adds both as observers of the view lifecycle, and passes
 * both to a state container that is returned.
 */
package uk.co.valroro.feature.paywall.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import uk.co.valroro.feature.paywall.domain.Paywall

interface PaywallContainer {
    fun show(entity: PaywallUIEntity)
    fun hide()
    val events: LiveData<Event>

    companion object {
        // Call only once the fragment's view exists and it is attached, since requireView and
        // requireActivity throw otherwise; each view model is scoped to this fragment.
        operator fun invoke(fragment: Fragment): PaywallContainer {
            val view = fragment.requireView()
            return MultiTierPaywallContainer(
                view = view,
                periodStringFactory = PeriodStringFactory(fragment.requireActivity().application),
                planCardMapper = PlanCardItem.Mapper(),
                planCardItemViewModel = fragment.viewModels<PlanCardItemViewModel>().value,
            )
                .also { fragment.viewLifecycleOwner.lifecycle.addObserver(it) }
                .let {
                    // The multi-tier container is added as an observer before the single-tier one,
                    // and both render into the same view.
                    StatePaywallContainer(
                        singleTier = SingleTierPaywallContainer(
                            view = view,
                            viewModel = fragment.viewModels<PlanListItemViewModel>().value,
                        ).also { container ->
                            fragment.viewLifecycleOwner.lifecycle.addObserver(container)
                        },
                        multiTier = it,
                    )
                }
        }
    }

    sealed class Event {
        data class OpenUrl(val url: String) : Event()
        data class Purchase(val plan: Paywall.Plan) : Event()
    }
}
