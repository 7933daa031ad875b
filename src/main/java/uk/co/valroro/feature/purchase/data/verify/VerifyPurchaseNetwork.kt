/*
 * Verifies a purchase with the backend through a Retrofit PurchasesApi call run on the io
 * scheduler, then rewrites failures: a 400 response's error body is handed to
 * VerifyPurchaseErrorFactory to become a domain error, and any other error passes through
 * unchanged.
 */
package uk.co.valroro.feature.purchase.data.verify

import com.android.billingclient.api.Purchase
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.HttpException
import retrofit2.Retrofit
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase

class VerifyPurchaseNetwork @Inject constructor(
    private val retrofit: Retrofit,
    private val requestBodyFactory: VerifyPurchaseDto.Factory,
    private val verifyPurchaseErrorFactory: VerifyPurchaseErrorFactory
) : VerifyPurchase {

    /**
     * The request body is built when verify is called, not on subscription, so an unsupported
     * product type throws here instead of through the Completable.
     */
    override fun verify(purchase: Purchase, productType: String) =
        retrofit
            .create(PurchasesApi::class.java)
            .verify(requestBodyFactory.createDto(purchase, productType))
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { throwable -> mapHttpError(purchase, throwable) }

    private fun mapHttpError(purchase: Purchase, throwable: Throwable): CompletableSource {
        // Only a 400 response carries an error body that can be mapped to a purchase error
        val mappedError: Throwable = if (throwable is HttpException && BAD_REQUEST == throwable.code()) {
            mapErrorResponse(throwable, purchase)
        } else {
            throwable
        }

        return Completable.error(mappedError)
    }

    /**
     * With no error body, or a body the factory maps to null, the original HttpException is kept.
     */
    private fun mapErrorResponse(error: HttpException, purchase: Purchase) =
        error.response()?.errorBody()?.charStream()
            ?.let {
                verifyPurchaseErrorFactory.mapError(purchase, it, error)
            }
            ?: error

    private companion object {
        const val BAD_REQUEST = 400
    }

}
