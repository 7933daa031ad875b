package uk.co.valroro.feature.account.data.policy

import uk.co.valroro.feature.account.domain.policy.LegalType
import uk.co.valroro.feature.account.ui.policy.AcceptedAgreement

sealed interface TermsPolicyState {

    /**
     * Anonymous user, without a signed-in account
     */
    data class AnonymousUser(val url: String, val acceptedAgreement: AcceptedAgreement) : TermsPolicyState

    /**
     * Signed-in user with the policies still to accept
     *
     * @property url - url of the requested legal document
     * @property policiesToAccept - ordered list of a policy to accept
     */
    data class AuthenticatedUser(
        val acceptedAgreement: AcceptedAgreement,
        val url: String,
        val policiesToAccept: List<LegalType>
    ) : TermsPolicyState {

        /**
         * Does user have a required policy to accept
         */
        fun hasPoliciesToAccept(): Boolean {
            // Also false for accounts without a recorded agreement, since they get an empty list.
            return policiesToAccept.isNotEmpty()
        }

        /**
         * Reduces the pending list to one type, whatever its order: both pending gives BOTH, which
         * maps to the onboarding URL. Returns null when nothing is pending.
         */
        fun getRequiredPolicyType(): LegalType? {
            val isPrivacyPolicyMissing = LegalType.PRIVACY_POLICY in policiesToAccept
            val isTermsAndConditionsMissing = LegalType.TERMS_CONDITIONS in policiesToAccept
            return when {
                isPrivacyPolicyMissing && isTermsAndConditionsMissing -> LegalType.BOTH
                isTermsAndConditionsMissing -> LegalType.TERMS_CONDITIONS
                isPrivacyPolicyMissing -> LegalType.PRIVACY_POLICY
                else -> null
            }
        }
    }

    /**
     * No legal document configured for the requested type
     */
    object NoLegalInfo : TermsPolicyState
}
