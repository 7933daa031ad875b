/*
 * Drives an in-app purchase: queryProduct looks up a product and reports the outcome through
 * productQuery, and purchaseProduct runs a purchase flow and reports each result through
 * purchaseResult. Query subscriptions gather in a composite, while only the latest purchase
 * subscription is kept. Purchase callbacks reach the LiveData through a weak reference, which is
 * cleared on completion, error or disposal. onCleared disposes both kinds of subscription.
 */
package uk.co.valroro.feature.iap.ui

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Maybe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.feature.iap.domain.GetInAppProducts
import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.feature.purchase.domain.PurchaseInAppItem
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import java.lang.ref.WeakReference
import javax.inject.Inject

@HiltViewModel
class BuyInAppProductViewModel @Inject constructor(
    private val getInAppProducts: GetInAppProducts,
    private val purchaseInAppItem: PurchaseInAppItem
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * Starts already disposed, so the first purchaseProduct call can dispose it unconditionally;
     * each purchase replaces it.
     */
    private var purchaseDisposable: Disposable = Disposables.disposed()

    private val _productQuery = MutableLiveData<ProductQueryResult>()
    val productQuery: LiveData<ProductQueryResult> = _productQuery

    /**
     * Wrapped in Kotlin Result: a success for each emitted item and a failure on error.
     */
    private val _purchaseResult = MutableLiveData<Result<PurchasedItem<InAppProduct>>>()
    val purchaseResult: LiveData<Result<PurchasedItem<InAppProduct>>> = _purchaseResult

    /**
     * Posts Ok with the first product, MissingProduct for an empty list, or Failure on error; for
     * example, a list [a, b] posts Ok(a). Each call adds a subscription that stays in disposables
     * until onCleared.
     */
    fun queryProduct(productName: String) {
        getInAppProducts(productName)
            .flatMapMaybe { products ->
                // An empty product list completes without a value
                Maybe.fromCallable<InAppProduct> { products.firstOrNull() }
            }
            .subscribeBy(
                onSuccess = { _productQuery.postValue(ProductQueryResult.Ok(it!!)) },
                onError = ::postQueryFailure,
                onComplete = ::postMissingProduct,
            )
            .addTo(disposables)
    }

    fun purchaseProduct(activity: Activity, inAppProduct: InAppProduct) {
        // A new purchase cancels the previous flow, and that flow's doOnDispose clears its
        // reference so it posts nothing more.
        purchaseDisposable.dispose()
        // Callbacks post only through this reference; once it is cleared, get() returns null and
        // posts are skipped.
        val weakRef = WeakReference(_purchaseResult)
        val purchaseInItem = purchaseInAppItem.purchase(activity, inAppProduct)
            .doOnDispose {
                clearReference(weakRef)
            }

        // Each onNext posts a success, an error posts a failure and then clears the reference, and
        // completion only clears it.
        purchaseDisposable = purchaseInItem
            .subscribeBy(
                onNext = {
                    postPurchaseResult(weakRef, it)
                },
                onError = onPurchaseError(inAppProduct, weakRef),
                onComplete = clearReferenceOnComplete(weakRef)
            )
    }

    private fun postQueryFailure(throwable: Throwable) {
        Timber.e(throwable)
        _productQuery.postValue(ProductQueryResult.Failure(throwable))
    }

    private fun postMissingProduct() {
        _productQuery.postValue(ProductQueryResult.MissingProduct)
    }

    private fun clearReference(
        reference: WeakReference<MutableLiveData<Result<PurchasedItem<InAppProduct>>>>,
    ) {
        reference.clear()
    }

    private fun onPurchaseError(
        inAppProduct: InAppProduct,
        reference: WeakReference<MutableLiveData<Result<PurchasedItem<InAppProduct>>>>,
    ): (Throwable) -> Unit {
        return {
            Timber.e(it, "Failed to purchase item $inAppProduct")
            reference.get()?.run {
                postValue(Result.failure(it))
            }
            clearReference(reference)
        }
    }

    private fun clearReferenceOnComplete(
        reference: WeakReference<MutableLiveData<Result<PurchasedItem<InAppProduct>>>>,
    ): () -> Unit {
        return {
            clearReference(reference)
        }
    }

    private fun postPurchaseResult(
        reference: WeakReference<MutableLiveData<Result<PurchasedItem<InAppProduct>>>>,
        item: PurchasedItem<InAppProduct>,
    ) {
        // postValue hands the value to the main thread, so rapid emissions may merge and observers
        // see only the latest.
        reference.get()?.run { postValue(Result.success(item)) }
    }

    /**
     * Disposing the purchase subscription fires doOnDispose, which clears the weak reference of an
     * unfinished purchase.
     */
    override fun onCleared() {
        disposables.clear()
        purchaseDisposable.dispose()
    }

    /**
     * The outcome of queryProduct, delivered through productQuery.
     */
    sealed interface ProductQueryResult {
        data class Ok(val inAppProduct: InAppProduct) : ProductQueryResult
        data class Failure(val throwable: Throwable) : ProductQueryResult
        object MissingProduct : ProductQueryResult
    }
}
