/*
 * Reports paywall purchase stages to Sentry as INFO-level events. Each public method fills a
 * format string with the plan's name and subscription id and passes it to captureEvent with a tag
 * for the stage: start, one of three in-progress statuses, finished or cancelled.
 */
package uk.co.valroro.feature.paywall.analytics

import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.protocol.Message
import javax.inject.Inject
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.purchase.domain.PurchasedItem

open class SentryPaywallLogger @Inject constructor() {

    /**
     * The lambda runs with a new Message as its receiver, so message and params inside it set that
     * Message's format text and its %s arguments.
     */
    private inline fun captureEvent(tag: String, function: Message.() -> Unit) {
        val event = SentryEvent().apply {
            message = Message().apply(function)
            level = SentryLevel.INFO
        }
        // The string paywall and the caller's tag are both applied inside the callback passed
        // along with the event.
        Sentry.captureEvent(event) {
            it.setTransaction("paywall")
            it.setTag("paywall", tag)
        }
    }

    open fun logStartedPurchase(plan: Paywall.Plan) {
        captureEvent(tag = "start") {
            message = "Started purchase of plan=%s subscriptionId=%s"
            params = listOf(plan.name, plan.subscriptionId)
        }
    }

    open fun logInProgressPurchase(purchasedItem: PurchasedItem<Paywall.Plan>) {
        val plan = purchasedItem.item

        // Used as an expression, this when must cover every Status value, so a new status needs
        // its own tag here.
        val warningMessageTag = when (purchasedItem.status) {
            PurchasedItem.Status.GOOGLE_PURCHASED -> "google_purchased"
            PurchasedItem.Status.API_VERIFIED -> "api_verified"
            PurchasedItem.Status.GOOGLE_ACKNOWLEDGED -> "google_acknowledged"
        }
        captureEvent(tag = warningMessageTag) {
            message = "In progress purchase of plan=%s subscriptionId=%s"
            params = listOf(plan.name, plan.subscriptionId)
        }
    }

    open fun logFinishedPurchase(plan: Paywall.Plan) {
        captureEvent(tag = "finished") {
            message = "Finished purchase of plan=%s subscriptionId=%s"
            params = listOf(plan.name, plan.subscriptionId)
        }
    }

    open fun logCancelledPurchase(plan: Paywall.Plan) {
        captureEvent(tag = "cancelled") {
            message = "Cancelled purchase of plan=%s subscriptionId=%s"
            params = listOf(plan.name, plan.subscriptionId)
        }
    }

}
