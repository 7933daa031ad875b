/*
 * Decides at startup whether the running app version must or should be upgraded. It reads the
 * bundled configuration and takes the first value of the remote configuration. It then compares
 * the current version with the parsed minimum-supported and recommended enterprise versions.
 * Versions below the minimum force a hard upgrade, enterprise builds below the recommended version
 * get a soft one, and a configured version that cannot be parsed gives Misconfigured.
 */
package uk.co.valroro.feature.startup.domain

import io.reactivex.Single
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.account.domain.onboarding.SemanticVersion
import uk.co.valroro.feature.account.domain.onboarding.VersionFormatException

sealed interface UpgradeStrategy {
  class Factory(
    private val versionFactory: SemanticVersion.Factory,
    private val getConfiguration: GetConfiguration,
    private val getBundledConfiguration: GetBundledConfiguration
  ) {
    fun create(): Single<UpgradeStrategy> =
      getBundledConfiguration().flatMap { bundleConfiguration ->
        getConfiguration()
          .take(1)
          .firstOrError()
          .map { configuration ->
            val info = configuration.upgradeInfo
            val isEnterprise = bundleConfiguration.enterpriseDistribution
            val currentVersion = versionFactory.getCurrentVersion()

            try {
              val recommendedVersion = versionFactory.parse(info.enterpriseVersion)
              val minimumVersion = versionFactory.parse(info.minSupportedVersion)

              when {
                // For example, current 2.3 with minimum 2.1 and recommended 2.5 on an enterprise
                // build gives a soft Required, while current 2.0 gives a hard one whatever the
                // distribution.
                currentVersion >= minimumVersion -> {
                  when {
                    // Only enterprise builds get a soft upgrade prompt
                    !isEnterprise -> None
                    currentVersion >= recommendedVersion -> None
                    else ->
                      Required(
                        isEnterprise = isEnterprise,
                        enterpriseUrl = info.enterpriseUrl,
                        soft = true
                      )
                  }
                }
                else ->
                  Required(
                    isEnterprise = isEnterprise,
                    enterpriseUrl = info.enterpriseUrl,
                    soft = false
                  )
              }
            } catch (e: VersionFormatException) {
              // Carries the version string that failed to parse; the recommended version is parsed
              // first, so it is the one reported when both are bad.
              Misconfigured(version = e.version)
            }
          }
      }
  }

  data object None : UpgradeStrategy
  data class Required(
    val isEnterprise: Boolean = false,
    val enterpriseUrl: String? = null,
    val soft: Boolean = false
  ) : UpgradeStrategy
  data class Misconfigured(val version: String) : UpgradeStrategy
}
