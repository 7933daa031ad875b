/*
 * Shows a paywall whose plans are grouped by billing period, with one radio button per period and
 * a pager of plan cards for the checked one. Views and the adapter are created only when the
 * lifecycle reaches ON_CREATE, so show and hide must not run before that. show stores a pending
 * pager position, rebuilds the period buttons and submits the checked period's cards. The pager,
 * dots and empty text then follow adapter changes, and card taps are sent out as purchase or
 * open-URL events.
 */
package uk.co.valroro.feature.paywall.ui

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.text.bold
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.viewpager2.widget.ViewPager2
import me.relex.circleindicator.CircleIndicator3
import uk.co.valroro.feature.paywall.R
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.toInt
import uk.co.valroro.lib.androidx.lifecycle.SingleLiveData
import uk.co.valroro.lib.recyclerview.onAdapterChanged

/**
 * Container that contains paywall that displays tiers
 */
class MultiTierPaywallContainer(
  private val view: View,
  private val periodStringFactory: PeriodStringFactory,
  private val planCardMapper: PlanCardItem.Mapper,
  private val planCardItemViewModel: PlanCardItemViewModel
) : PaywallContainer, LifecycleEventObserver {

  /**
   * Kept private and writable, and exposed read-only through events.
   */
  private val eventData: SingleLiveData<PaywallContainer.Event> = SingleLiveData()

  override val events: LiveData<PaywallContainer.Event>
    get() = eventData

  private lateinit var containerView: View
  private lateinit var emptyText: TextView
  private lateinit var viewPager: ViewPager2
  private lateinit var dotsIndicator: CircleIndicator3
  private lateinit var tierGroup: SegmentedViewGroup
  private lateinit var planCardAdapter: PlanCardAdapter

  override fun show(paywallEntity: PaywallUIEntity) {
    containerView.visibility = View.VISIBLE
    // Set before the cards are submitted so that submitPlans can consume it and jump to that card.
    planCardItemViewModel.setPendingId(paywallEntity)
    updateTiers(paywallEntity)
  }

  override fun hide() {
    containerView.visibility = View.GONE
  }

  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    if (event == Lifecycle.Event.ON_CREATE) {
      // The pager gets its adapter before the indicator is bound, since the indicator reads the
      // adapter from the pager.
      bindViews()
      planCardAdapter = createAdapter()
      viewPager.adapter = planCardAdapter
      dotsIndicator.bindToViewPager(viewPager, planCardAdapter)
      viewPager.setupPager()
    }
  }

  private fun updateTiers(paywallEntity: PaywallUIEntity) {
    val periodsToPlans = paywallEntity.periodPlans
    // Buttons are still built for a single period; only the group is hidden.
    tierGroup.setVisibility(if (paywallEntity.hasMultiplePeriods()) View.VISIBLE else View.GONE)
    // An empty list fires the adapter-change callback, which swaps the pager for the support text.
    if (periodsToPlans.isEmpty() || paywallEntity.allPlans.isEmpty()) {
      planCardAdapter.submitList(emptyList())
    } else {
      buildTierButtons(paywallEntity, planCardAdapter)
    }
  }

  private fun createAdapter(): PlanCardAdapter =
    PlanCardAdapter(periodStringFactory, { onOpenUrl(it) }, { onPurchase(it) }).also { adapter ->
      adapter.onAdapterChanged { updateEmptyState(adapter) }
    }

  private fun updateEmptyState(adapter: PlanCardAdapter) {
    // Zero items hide the pager and show the text; one or more do the reverse.
    viewPager.visibility = if (adapter.itemCount >= 1) View.VISIBLE else View.GONE
    emptyText.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    emptyText.text = emptyText.context.getEmailSupportText()
  }

  private fun buildTierButtons(
    paywallEntity: PaywallUIEntity,
    planCardAdapter: PlanCardAdapter
  ) {
    val periodsToPlans = paywallEntity.periodPlans
    // Clears old buttons so that repeated show calls don't stack duplicates.
    tierGroup.removeAllViews()

    // Each button id equals its period's int id, so a checked id maps straight to its cards;
    // duplicate ids keep the last period's cards.
    val periodPlanMap = periodsToPlans.map { (period, plans) ->
      val periodId = period.toInt()
      val tierButton = tierGroup.createRadioButton()
        .apply { id = periodId }

      SpannableStringBuilder().bold {
        append(periodStringFactory.formatPeriodAlternate(period))
      }.also {
        tierButton.setText(it)
      }

      tierGroup.addView(tierButton)

      // Cards are mapped once here, so a tier switch only resubmits a list.
      periodId to plans.map {
        planCardMapper.map(it, paywallEntity.requiredSubscriptions)
      }
    }.toMap()

    // Detach the listener while the selection is restored
    tierGroup.setOnCheckedChangeListenerDelegate(null)

    val currentId = tierGroup.checkedRadioButtonId
    // Keeps the current selection if that period still exists, else takes the first period. For
    // example, with checked id 12 and keys {1, 3}, it picks 1.
    val initialId = currentId.takeIf { it != -1 && periodPlanMap.containsKey(it) }
      ?: periodPlanMap.keys.firstOrNull() ?: currentId

    // Submitted directly because the listener is detached during this step.
    periodPlanMap[initialId]?.let { submitPlans(planCardAdapter, it) }

    if (currentId != NO_ID) {
      tierGroup.check(0)
    }
    tierGroup.check(initialId)

    // Reattached only after the selection is restored.
    tierGroup.setOnCheckedChangeListenerDelegate { group, checkedId ->
      onTierChecked(group, checkedId, periodPlanMap, planCardAdapter)
    }
  }

  private fun onTierChecked(
    tierGroup: RadioGroup,
    checkedId: Int,
    periodPlanMap: Map<Int, List<PlanCardItem>>,
    planCardAdapter: PlanCardAdapter
  ) {
    // Ids with no entry in the map are ignored.
    periodPlanMap[checkedId]?.let { submitPlans(planCardAdapter, it) }
  }

  private fun submitPlans(adapter: PlanCardAdapter, plans: List<PlanCardItem>) {
    adapter.submitList(plans)
    // A pending position from the view model moves the pager without animation.
    planCardItemViewModel.consumePendingId()?.let { id ->
      viewPager.setCurrentItem(id, false /* animated */)
    }
  }

  private fun bindViews() {
    containerView = view.findViewById(R.id.container)
    emptyText = view.findViewById(R.id.emptyText)
    viewPager = view.findViewById(R.id.vpPlans)
    dotsIndicator = view.findViewById(R.id.circleIndicator)
    tierGroup = view.findViewById(R.id.tierGroup)
  }

  private fun onPurchase(plan: Paywall.Plan) {
    eventData.setValue(PaywallContainer.Event.Purchase(plan))
  }

  private fun onOpenUrl(url: String) {
    eventData.setValue(PaywallContainer.Event.OpenUrl(url))
  }

  private companion object {
    /**
     * Matches the -1 that RadioGroup reports when nothing is checked.
     */
    const val NO_ID = -1
  }
}
