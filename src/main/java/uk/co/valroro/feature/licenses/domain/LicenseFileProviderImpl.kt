/*
 * Serves the dependencies report from a raw resource through the Application's resources. A Hilt
 * module binds this class as the LicenseFileProvider in the singleton component.
 */
package uk.co.valroro.feature.licenses.domain

import android.app.Application
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.io.InputStream
import javax.inject.Inject
import uk.co.valroro.R

class LicenseFileProviderImpl @Inject constructor(
        private val application: Application
): LicenseFileProvider {

    /**
     * Each call opens a new stream, which the caller must close.
     */
    override fun stream(): InputStream = application.resources.openRawResource(R.raw.dependencies_report)

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    internal abstract class Module {
        @Binds
        abstract fun bindLicenseFileProvider(impl: LicenseFileProviderImpl): LicenseFileProvider
    }

}
