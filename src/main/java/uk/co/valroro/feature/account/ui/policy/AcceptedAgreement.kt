/*
 * Holds the accepted version numbers of the terms and conditions and the privacy policy. It moves
 * them between SavedStateHandle, Intent and Bundle under the same two keys. Every reader falls
 * back to 0 when a value is missing or null. Because the keys match, toIntent pairs with
 * fromIntent and asBundle pairs with fromBundle as round trips.
 */
package uk.co.valroro.feature.account.ui.policy

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class AcceptedAgreement(
    val termsAndConditions: Int,
    val privacyPolicy: Int
) {
    companion object {
        const val termsAndConditionsKey = "ACCEPTED_VERSION_TERMS_AND_CONDITIONS"
        const val privacyPolicyKey = "ACCEPTED_VERSION_PRIVACY_POLICY"
        private const val defaultVersion = 0

        /**
         * Reads the same two keys that toIntent and asBundle write.
         */
        fun fromSavedState(savedStateHandle: SavedStateHandle) = AcceptedAgreement(
            termsAndConditions = savedStateHandle.get<Int>(termsAndConditionsKey) ?: defaultVersion,
            privacyPolicy = savedStateHandle.get<Int>(privacyPolicyKey) ?: defaultVersion
        )

        fun fromNullableVersions(
            termsAndConditionsVersion: Int?,
            privacyPolicyVersion: Int?
        ) = AcceptedAgreement(
            termsAndConditions = termsAndConditionsVersion ?: defaultVersion,
            privacyPolicy = privacyPolicyVersion ?: defaultVersion
        )

        /**
         * A null intent yields AcceptedAgreement(0, 0). An intent that holds only the terms key,
         * set to 3, yields AcceptedAgreement(3, 0).
         */
        fun fromIntent(intent: Intent?) = AcceptedAgreement(
            termsAndConditions = intent?.getIntExtra(termsAndConditionsKey, defaultVersion) ?: defaultVersion,
            privacyPolicy = intent?.getIntExtra(privacyPolicyKey, defaultVersion) ?: defaultVersion
        )

        fun fromBundle(bundle: Bundle) = AcceptedAgreement(
            termsAndConditions = bundle.getInt(termsAndConditionsKey, defaultVersion),
            privacyPolicy = bundle.getInt(privacyPolicyKey, defaultVersion)
        )
    }

    fun toIntent() = Intent().apply {
        putExtra(termsAndConditionsKey, termsAndConditions)
        putExtra(privacyPolicyKey, privacyPolicy)
    }

    fun asBundle() = Bundle().apply {
        putInt(termsAndConditionsKey, termsAndConditions)
        putInt(privacyPolicyKey, privacyPolicy)
    }
}
