/*
 * Turns a callback into a one-argument function that reaches its receiver through a weak
 * reference. Kind picks the action, and any kind other than 0 to 3 is treated as a purchase.
 */
package app.callbacks2

import com.android.billingclient.api.Purchase
import java.lang.ref.WeakReference
import uk.co.valroro.feature.account.ui.register.RegisterViewModel
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.iap.ui.BuyInAppProductViewModel
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.lib.billingclient.BillingClientRxImpl

class WeakRefCallback(val reference: WeakReference<*>, val kind: Int) : (Any?) -> Any?
{
	override operator fun invoke(p1: Any?): Any?
	{
		return when (kind)
		{
			0 ->
			{
				// Once the referent has been collected, get() returns null, cast passes null
				// through, and the call is skipped. In both cases the reference is cleared
				// afterwards.
				NavigationHandler::class.java.cast(reference.get())?.onNavigationError()
				reference.clear()
			}

			1 -> RegisterViewModel.onReferenceError(reference, p1 as Throwable)
			2 -> BuyInAppProductViewModel.postPurchaseResult(reference, p1 as PurchasedItem)
			3 -> BillingClientRxImpl.clearReferenceOnError(reference, p1 as Throwable)
			else -> BillingClientRxImpl.onPurchaseCleared(reference, p1 as Purchase)
		}
	}
}
