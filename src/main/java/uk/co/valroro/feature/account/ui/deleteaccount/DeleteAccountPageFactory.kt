/*
 * Turns a Paywall into a DeleteAccountPage by finding the first purchased plan and choosing a page
 * layout from that plan's purchase state. The styled texts are built with SpannableStringBuilder
 * spans. Heading and body sizes are converted from sp to pixels using the context's density. The
 * subtitle is shown in bold, and the cancel link uses the theme tint with no underline. Both
 * delete-content texts are built on every call, even for the one branch that leaves them out. The
 * subtitle comes from a string resource through the injected constructor, while tests can pass any
 * subtitle to the primary constructor.
 */
package uk.co.valroro.feature.account.ui.deleteaccount

import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import androidx.annotation.VisibleForTesting
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp
import androidx.core.text.inSpans
import javax.inject.Inject
import uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountPage.DeleteContentInstructions
import uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountPage.SubscriptionInstructions
import uk.co.valroro.feature.paywall.domain.NotPurchased
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.PurchasedOnAndroid
import uk.co.valroro.feature.paywall.domain.PurchasedOnIOS
import uk.co.valroro.feature.paywall.domain.PurchasedOnWeb
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.resources.R

class DeleteAccountPageFactory @VisibleForTesting constructor(
        private val context: Context,
        private val subtitle: CharSequence?
) {

    /**
     * Reads the subtitle string once, when the factory is constructed, so it is not looked up
     * again on each createPage call.
     */
    @Inject
    constructor(app: Application) : this(app, app.getString(R.string.delete_account_subtitle))

    /**
     * These sp values are turned into pixel sizes at span creation by createBodySizeSpan and
     * createHeadingSizeSpan.
     */
    private companion object {
        // Text sizes in sp
        const val headingTextSize = 16
        const val bodyTextSize = 14
    }

    fun createPage(paywall: Paywall): DeleteAccountPage {
        // A null plan means no plan is flagged as purchased; if several are flagged, the first in
        // list order decides the page.
        val plan = paywall.plans.firstOrNull { it.isPurchased }

        // createDeleteAccountText holds the anonymise strings, so its result fills the anonymise
        // slot, while createDeleteContentText fills deleteAll.
        val deleteAccountText = createDeleteAccountText()
        val deleteContentText = createDeleteContentText()
        val deleteContentInstructions = DeleteContentInstructions(deleteAll = deleteContentText, anonymise = deleteAccountText)

        // With no purchased plan, the page shows the delete-content choices and the call-to-action
        // section, with no subscription text.
        return if (plan == null) {
            DeleteAccountPage(
                    subscriptionInstructions = null,
                    deleteContentInstructions = deleteContentInstructions,
                    showCtaSection = true
            )
        } else {
            when (val purchaseState = plan.purchaseState) {
                // A plan flagged as purchased but in the NotPurchased state still gets the content
                // choices, but unlike the no-plan case the call-to-action section is hidden.
                NotPurchased -> DeleteAccountPage(
                        subscriptionInstructions = null,
                        deleteContentInstructions = deleteContentInstructions,
                        showCtaSection = false
                )
                is PurchasedOnWeb -> {
                    when (purchaseState.cancelled) {
                        true -> DeleteAccountPage(
                                subscriptionInstructions = null,
                                deleteContentInstructions = deleteContentInstructions,
                                showCtaSection = true
                        )
                        // An active web subscription yields only the subscription text with no
                        // cancel link; both the content choices and the call-to-action section are
                        // left out.
                        false -> DeleteAccountPage(
                                subscriptionInstructions = SubscriptionInstructions(
                                        header = createPlanSummary(plan),
                                        footer = createTitle()
                                ),
                                deleteContentInstructions = null,
                                showCtaSection = false
                        )
                    }
                }
                is PurchasedOnAndroid -> {
                    when (purchaseState.cancelled) {
                        true -> DeleteAccountPage(
                                subscriptionInstructions = null,
                                deleteContentInstructions = deleteContentInstructions,
                                showCtaSection = true
                        )
                        // An active Android subscription is the only case that adds the Google
                        // Play cancel link, alongside the content choices and the call-to-action
                        // section.
                        false -> DeleteAccountPage(
                                subscriptionInstructions = SubscriptionInstructions(
                                        header = createPlanSummary(plan),
                                        footer = createTitle(),
                                        cancelCta = createCta(plan)
                                ),
                                deleteContentInstructions = deleteContentInstructions,
                                showCtaSection = true
                        )
                    }
                }
                // iOS purchases have no cancelled flag to check, so they always get the
                // subscription text without a link, plus the content choices and the
                // call-to-action section.
                PurchasedOnIOS -> DeleteAccountPage(
                        subscriptionInstructions = SubscriptionInstructions(
                                header = createPlanSummary(plan),
                                footer = createTitle()
                        ),
                        deleteContentInstructions = deleteContentInstructions,
                        showCtaSection = true
                )
            }
        }
    }

    /**
     * Inserts the plan title into the formatted current-subscription string resource.
     */
    private fun createPlanSummary(plan: Paywall.Plan): CharSequence = context.getString(R.string.your_current_subscription, plan.title)

    private fun createCta(plan: Paywall.Plan): CharSequence = SpannableStringBuilder().apply {
        val linkUrl = plan.manageSubscriptionUrl
        val linkColor = ThemeColor.POST_TINT.colorInt(context)
        val colorSpan = ForegroundColorSpan(linkColor)
        // Link without underline
        val urlSpan = object : URLSpan(linkUrl) {
            // Keeps URLSpan's default link styling, then turns off only the underline.
            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.isUnderlineText = false
            }
        }
        // Both spans cover exactly the appended Google Play text, so that text is tinted and opens
        // the plan's manage-subscription URL.
        inSpans(colorSpan) {
            inSpans(urlSpan) {
                append(context.getString(R.string.google_play))
            }
        }
    }

    /**
     * Produces the cancel instruction, a line break, and then the injected subtitle in bold.
     */
    private fun createTitle(): CharSequence = SpannableStringBuilder().apply {
        append(context.getString(R.string.to_cancel_visit_the))
        append("\n")
        inSpans(StyleSpan(Typeface.BOLD)) {
            append(subtitle)
        }
    }

    /**
     * Heading and description get separate size spans, with a plain newline between them, so each
     * part keeps its own size.
     */
    private fun createDeleteContentText(): CharSequence = SpannableStringBuilder().apply {
        inSpans(context.createHeadingSizeSpan()) {
            append(context.getString(R.string.delete_all_heading))
        }
        append("\n")
        inSpans(context.createBodySizeSpan()) {
            append(context.getString(R.string.delete_all_description))
        }
    }

    private fun createDeleteAccountText(): CharSequence = SpannableStringBuilder().apply {
        inSpans(context.createHeadingSizeSpan()) {
            append(context.getString(R.string.anonymise_heading))
        }
        append("\n")
        inSpans(context.createBodySizeSpan()) {
            append(context.getString(R.string.anonymise_description))
        }
    }

    /**
     * AbsoluteSizeSpan(int) takes pixels, hence the sp conversion; for example, at density 3 and
     * font scale 1, 14sp becomes 42px and the 16sp heading becomes 48px.
     */
    private fun Context.createBodySizeSpan() = AbsoluteSizeSpan(with(Density(this)) { bodyTextSize.sp.roundToPx() })

    private fun Context.createHeadingSizeSpan() = AbsoluteSizeSpan(with(Density(this)) { headingTextSize.sp.roundToPx() })
}
