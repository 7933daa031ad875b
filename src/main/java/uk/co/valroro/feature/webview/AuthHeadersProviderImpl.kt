/*
 * Builds the header map from the token held in LoginDataVault; its Hilt module binds it as the
 * AuthHeadersProvider in the singleton component.
 */
package uk.co.valroro.feature.webview

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject
import uk.co.valroro.lib.auth.LoginDataVault

class AuthHeadersProviderImpl @Inject constructor(
    private val loginDataVault: LoginDataVault,
) : AuthHeadersProvider {

    @InstallIn(SingletonComponent::class)
    @dagger.Module
    abstract class Module {

        @Binds
        abstract fun binds(authHeadersProvider: AuthHeadersProviderImpl): AuthHeadersProvider
    }

    /**
     * With no stored token the result is an empty map, never null.
     */
    override fun getHeaders(): Map<String, String> {
        return loginDataVault.token?.toHeaders().orEmpty()
    }
}
