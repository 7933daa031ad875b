/*
 * Binds a dot page indicator to a pager and its adapter, tints it with the paywall theme colours,
 * and shows it only while there is more than one page.
 */
package uk.co.valroro.feature.paywall.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import me.relex.circleindicator.CircleIndicator3
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.recyclerview.onAdapterChanged

private fun CircleIndicator3.updateVisibility(adapter: RecyclerView.Adapter<*>) {
  // One page or none hides the dots; two or more show them.
  val visible = adapter.itemCount > 1
  visibility = if (visible) View.VISIBLE else View.GONE
}

internal fun <T : RecyclerView.ViewHolder> CircleIndicator3.bindToViewPager(
  viewPager: ViewPager2,
  adapter: RecyclerView.Adapter<T>
) {
  setViewPager(viewPager)
  adapter.onAdapterChanged { updateVisibility(adapter) }
  adapter.registerAdapterDataObserver(adapterDataObserver)
  tintIndicator(
    ThemeColor.WALL_TINT.colorInt(context),
    ThemeColor.WALL_DETAIL.colorInt(context)
  )
}
