/*
 * Lists legal-document kinds for policy queries; @Keep stops code shrinking from renaming or
 * removing them.
 */
package uk.co.valroro.feature.account.domain.policy

import androidx.annotation.Keep

@Keep
enum class LegalType {
    TERMS_CONDITIONS, PRIVACY_POLICY, BOTH
}
