/*
 * Maps the premium-app flag to AppStateViewModel's next step through a (Boolean) -> Any function,
 * so callers must know from mode which type comes back.
 */
package uk.co.valroro.feature.home.ui

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import uk.co.valroro.feature.paywall.domain.mapBillingErrors
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

/**
 * Callback for [AppStateViewModel]: [mode] 0 turns the premium flag into a paywall check,
 * any other mode publishes the flag as a single-use event.
 */
class PremiumStateMapper(
    val viewModel: AppStateViewModel,
    val mode: Int,
) : (Boolean) -> Any {

    override fun invoke(isPremiumApp: Boolean): Any {
        return when (mode) {
            // Example: mode 0 with true gives a Single that fetches getPaywall on the io
            // scheduler, maps billing errors and emits true on success; with false it emits false
            // right away.
            0 -> if (isPremiumApp) {
                viewModel.getPaywall
                    .mapBillingErrors()
                    .subscribeOn(Schedulers.io())
                    .map { true }
            } else {
                Single.just(false)
            }
            else -> {
                // After setting the value this branch returns Unit, and the event is meant to be
                // handled only once.
                viewModel.mutableState.value = SingleUseEvent(isPremiumApp)
                Unit
            }
        }
    }

}
