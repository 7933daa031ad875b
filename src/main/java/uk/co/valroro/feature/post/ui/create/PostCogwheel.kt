/*
 * Builds the option switches for a new post. It picks which options apply from the group, the
 * paywall and the account, and pre-checks each one from the options already chosen. The result has
 * at most two switches, with subscriber-only first.
 */
package uk.co.valroro.feature.post.ui.create

import android.app.Application
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.lib.dialog.TextSwitch
import uk.co.valroro.lib.resources.R as LibResources

class PostCogwheel @Inject constructor(private val application: Application) {

    fun buildCogwheelItems(
        postRequestOptions: TextSwitch.Group,
        paywall: Paywall,
        group: Group,
        account: Account
    ): List<TextSwitch> = mutableListOf<TextSwitch>().apply {
        val isSubscriberOnly = group.isMandatory
        val isPaywallAvailable = paywall.plans.isNotEmpty()
        val isGroupAllowToShare = group.sharingEnabled

        // A mandatory group also needs at least one paywall plan; with no plans, the
        // subscriber-only switch is left out.
        if (isSubscriberOnly && isPaywallAvailable) {
            val subscriberOnlyText = application.getString(
                LibResources.string.cogwheel_subscriber_only
            )
            val subscriberOnlyChecked = postRequestOptions.isChecked(
                SUBSCRIBER_ONLY_KEY
            )

            add(TextSwitch(SUBSCRIBER_ONLY_KEY, subscriberOnlyText, subscriberOnlyChecked))
        }

        // Needs sharing enabled plus either a contributor or artist account or a mandatory group.
        // For example, a mandatory group with no plans and sharing on yields only this switch.
        if ((account.isContributorOrArtist || isSubscriberOnly) && isGroupAllowToShare) {
            val sharingDisabledText = application.getString(
                LibResources.string.cogwheel_sharing_disabled
            )
            val sharingDisabledChecked = postRequestOptions.isChecked(
                SHARING_DISABLED_KEY
            )

            add(TextSwitch(SHARING_DISABLED_KEY, sharingDisabledText, sharingDisabledChecked))
        }
    }

    companion object {
        /**
         * The same key identifies each switch and looks up its checked state in
         * postRequestOptions.
         */
        const val SUBSCRIBER_ONLY_KEY = "COGWHEEL_ITEM_SUBSCRIBER_ONLY"
        const val SHARING_DISABLED_KEY = "COGWHEEL_ITEM_SHARING_DISABLED"
    }
}
