/*
 * Provides the app-wide server URL, read from a string resource looked up by name at runtime, and
 * fails at startup if the resource is absent.
 */
package uk.co.valroro.lib.network

import android.annotation.SuppressLint
import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object ServerUrlModule {

    @Provides
    @ServerUrl
    @Singleton
    @SuppressLint("DiscouragedApi")
    fun provideServerUrl(
        application: Application
    ): String {
        // A name lookup is used because the resource exists only in the generated sources of a
        // configured build.
        val id =
            application
                .resources
                .getIdentifier("disciple_server", "string", application.packageName)
        // getIdentifier returns 0 when the resource does not exist
        if (id == 0) {
            throw IllegalStateException(
                "The community misconfigured we do expect R.string.disciple_server in the generated sources"
            )
        }
        // The result is cached by the Singleton scope, so the lookup runs once.
        return application.resources.getString(id)
    }
}
