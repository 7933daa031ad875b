/*
 * Decides whether the running app must be upgraded. loadStrategy loads the bundled configuration
 * first, then takes the first emitted Configuration and compares the current version against its
 * minimum supported and enterprise versions. The enterpriseDistribution flag of the bundled
 * configuration picks which rules apply. Only enterprise builds can get a soft upgrade. A version
 * string that fails to parse yields Misconfigured rather than an error.
 */
package uk.co.valroro.feature.account.domain.onboarding

import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.BundledConfiguration
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration
import uk.co.valroro.feature.configuration.domain.GetConfiguration

sealed interface UpgradeStrategy {
    data object None : UpgradeStrategy
    /**
     * soft is true only for enterprise builds that meet the minimum supported version but are
     * below the enterprise version.
     */
    data class Required(
        val isEnterprise: Boolean = false,
        val enterpriseUrl: String? = null,
        val soft: Boolean = false
    ) : UpgradeStrategy

    /**
     * Holds the version string taken from the VersionFormatException that stopped the comparison.
     */
    data class Misconfigured(val version: String) : UpgradeStrategy

    class Factory @Inject constructor(
        private val versionFactory: SemanticVersion.Factory,
        private val getConfiguration: GetConfiguration,
        private val getBundledConfiguration: GetBundledConfiguration
    ) {

        /**
         * The configuration is requested only after the bundled configuration succeeds. An error
         * from either step fails the returned Single.
         */
        fun loadStrategy(): Single<UpgradeStrategy> = getBundledConfiguration()
            .flatMap { bundledConfiguration ->
                createConfigurationSingle(
                    bundleConfiguration = bundledConfiguration
                )
            }

        private fun createConfigurationSingle(
            bundleConfiguration: BundledConfiguration,
        ): Single<UpgradeStrategy> {

            // Only the first emission is used. If the stream completes without one, firstOrError
            // fails the Single with NoSuchElementException.
            val someConfiguration = getConfiguration()
                .take(1)
                .firstOrError()

            return someConfiguration.map { configuration ->
                configuration.computeStrategy(
                    bundledConfiguration = bundleConfiguration,
                )
            }
        }

        private fun Configuration.computeStrategy(
            bundledConfiguration: BundledConfiguration,
        ): UpgradeStrategy {
            val upgradeInfo = upgradeInfo

            val isEnterprise = bundledConfiguration.enterpriseDistribution
            val currentVersion = versionFactory.getCurrentVersion()

            // If either parse throws VersionFormatException, the result is Misconfigured.
            // getCurrentVersion is called outside this try.
            return try {
                val enterpriseVersion = versionFactory.parse(upgradeInfo.enterpriseVersion)
                val minSupportedVersion = versionFactory.parse(upgradeInfo.minSupportedVersion)
                val enterpriseUrl = upgradeInfo.enterpriseUrl

                if (isEnterprise) {
                    when {
                        // Example: current 2.0, minimum 1.5, enterprise 2.1 gives soft Required;
                        // current 1.4 gives hard Required.
                        currentVersion >= minSupportedVersion && currentVersion >= enterpriseVersion -> None
                        currentVersion >= minSupportedVersion -> Required(
                            isEnterprise = true,
                            enterpriseUrl = enterpriseUrl,
                            soft = true,
                        )

                        else -> Required(
                            isEnterprise = true,
                            enterpriseUrl = enterpriseUrl,
                            soft = false,
                        )
                    }
                } else {
                    when {
                        // Non-enterprise builds ignore the enterprise version, but its string must
                        // still parse, and enterpriseUrl is still passed on.
                        currentVersion >= minSupportedVersion -> None
                        else -> Required(
                            isEnterprise = false,
                            enterpriseUrl = enterpriseUrl,
                            soft = false,
                        )
                    }
                }
            } catch (exception: VersionFormatException) {
                Misconfigured(exception.version)
            }
        }
    }
}
