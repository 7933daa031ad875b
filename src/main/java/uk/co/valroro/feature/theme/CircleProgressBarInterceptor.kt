/*
 * Registers three handlers on an OverrideScope that apply theme attribute values to
 * CircleProgressBar views: the paint color, the drawable alpha and the circle color. Every handler
 * goes through CircleProgressBarCompat. Where a reflective field or its value is unavailable, the
 * value is dropped with no error.
 */
package uk.co.valroro.feature.theme

import android.util.AttributeSet
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar
import uk.co.valroro.lib.design.R

private fun setPaintColor(view: CircleProgressBar, i: Int) {
  CircleProgressBarCompat.getPaint(view)?.color = i
}

private fun setDrawableAlpha(view: CircleProgressBar, i: Int) {
  CircleProgressBarCompat.getDrawable(view)?.alpha = i
}

/**
 * Writes the same value to two places, the bar's stored color field and the drawable's background
 * color.
 */
private fun setCircleColor(view: CircleProgressBar, i: Int) {
  CircleProgressBarCompat.setColor(view, i)
  CircleProgressBarCompat.getDrawable(view)?.setBackgroundColor(i)
}

/**
 * Appends the entries in this order; the AttributeSet passed to each handler is ignored.
 */
internal fun OverrideScope.registerCircleProgressBarInterceptors() {
  entries.add(
    ResourceEntry(
      CircleProgressBar::class.java,
      R.attr.attrValueProgressBarPaintColor,
      null
    ) { view: CircleProgressBar, _: AttributeSet, value: Int ->
      setPaintColor(view, value)
    }
  )
  entries.add(
    ResourceEntry(
      CircleProgressBar::class.java,
      R.attr.attrValueProgressAlpha,
      null
    ) { view: CircleProgressBar, _: AttributeSet, value: Int ->
      setDrawableAlpha(view, value)
    }
  )
  entries.add(
    ResourceEntry(
      CircleProgressBar::class.java,
      R.attr.attrValueProgressBarCircleColor,
      null
    ) { view: CircleProgressBar, _: AttributeSet, value: Int ->
      setCircleColor(view, value)
    }
  )
}
