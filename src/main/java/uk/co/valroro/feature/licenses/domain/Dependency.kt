/*
 * Domain record of one dependency; nameWithVersion shows "unknown" when version is null.
 */
package uk.co.valroro.feature.licenses.domain

data class Dependency(
        val name: String,
        val license: String,
        val licenseUrl: String?,
        val url: String?,
        val version: String?
) {
    val nameWithVersion: String
        get() = "$name:${version ?: "unknown"}"
}
