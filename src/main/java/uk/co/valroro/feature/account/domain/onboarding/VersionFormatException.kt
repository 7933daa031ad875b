/*
 * Exception that carries the offending version string alongside its message;
 * UpgradeStrategy.Factory turns it into Misconfigured.
 */
package uk.co.valroro.feature.account.domain.onboarding

class VersionFormatException(val version: String, override val message: String) : Exception(message)
