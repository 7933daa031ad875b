/*
 * Drives the single-plan paywall layout: a list of plan cards, a buy button and an empty message
 * inside one container. As a lifecycle observer it does all view lookup and wiring on ON_CREATE,
 * so show and hide must come after that or the lateinit fields throw. Plan data flows from the
 * view model's items into the adapter, adapter changes decide which views are visible, and a buy
 * tap emits a Purchase event through the events stream.
 */
package uk.co.valroro.feature.paywall.ui

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.paywall.R
import uk.co.valroro.lib.androidx.lifecycle.SingleLiveData
import uk.co.valroro.lib.recyclerview.onAdapterChanged

class SingleTierPaywallContainer(
    private val view: View,
    private val viewModel: PlanListItemViewModel
) : PaywallContainer, LifecycleEventObserver {

    private lateinit var containerView: View
    private lateinit var recyclerview: RecyclerView
    private lateinit var planCardAdapter: PlanListItemAdapter
    private lateinit var emptyText: TextView
    private lateinit var buy: TextView
    private val eventData = SingleLiveData<PaywallContainer.Event>()

    /**
     * Visibility is recomputed from the adapter on every adapter change, so it follows the
     * submitted list rather than the raw view-model data.
     */
    private fun createAdapter() = PlanListItemAdapter(::onPlanSelected)
        .also { adapter -> adapter.onAdapterChanged { updateVisibility(adapter) } }

    private fun findViews() {
        with(view) {
            containerView = findViewById(R.id.container)
            emptyText = findViewById(R.id.empty_text)
            recyclerview = findViewById(R.id.recyclerview)
            buy = findViewById(R.id.buy)
        }
    }

    override fun show(paywallEntity: PaywallUIEntity) {
        containerView.isVisible = true
        // The adapter is not touched here; the view model republishes items, which reach
        // onPlanListChanged through the observer set up on ON_CREATE.
        viewModel.updatePlans(paywallEntity)
    }

    override fun hide() {
        containerView.isVisible = false
    }

    override val events: LiveData<PaywallContainer.Event>
        get() = eventData

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                findViews()
                planCardAdapter = createAdapter()
                recyclerview.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
                recyclerview.adapter = planCardAdapter
                buy.setOnClickListener { dispatchPurchase() }
                // Observation is bound to the lifecycle owner that sent ON_CREATE, so updates stop
                // once it is destroyed.
                viewModel.items.observe(source) { onPlanListChanged(it) }
            }
            else -> return
        }
    }

    private fun onPlanListChanged(items: List<PlanListItem>) {
        buy.text = viewModel.selectedPlanId
        planCardAdapter.submitList(items)
    }

    private fun updateVisibility(adapter: PlanListItemAdapter) {
        // One root plan and one other plan show the list and buy; only root plans show the list
        // without buy; an empty list shows only the empty text.
        val hasItems = adapter.itemCount >= 1
        val allRootPlans = adapter.currentList.all { it.plan.isRootPlan() }
        recyclerview.isVisible = hasItems
        buy.isVisible = hasItems && !allRootPlans
        emptyText.isVisible = (adapter.itemCount == 0)
        // The support text is set on every change, whether or not it is visible.
        emptyText.text = emptyText.context.getEmailSupportText()
    }

    private fun onPlanSelected(selectedItem: PlanListItem) {
        // Selection state lives in the view model, and a tap inverts it there.
        viewModel.invertSelection()
    }

    private fun dispatchPurchase() {
        // With no checked plan, a buy tap emits nothing.
        viewModel.checkedItem?.also { checkedItem ->
            eventData.setValue(PaywallContainer.Event.Purchase(checkedItem.plan))
        }
    }
}
