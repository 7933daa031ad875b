/*
 * Helpers that open the in-app purchase dialog from a host fragment and pass its purchase events
 * to a callback. showBuyInAppProductDialog first observes purchaseEvent on a view model scoped to
 * the host fragment. It then shows the dialog in the child fragment manager, with the product name
 * in its arguments. The OnSuccess variant narrows the result to a success-only callback.
 */
package uk.co.valroro.feature.iap.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import timber.log.Timber
import uk.co.valroro.lib.androidx.lifecycle.observeEvents

object BuyInAppProductDialogExt {

    fun Fragment.showBuyInAppProductDialog(
        productName: String,
        onResult: (result: InAppProductPurchase) -> Unit,
    ): DialogFragment {
        // The host's view must already exist, because viewLifecycleOwner throws when there is
        // none.
        val viewModel: BuyInAppProductDialogFragment.StateViewModel by viewModels()

        viewModel.purchaseEvent.observeEvents(
            viewLifecycleOwner,
            forwardResult(onResult)
        )

        return BuyInAppProductDialogFragment.EntryPoint().apply {
            arguments = bundleOf("PRODUCT_NAME" to productName)
        }.also { it.show(childFragmentManager, "purchase-$productName") }
    }

    fun Fragment.showBuyInAppProductDialogOnSuccess(
        productName: String,
        onSuccess: () -> Unit,
    ): DialogFragment =
        showBuyInAppProductDialog(productName, handleResultWithCallback(onSuccess))

    private fun forwardResult(handleResult: (result: InAppProductPurchase) -> Unit) =
        fun(purchase: InAppProductPurchase) = handleResult(purchase)

    private fun handleResultWithCallback(handleResult: () -> Unit) =
        fun(purchase: InAppProductPurchase) {
            // Only Success reaches the callback; Cancelled and Error are just logged.
            when (purchase) {
                is InAppProductPurchase.Success -> handleResult()
                InAppProductPurchase.Cancelled -> Timber.d("IAP dialog cancelled")
                is InAppProductPurchase.Error -> Timber.e(purchase.throwable, "IAP dialog error")
            }
        }
}
