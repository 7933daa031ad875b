/*
 * Shows a purchase dialog for one in-app product whose name comes from the fragment arguments,
 * then runs the purchase and reports the outcome to the parent fragment. onViewCreated binds the
 * view, starts the product query and observes two LiveData streams on the dialog-scoped product
 * view model. Query results switch the view between loading, buy and retry states, and purchase
 * results either drive the progress view or post Cancelled or Error events. The StateViewModel,
 * scoped to the parent fragment, carries those events, and Success is posted only when the
 * progress view's dismiss event fires. The dialog needs both arguments and a parent fragment.
 */
package uk.co.valroro.feature.iap.ui

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import timber.log.Timber

import uk.co.valroro.feature.iap.ui.BuyInAppProductViewModel.ProductQueryResult
import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.feature.purchase.ui.PurchasedItemStatusMapper
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.postEvent
import uk.co.valroro.lib.billingclient.BillingError
import uk.co.valroro.lib.billingclient.BillingErrorMapper
import uk.co.valroro.lib.resources.R
import uk.co.valroro.ui.Snackbars

internal abstract class BuyInAppProductDialogFragment : DialogFragment() {

    /**
     * Read again on each access, so a dialog created without arguments or without this key fails
     * at the first query, not at construction.
     */
    private val productName: String
        get() = requireNotNull(requireArguments().getString(PRODUCT_NAME_KEY)) {
            "Make sure to create a dialog with $PRODUCT_NAME_KEY"
        }

    /**
     * Its views can only be used after bindViews has run in onViewCreated.
     */
    private val buyInAppView: BuyInAppView = BuyInAppView()
    /**
     * Set in onViewCreated before any observer is registered, so the result handlers can use it.
     */
    private lateinit var snackbars: Snackbars

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return layoutInflater.inflate(buyInAppView.layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buyInAppView.bindViews(view)
        snackbars = Snackbars(view)

        // Both are Lazy, so each view model is created at its first .value access. This one
        // belongs to the dialog, while the state view model lives in the parent's store, so the
        // parent observes the same instance.
        val productViewModel: Lazy<BuyInAppProductViewModel> = viewModels()
        // Scoped to the parent fragment.
        val stateViewModel: Lazy<StateViewModel> = requireParentFragment().viewModels()

        // The view stays in the loading state until the first query result switches it to buy or
        // retry.
        buyInAppView.showLoading()
        productViewModel.value.queryProduct(productName)
        buyInAppView.retryButton.setOnClickListener { onRetryClicked(productViewModel) }
        // The drawable is looked up by name at runtime, so a missing resource clears the image
        // instead of failing.
        buyInAppView.brandingImage.setImageDrawable(loadDrawable("header_logo"))

        // Success is reported after the progress view dismisses, not when the purchase result
        // first arrives.
        buyInAppView.purchaseProgressView.dismissEvent
            .observe(viewLifecycleOwner) { onPurchaseSuccess(stateViewModel) }

        observeProductQuery(productViewModel.value)
        observePurchaseResult(
            productViewModel = productViewModel.value,
            stateViewModel = stateViewModel.value
        )
    }

    private fun observeProductQuery(productViewModel: BuyInAppProductViewModel) {
        // Using viewLifecycleOwner removes the observer when the dialog's view is destroyed.
        productViewModel.productQuery.observe(
            viewLifecycleOwner,
            { handleProductQueryResult(productViewModel, it) }
        )
    }

    private fun handleProductQueryResult(
        productViewModel: BuyInAppProductViewModel,
        result: ProductQueryResult
    ) {
        when (result) {
            ProductQueryResult.MissingProduct -> {
                Toast.makeText(
                    requireView().context,
                    getString(R.string.buyProductDialogFragment_missingProduct_error),
                    Toast.LENGTH_LONG
                ).show()
                // Allowing state loss lets the dialog close even if this result arrives after the
                // state has been saved.
                dismissAllowingStateLoss()
            }

            is ProductQueryResult.Ok -> {
                buyInAppView.showBuyState()

                val product = result.inAppProduct
                buyInAppView.iapTitle.text = product.title
                buyInAppView.iapDescription.text = product.description
                buyInAppView.iapBuyButton.text = getString(
                    R.string.buyProductDialogFragment_buyButton_buyLabel_format,
                    product.price
                )
                // The listener is replaced on each Ok result and passes the hosting activity with
                // the product to purchaseProduct.
                buyInAppView.iapBuyButton.setOnClickListener {
                    val activity = requireActivity()
                    productViewModel.purchaseProduct(activity, product)
                }
            }

            is ProductQueryResult.Failure -> {
                snackbars.showError(result.throwable)
                buyInAppView.showRetryState()
            }
        }
    }

    private fun observePurchaseResult(
        productViewModel: BuyInAppProductViewModel,
        stateViewModel: StateViewModel
    ) {
        productViewModel.purchaseResult.observe(
            viewLifecycleOwner,
            { handlePurchaseResult(stateViewModel, it) }
        )
    }

    private fun handlePurchaseResult(
        stateViewModel: StateViewModel,
        result: Result<PurchasedItem<InAppProduct>>
    ) {
        // A null error marks a successful result, which is the first branch.
        val error = result.exceptionOrNull()

        when {
            error == null -> {
                // getOrThrow cannot throw here because the error is null.
                val purchasedItem = result.getOrThrow()
                buyInAppView.showProgressLayout()
                val state = PurchasedItemStatusMapper.toDialogState(
                    purchasedItem.status,
                    requireView().context,
                )
                buyInAppView.purchaseProgressView.updateState(state)
            }
            // A user cancel posts Cancelled and shows no message, and the dialog stays open.
            with(BillingError) { error.isUserCanceled() } -> {
                stateViewModel.purchaseEvent.postEvent(InAppProductPurchase.Cancelled)
            }
            else -> {
                // The Error event is posted first. A BillingError then gets a mapped message, and
                // any other throwable goes to the generic showError.
                stateViewModel.purchaseEvent.postEvent(InAppProductPurchase.Error(error))
                if (error is BillingError) {
                    val errorMessage = with(BillingErrorMapper) { error.getErrorMessage(requireView().context) }
                    snackbars.showSnackbar(errorMessage)
                } else {
                    snackbars.showError(error)
                }
            }
        }
    }

    @SuppressLint("DiscouragedApi")
    private fun loadDrawable(resourceName: String): Drawable? {
        return try {
            val ctx = requireView().context
            // getIdentifier returns 0 for an unknown name, so an absent "header_logo" gives a null
            // drawable.
            val resId = resources.getIdentifier(resourceName, "drawable", ctx.packageName)

            if (resId != 0) ContextCompat.getDrawable(ctx, resId) else null
        } catch (ex: Resources.NotFoundException) {
            Timber.e(ex, "getDrawable failed")
            null
        }
    }

    /**
     * The retry queries the same argument name again and returns the view to loading until the new
     * result arrives.
     */
    private fun onRetryClicked(productViewModel: Lazy<BuyInAppProductViewModel>) {
        buyInAppView.showLoading()
        productViewModel.value.queryProduct(productName)
    }

    private fun onPurchaseSuccess(stateViewModel: Lazy<StateViewModel>) {
        stateViewModel.value.purchaseEvent.postEvent(InAppProductPurchase.Success)
        dismissAllowingStateLoss()
    }

    @AndroidEntryPoint
    internal class EntryPoint : Hilt_BuyInAppProductDialogFragment_EntryPoint()

    @HiltViewModel
    internal class StateViewModel @Inject constructor() : ViewModel() {
        /**
         * The parent fragment observes this LiveData for Success, Cancelled and Error outcomes.
         */
        val purchaseEvent: MutableLiveData<SingleUseEvent<InAppProductPurchase>> =
            MutableLiveData()
    }

    companion object {
        /**
         * The argument key that productName reads.
         */
        const val PRODUCT_NAME_KEY: String = "PRODUCT_NAME"
    }
}
