/*
 * Builds a RadioButton for a RadioGroup, hides its circle with a transparent drawable and gives it
 * weight 1 and dp-based padding.
 */
package uk.co.valroro.feature.paywall.ui

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.compose.ui.unit.Density
import androidx.core.content.ContextCompat

fun View.createRadioButton(): RadioButton =
  with(Density(context)) {
    RadioButton(context).apply {
      layoutParams = RadioGroup.LayoutParams(
        RadioGroup.LayoutParams.WRAP_CONTENT,
        RadioGroup.LayoutParams.WRAP_CONTENT
      ).apply {
        weight = 1f
      }

      buttonDrawable = ContextCompat.getDrawable(context, android.R.color.transparent)
      // density is pixels per dp, so at density 2 this gives 12 px and the padding is 24 px at the
      // sides.
      compoundDrawablePadding = (density * 6).toInt()
      setPadding(
        (density * 12).toInt(),
        (density * 4).toInt(),
        (density * 12).toInt(),
        (density * 4).toInt()
      )
    }
  }
