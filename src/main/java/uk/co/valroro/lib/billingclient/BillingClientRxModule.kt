/*
 * Binds BillingClientRxFactory as the Hilt singleton BillingClientRx.Factory; @Reusable lets
 * Dagger cache instances.
 */
package uk.co.valroro.lib.billingclient

import dagger.Binds
import dagger.Module
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
internal abstract class BillingClientRxModule {

    @Binds
    @Reusable
    abstract fun bindFactory(factory : BillingClientRxFactory) : BillingClientRx.Factory

}
