/*
 * Maps five purchase-domain interfaces to concrete implementations in the app-wide Hilt component,
 * so callers depend only on the interfaces. Each provider returns its injected argument unchanged,
 * so Dagger must be able to build every implementation class itself. None of the providers has a
 * scope, so each injection may receive a new instance.
 */
package uk.co.valroro.feature.purchase

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.feature.purchase.data.NetworkCreatePaymentLock
import uk.co.valroro.feature.purchase.data.NetworkGetPaymentLock
import uk.co.valroro.feature.purchase.data.NetworkObserveInAppMessage
import uk.co.valroro.feature.purchase.data.NetworkRemovePaymentLock
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseNetwork
import uk.co.valroro.feature.purchase.domain.CreatePaymentLock
import uk.co.valroro.feature.purchase.domain.GetPaymentLock
import uk.co.valroro.feature.purchase.domain.ObserveInAppMessage
import uk.co.valroro.feature.purchase.domain.RemovePaymentLock
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase

@Module
@InstallIn(SingletonComponent::class)
open class PurchaseModule {

    @Provides
    fun provideObserveInAppMessage(observeInAppMessage: NetworkObserveInAppMessage): ObserveInAppMessage =
        observeInAppMessage

    @Provides
    fun provideCreatePaymentLock(createPaymentLock: NetworkCreatePaymentLock): CreatePaymentLock =
        createPaymentLock

    @Provides
    fun provideGetPaymentLock(getPaymentLock: NetworkGetPaymentLock): GetPaymentLock =
        getPaymentLock

    @Provides
    fun provideRemovePaymentLock(removePaymentLock: NetworkRemovePaymentLock): RemovePaymentLock =
        removePaymentLock

    /**
     * VerifyPurchaseNetwork comes from the verify subpackage, and changing the verification
     * implementation means changing this parameter type.
     */
    @Provides
    fun provideVerifyPurchase(verifyPurchase: VerifyPurchaseNetwork): VerifyPurchase =
        verifyPurchase
}
