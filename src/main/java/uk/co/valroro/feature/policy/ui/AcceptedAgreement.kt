/*
 * Holds the accepted terms and privacy policy versions and moves them between an Intent, a Bundle
 * and a SavedStateHandle under two shared keys. Every reader maps a missing value or a null source
 * to 0, so version 0 and "not set" look the same.
 */
package uk.co.valroro.feature.policy.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class AcceptedAgreement(
    val termsAndConditions: Int,
    val privacyPolicy: Int,
) {

    companion object {

        /**
         * Named arguments tie each value to its field even though the order differs from the
         * constructor; a null version becomes 0.
         */
        fun fromNullableVersions(termsAndConditions: Int?, privacyPolicy: Int?) = AcceptedAgreement(
            privacyPolicy = privacyPolicy ?: 0,
            termsAndConditions = termsAndConditions ?: 0,
        )

        fun fromIntent(intent: Intent?): AcceptedAgreement {
            // getIntExtra already gives 0 for an absent key; the elvis covers a null intent.
            val termsAndConditions = intent?.getIntExtra(ACCEPTED_VERSION_TERMS_AND_CONDITIONS, 0) ?: 0
            val privacyPolicy = intent?.getIntExtra(ACCEPTED_VERSION_PRIVACY_POLICY, 0) ?: 0

            return AcceptedAgreement(termsAndConditions, privacyPolicy)
        }

        /**
         * Uses the same keys as toBundle and toIntent; get returns null for an absent key, which
         * becomes 0.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AcceptedAgreement {
            val termsAndConditions = savedStateHandle.get<Int>(ACCEPTED_VERSION_TERMS_AND_CONDITIONS)
            val privacyPolicy = savedStateHandle.get<Int>(ACCEPTED_VERSION_PRIVACY_POLICY)

            return AcceptedAgreement(
                privacyPolicy = privacyPolicy ?: 0,
                termsAndConditions = termsAndConditions ?: 0
            )
        }

        private const val ACCEPTED_VERSION_TERMS_AND_CONDITIONS = "ACCEPTED_VERSION_TERMS_AND_CONDITIONS"
        private const val ACCEPTED_VERSION_PRIVACY_POLICY = "ACCEPTED_VERSION_PRIVACY_POLICY"
    }

    internal fun toBundle() = Bundle().also {
        it.putInt(ACCEPTED_VERSION_TERMS_AND_CONDITIONS, termsAndConditions)
        it.putInt(ACCEPTED_VERSION_PRIVACY_POLICY, privacyPolicy)
    }

    /**
     * This is the result intent that Contract.parseActivityResult reads back through fromIntent.
     */
    internal fun toIntent() = Intent().also {
        it.putExtra(ACCEPTED_VERSION_TERMS_AND_CONDITIONS, termsAndConditions)
        it.putExtra(ACCEPTED_VERSION_PRIVACY_POLICY, privacyPolicy)
    }
}
