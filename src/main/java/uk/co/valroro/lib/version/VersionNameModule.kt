/*
 * Supplies the VersionName string, read from the installed package info of the app's own package.
 * A missing version name becomes an empty string.
 */
package uk.co.valroro.lib.version

import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class VersionNameModule {

    @Provides
    @VersionName
    fun provideVersionName(application: Application): String =
        application.packageManager.getPackageInfo(application.packageName, 0).versionName.orEmpty()
}
