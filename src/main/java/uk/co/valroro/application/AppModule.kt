/*
 * App-wide values: the version code and the stored sign-in token.
 */
package uk.co.valroro.application

import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.auth.LoginDataVault

@InstallIn(SingletonComponent::class)
@Module
open class AppModule {

    @Provides
    fun provideVersionCode(application: Application): Int =
        application.packageManager.getPackageInfo(application.packageName, 0).longVersionCode.toInt()

    @Provides
    fun provideAuthenticationToken(loginDataVault: LoginDataVault): AuthenticationToken? =
        loginDataVault.token
}
