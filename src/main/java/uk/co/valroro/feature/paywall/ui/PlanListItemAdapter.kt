/*
 * Shows each PlanListItem as a card in a RecyclerView and diffs submitted lists with
 * PlanListItemDiffCallback. Each ViewHolder binds the texts, the check state and the purchased
 * ribbon, and scales the card to mark selection. A click checks the holder's views and reports the
 * item. The next bind resets the check state from item.isChecked, so a selection only lasts if the
 * caller submits updated items.
 */
package uk.co.valroro.feature.paywall.ui

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import uk.co.valroro.feature.paywall.R
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.recyclerview.toAsyncDifferConfig

class PlanListItemAdapter(private val onItemSelected: (PlanListItem) -> Unit) :
  ListAdapter<PlanListItem, PlanListItemAdapter.ViewHolder>(
    PlanListItemDiffCallback().toAsyncDifferConfig()
  ) {

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val item = getItem(position)
    if (item != null) {
      holder.bind(item)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val layoutId = R.layout.d
    // attachToRoot is false because RecyclerView adds the view itself.
    val view =
      LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    return ViewHolder(view, onItemSelected)
  }

  private companion object {

    /**
     * Checked cards rest at full scale and unchecked cards at 95%, both scaled about their centre.
     */
    const val SCALE_SMALL: Float = 0.95f
    const val SCALE_NORMAL: Float = 1f
    const val PIVOT_X: Float = 0.5f
    const val PIVOT_Y: Float = 0.5f
  }

  /**
   * Sets up the views of a [PlanListItem].
   * [bind] initialises the views values
   * [animateSelection] scales checked items up and unchecked items down
   * A click on the item toggles its check state and reports a newly checked item.
   */
  class ViewHolder(
    view: View,
    private val onItemSelected: (PlanListItem) -> Unit
  ) : RecyclerView.ViewHolder(view) {

    /**
     * Holds the last bound item and stays null until the first bind. animateSelection uses that
     * null to skip the animation, and the click listener uses it to report nothing.
     */
    private var selectedItem: PlanListItem? = null
    private val card: MaterialCardView = view.findViewById(R.id.d)
    private val ribbonTop: View = view.findViewById(R.id.E)
    private val title: TextView = view.findViewById(R.id.L)
    private val subtitle: TextView = view.findViewById(R.id.z)
    private val checkBox: CheckBox = view.findViewById(R.id.e)

    init {
      // Taps on the non-clickable checkbox pass through to itemView, so only the item's click
      // listener changes the check state.
      checkBox.isClickable = false
      applyCheckTint()
      setupClickListener()
      transformRibbonTop(ribbonTop)
    }

    private fun animateScale(view: View, scaleFrom: Float, scaleTo: Float, duration: Long) {
      val scaleAnim = ScaleAnimation(
        scaleFrom,
        scaleTo,
        scaleFrom,
        scaleTo,
        Animation.RELATIVE_TO_SELF,
        PIVOT_X,
        Animation.RELATIVE_TO_SELF,
        PIVOT_Y
      ).apply {
        // fillAfter keeps the end scale after the animation finishes. clearAnimation first stops
        // any running scale, so rebinding mid-animation starts cleanly.
        fillAfter = true
        this.duration = duration
      }

      view.clearAnimation()
      view.startAnimation(scaleAnim)
    }

    private fun applyCardColor(item: PlanListItem) {
      card.applyStroke(
        ThemeColor.POST_DETAIL.colorInt(itemView.context),
        item.isChecked,
        2
      )
    }

    private fun setupClickListener() {
      itemView.setOnClickListener {
        // Toggle the selection state
        setSelectedState(!checkBox.isChecked)

        if (checkBox.isChecked) {
          // Passes the item as last bound, so its isChecked still holds the value from that bind.
          selectedItem?.let { onItemSelected(it) }
        }
      }
    }

    private fun applyCheckTint() {
      val checkedColor = ThemeColor.POST_TINT.colorInt(itemView.context)
      val uncheckedColor = ThemeColor.POST_DETAIL.colorInt(itemView.context)
      // The first matching state set wins. The checked state gets POST_TINT, and the empty set
      // matches every other state and gives POST_DETAIL.
      checkBox.buttonTintList = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
        intArrayOf(checkedColor, uncheckedColor)
      )
    }

    /**
     * Handle selection of viewHolder
     * @param isSelected indicates if the item is now selected, disabled or enabled
     */
    private fun setSelectedState(isSelected: Boolean) {
      checkBox.isChecked = isSelected
      itemView.isEnabled = !isSelected
      checkBox.isEnabled = !isSelected
    }

    private fun animateSelection(item: PlanListItem) {
      // For example, binding a checked item scales it from 0.95 to 1, and binding an unchecked one
      // scales it from 1 to 0.95.
      val (fromScale, toScale) =
        if (item.isChecked) SCALE_SMALL to SCALE_NORMAL
        else SCALE_NORMAL to SCALE_SMALL

      val duration = if (selectedItem == null) 0L
      else itemView.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

      animateScale(itemView, fromScale, toScale, duration)
    }

    private fun transformRibbonTop(view: View) {
      view.addOnLayoutChangeListener(
        object : View.OnLayoutChangeListener {
          override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
          ) {
            // The listener removes itself, so the shift and rotation apply only once. If they ran
            // on every layout they would accumulate, because x and y are changed relative to their
            // current values.
            v?.removeOnLayoutChangeListener(this)
            view.apply {
              pivotX = 1f
              pivotY = 0.5f
              // Pivot values are pixel offsets from the view's top-left corner. With a
              // measuredWidth of 320, integer division moves the ribbon right by 160 - 10 = 150 px
              // and up by 40 + 10 = 50 px, and it is then turned 45 degrees.
              x += ((measuredWidth / 2) - (measuredWidth / 32))
              y -= (measuredWidth / 8) + (measuredWidth / 32)
              rotation = 45f
            }
          }
        }
      )
    }

    /**
     * bind
     * Sets the value of the views in the list item and sets the check state from [PlanListItem.isChecked]
     * @param item the item to show; the first bind of a holder skips the scale animation.
     */
    fun bind(item: PlanListItem) {
      // animateSelection must run before selectedItem is set. If the order were swapped, even the
      // first bind would animate.
      animateSelection(item)
      selectedItem = item
      title.text = item.title
      subtitle.text = item.subtitle
      checkBox.contentDescription = item.title
      setSelectedState(item.isChecked)

      applyCardColor(item)

      checkBox.visibility = if (item.plan.isPurchased) View.GONE else View.VISIBLE
      ribbonTop.visibility = if (item.plan.isPurchased) View.VISIBLE else View.GONE
    }
  }
}
