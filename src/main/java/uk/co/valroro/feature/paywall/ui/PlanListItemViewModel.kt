/*
 * Holds the paywall's plan items as LiveData built by PlanListItem.Mapper, and keeps track of
 * which plan is checked across calls to updatePlans and invertSelection.
 */
package uk.co.valroro.feature.paywall.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PlanListItemViewModel @Inject constructor(
  private val planListItemMapper: PlanListItem.Mapper
) : ViewModel() {

  private val _items = MutableLiveData<List<PlanListItem>>()
  val items: LiveData<List<PlanListItem>> = _items

  /**
   * This reads the first item's cta, whichever item is checked.
   */
  val selectedPlanId: String?
    get() = _items.value.orEmpty().firstOrNull()?.plan?.cta

  val checkedItem: PlanListItem?
    get() = _items.value.orEmpty().find { it.isChecked }

  fun updatePlans(paywallEntity: PaywallUIEntity) {
    val currentItems = items.value.orEmpty()

    val newItems = paywallEntity.allPlans.map { planListItemMapper.map(it) }.toMutableList()

    // If current list is empty, default to first plan selected
    if (currentItems.isEmpty()) {
      // On the first load only the first plan is checked, because the mapper returns every item
      // unchecked.
      newItems.firstOrNull()?.copy(isChecked = true)?.also { newItems[0] = it }
      _items.value = newItems
      return
    }

    // Otherwise merge with existing selection state
    val currentItemMap = currentItems.associateBy { it.plan }
    val mergedItems = newItems.map { newItem ->
      currentItemMap[newItem.plan]?.let { existingItem ->
        newItem.copy(isChecked = existingItem.isChecked)
      } ?: newItem
    }

    _items.value = mergedItems
  }

  fun invertSelection() {
    // Flips every item, so three items with one checked become three items with two checked.
    // Nothing happens while items has never been set.
    _items.value = items.value?.map { it.copy(isChecked = !it.isChecked) }
  }
}
