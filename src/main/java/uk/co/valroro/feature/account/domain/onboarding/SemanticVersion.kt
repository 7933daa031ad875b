/*
 * Wraps a dotted numeric version string and orders versions part by part. Its Factory checks
 * strings against a digits-and-dots pattern before wrapping them, and builds the app's current
 * version from the injected VersionName string.
 */
package uk.co.valroro.feature.account.domain.onboarding

import javax.inject.Inject

import kotlin.math.max

import uk.co.valroro.lib.version.VersionName

data class SemanticVersion(val version: String) : Comparable<SemanticVersion> {

    // Compares numeric parts one by one; missing parts count as 0
    override fun compareTo(other: SemanticVersion): Int {
        // Example: "1.2" against "1.10" compares 1 with 1, then 2 with 10, and returns -1. "2.0"
        // against "2" returns 0. The first differing part decides the result.
        val otherParts = this.version.split(".")
        val currentParts = other.version.split(".")
        for (i in 0 until max(otherParts.size, currentParts.size)) {
            val otherPart = if (i < otherParts.size) otherParts[i].toInt() else 0
            val currentPart = if (i < currentParts.size) currentParts[i].toInt() else 0
            if (otherPart < currentPart) {
                return -1
            }
            if (otherPart > currentPart) {
                return 1
            }
        }
        return 0
    }

    class Factory @Inject constructor(@VersionName private val versionName: String) {

        private companion object {

            /**
             * Accepts "1" or "1.2.3". Rejects empty strings, leading or trailing dots, "1..2" and
             * suffixes such as "1.2-beta".
             */
            private val VERSION_PATTERN = """[0-9]+(\.[0-9]+)*""".toPattern()
        }

        fun getCurrentVersion(): SemanticVersion = parse(versionName)

        fun parse(version: String): SemanticVersion = when {
            VERSION_PATTERN.matcher(version).matches() -> SemanticVersion(version)
            else -> throw VersionFormatException(version, "Invalid version format: $version")
        }
    }
}
