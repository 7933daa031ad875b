/*
 * Hilt binding that makes SharedPrefLoginDataVault the LoginDataVault for the whole app.
 */
package uk.co.valroro.lib.auth

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module @InstallIn(SingletonComponent::class)
internal abstract class LoginDataVaultModule {

  @Singleton @Binds
  abstract fun bindLoginDataVault(dataVault: SharedPrefLoginDataVault): LoginDataVault
}
