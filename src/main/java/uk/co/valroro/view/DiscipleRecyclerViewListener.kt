package uk.co.valroro.view

/**
 * What DiscipleRecyclerView reports to its screen: a position that came into view (once until it
 * leaves the visible range again) and a rightward swipe while the first item is showing.
 */
interface DiscipleRecyclerViewListener {

    fun onItemVisible(position: Int) {}

    fun onSwipeRightAtStart() {}
}
