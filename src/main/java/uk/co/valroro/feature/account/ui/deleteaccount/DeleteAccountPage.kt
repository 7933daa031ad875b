/*
 * Immutable model of the delete-account screen: optional subscription text with an optional cancel
 * link, optional delete-content text, and a flag for showing the call-to-action section.
 */
package uk.co.valroro.feature.account.ui.deleteaccount

data class DeleteAccountPage(
        val subscriptionInstructions: SubscriptionInstructions? = null,
        val deleteContentInstructions: DeleteContentInstructions? = null,
        val showCtaSection: Boolean = false
) {
    data class SubscriptionInstructions(
            val header: CharSequence,
            val footer: CharSequence,
            val cancelCta: CharSequence? = null
    )

    data class DeleteContentInstructions(
            val deleteAll: CharSequence,
            val anonymise: CharSequence
    )
}
