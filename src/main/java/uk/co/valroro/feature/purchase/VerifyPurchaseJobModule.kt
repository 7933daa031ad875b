/*
 * Provides VerifyPurchaseJobScheduler as the VerifyPurchaseJob implementation for the app-wide
 * component; since it has no scope, each injection may get a fresh instance.
 */
package uk.co.valroro.feature.purchase

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseJobScheduler
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob

@Module
@InstallIn(SingletonComponent::class)
open class VerifyPurchaseJobModule {

    @Provides
    fun provideVerifyPurchaseJob(job: VerifyPurchaseJobScheduler): VerifyPurchaseJob =
        job
}
