/*
 * Loads the list of bundled dependencies for display. The raw stream comes from
 * LicenseFileProvider, Gson decodes it into DependenciesReport, and each entry is mapped to a
 * domain Dependency.
 */
package uk.co.valroro.feature.licenses.data

import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.InputStreamReader
import javax.inject.Inject
import uk.co.valroro.feature.licenses.domain.Dependency
import uk.co.valroro.feature.licenses.domain.LicenseFileProvider

class GetDependenciesReport @Inject constructor(
        private val licenseFileProvider: LicenseFileProvider
) {
    fun loadDependencies(): Single<List<Dependency>> {
        // fromCallable defers the read until subscription, so each subscriber re-reads the file,
        // and any parse exception reaches it as an error.
        return Single.fromCallable(::readDependencies)
                .subscribeOn(Schedulers.io())
    }

    private fun readDependencies(): List<Dependency> {
        return parseDependencies()
    }

    private fun parseDependencies(): List<Dependency> {
        return licenseFileProvider
                .stream()
                .let { InputStreamReader(it) }
                .use { gson.fromJson(it, DependenciesReport::class.java) }
                .dependencies
                .orEmpty()
                .filterNotNull()
                // Entries without a name or a license are skipped
                .mapNotNull {
                    Dependency(
                            name = it.moduleName ?: return@mapNotNull null,
                            version = it.moduleVersion,
                            license = it.moduleLicense ?: return@mapNotNull null,
                            licenseUrl = it.moduleLicenseUrl,
                            url = it.moduleUrl
                    )
                }
    }

    private val gson: Gson = Gson()
}
