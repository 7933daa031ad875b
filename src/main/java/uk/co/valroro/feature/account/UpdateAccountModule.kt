/*
 * Binds NetworkUpdateAccount as the UpdateAccount implementation, with singleton scope, so every
 * injection in the component shares one instance.
 */
package uk.co.valroro.feature.account

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import uk.co.valroro.feature.account.data.NetworkUpdateAccount
import uk.co.valroro.feature.account.domain.UpdateAccount

@InstallIn(SingletonComponent::class)
@Module
internal abstract class UpdateAccountModule {
    @Binds
    @Singleton
    internal abstract fun bindUpdateAccount(actual: NetworkUpdateAccount): UpdateAccount
}
