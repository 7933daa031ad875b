/*
 * Shows each subscription plan as a card in a RecyclerView, with list diffing supplied by
 * PaywallPlanDiffCallback. The adapter inflates item_plan_card and gives every holder the same
 * PeriodStringFactory and click callbacks. bind stores the item, then fills in the title, period,
 * price, buttons, web content, icon, tint and inclusion state from it. Click listeners are
 * attached once per holder and read the stored item when tapped, so a recycled holder reports the
 * plan it was bound to last. Most views are looked up as nullable, so if the layout lacks one of
 * them, that part is skipped.
 */
package uk.co.valroro.feature.paywall.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.unit.Density
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import uk.co.valroro.feature.paywall.R
import uk.co.valroro.feature.paywall.domain.Paywall.Plan
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.image.loadSvgInto
import uk.co.valroro.lib.recyclerview.toAsyncDifferConfig

internal class PlanCardAdapter(
    private val periodStringFactory: PeriodStringFactory,
    private val onManageSubscriptionClick: (String) -> Unit,
    private val onBuySubscriptionClick: (Plan) -> Unit
) : ListAdapter<PlanCardItem, PlanCardAdapter.ViewHolder>(PaywallPlanDiffCallback.callback.toAsyncDifferConfig()) {

    class ViewHolder(
        private val view: View,
        private val periodStringFactory: PeriodStringFactory,
        onManageSubscriptionClick: (String) -> Unit,
        onBuySubscriptionClick: (Plan) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Set by bind and null until the first bind, so clicks before that do nothing.
         */
        private var planCardItem: PlanCardItem? = null
        private val buyButton: Button? = view.findViewById(R.id.buy_button)
        private val secondaryButton: Button? = view.findViewById(R.id.secondary_button)
        private val manageButton: Button? = view.findViewById(R.id.manage_button)
        private val priceTextView: TextView? = view.findViewById(R.id.price_text)
        private val descriptionTextView: TextView? = view.findViewById(R.id.description_text)
        private val periodTextView: TextView? = view.findViewById(R.id.period_text)
        private val webView: WebView? = view.findViewById(R.id.web_view)
        /**
         * Declared non-null, so item_plan_card must contain plan_card or creating the holder
         * fails.
         */
        private val planCard: MaterialCardView = view.findViewById(R.id.plan_card)
        private val includedLabel: TextView? = view.findViewById(R.id.included_label)
        private val imageView: ImageView? = view.findViewById(R.id.image)
        private val tintedCard: MaterialCardView? = view.findViewById(R.id.tinted_card)

        init {
            buyButton?.setOnClickListener { onBuyClicked(onBuySubscriptionClick) }
            manageButton?.setOnClickListener { onManageClicked(onManageSubscriptionClick) }
            // The shape depends only on display density, so it is set once per holder rather than
            // on every bind.
            applyCornerShape()
        }

        fun bind(planUIEntity: PlanCardItem) {
            planCardItem = planUIEntity
            val plan = planUIEntity.plan
            bindPrice(plan)
            bindPeriod(plan)
            bindDescription(plan)
            bindButtons(planUIEntity)
            bindWebView(plan)
            bindImage(plan)
            applyCardTint(plan)
            bindIncludedState(planUIEntity)
        }

        private fun applyCardTint(plan: Plan) {
            tintedCard?.applyStroke(
                strokeColor = ThemeColor.POST_TINT.colorInt(view.context),
                show = plan.isPurchased,
                width = 1
            )
        }

        private fun bindWebView(plan: Plan) = with(plan.descriptionBase64) {
            // Hidden when the text is null or blank, while content is loaded whenever it is
            // non-null.
            webView?.visibility = if (isNullOrBlank()) View.GONE else View.VISIBLE
            if (this != null) {
                webView?.loadHtml(this)
            }
        }

        private fun bindImage(plan: Plan) {
            val imageView = imageView ?: return
            val icon = plan.iconUrl
            val name = plan.title
            // Both an icon URL and a title are needed. The view is made visible only when the SVG
            // load reports ready, and it is hidden again if the load fails.
            if (icon.isNullOrBlank() || name.isNullOrBlank()) {
                imageView.visibility = View.GONE
            } else {
                icon.loadSvgInto(
                    context = imageView.context,
                    size = ThemeColor.POST_TEXT.colorInt(view.context),
                    image = imageView,
                    onResourceReady = { makeImageVisible() },
                    onLoadFailed = { makeImageHidden() }
                )
            }
        }

        private fun bindIncludedState(item: PlanCardItem) = with(item.isIncluded) {
            // null hides both the label and the card. true shows the card and hides the label.
            // false shows the label and hides the card.
            when (this) {
                null -> {
                    includedLabel?.visibility = View.GONE
                    planCard.visibility = View.GONE
                }
                else -> {
                    includedLabel?.visibility = if (!this) View.VISIBLE else View.GONE
                    planCard.visibility = if (this) View.VISIBLE else View.GONE
                }
            }
        }

        private fun bindPeriod(plan: Plan) {
            periodTextView?.text = periodStringFactory.formatPeriod(plan.subscriptionPeriod)
        }

        /**
         * The description view shows the price and is hidden when it is blank.
         */
        private fun bindDescription(plan: Plan) {
            descriptionTextView?.visibility =
                if (plan.price.isBlank()) View.GONE else View.VISIBLE
            descriptionTextView?.text = plan.price
        }

        private fun bindButtons(item: PlanCardItem) {
            val plan = item.plan
            // Purchased plans hide the buy button and show the secondary button. The buy button
            // stays visible but disabled when the item is not available.
            buyButton?.visibility = if (plan.isPurchased.not()) View.VISIBLE else View.GONE
            buyButton?.text = plan.cta
            buyButton?.isEnabled = item.isAvailable
            secondaryButton?.visibility = if (plan.isPurchased) View.VISIBLE else View.GONE
            // hasMedia is true only for a purchased plan with a non-blank manage URL.
            manageButton?.visibility = if (item.hasMedia) View.VISIBLE else View.GONE
        }

        /**
         * The price view shows the title.
         */
        private fun bindPrice(plan: Plan) {
            val priceTitle = plan.title
            priceTextView?.visibility =
                if (priceTitle.isNullOrBlank()) View.GONE else View.VISIBLE
            priceTextView?.text = plan.title
        }

        private fun onBuyClicked(onBuySubscriptionClick: (Plan) -> Unit) {
            // Nothing is sent when no item has been bound.
            planCardItem?.plan?.let(onBuySubscriptionClick)
        }

        private fun onManageClicked(onManageSubscriptionClick: (String) -> Unit) {
            // A plan without a manageSubscriptionUrl produces no callback.
            planCardItem?.plan?.manageSubscriptionUrl?.let(onManageSubscriptionClick)
        }

        private fun applyCornerShape() {
            val density = Density(itemView.context)
            planCard.apply {
                // Five density units, for example 10 pixels at a density of 2.0. The top corners
                // are rounded and the bottom corners square.
                val roundedRadius = density.density * 5
                shapeAppearanceModel = shapeAppearanceModel
                    .toBuilder()
                    .setTopLeftCorner(CornerFamily.ROUNDED, roundedRadius)
                    .setTopRightCorner(CornerFamily.ROUNDED, roundedRadius)
                    .setBottomRightCorner(CornerFamily.ROUNDED, 0f)
                    .setBottomLeftCornerSize(0f)
                    .build()
            }
        }

        private fun makeImageVisible() {
            imageView?.visibility = View.VISIBLE
        }

        private fun makeImageHidden() {
            imageView?.visibility = View.GONE
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position)?.let(holder::bind)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_plan_card, parent, false)
        // Inflating with attachToRoot false leaves attaching the view to the RecyclerView.
        return PlanCardAdapter.ViewHolder(
            view, periodStringFactory, onManageSubscriptionClick, onBuySubscriptionClick
        )
    }
}
