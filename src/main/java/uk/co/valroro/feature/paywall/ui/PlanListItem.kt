/*
 * Turns a Paywall.Plan into a PlanListItem whose title and subtitle are styled CharSequences built
 * from string resources, the plan price and theme colours. Mapper.map calls buildTitle and
 * buildSubtitle, which each pick a resource by whether the subscription period has at least one
 * year. It always returns the item unchecked, so the caller decides which item is selected.
 */
package uk.co.valroro.feature.paywall.ui

import android.app.Application
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp
import dagger.Reusable
import java.time.Period
import javax.inject.Inject
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.resources.R as LibResources

data class PlanListItem(
  val title: CharSequence,
  val subtitle: CharSequence,
  val isChecked: Boolean,
  val plan: Paywall.Plan
) {

  @Reusable
  class Mapper @Inject constructor(
    private val application: Application
  ) {

    private fun buildSubtitle(plan: Paywall.Plan): CharSequence {

      // Only a period equal to Period.ZERO gives an empty subtitle. Period compares field by
      // field, so P12M is not zero, and because it has zero years it takes the second resource
      // below.
      if (plan.subscriptionPeriod == Period.ZERO) return ""

      // Zero or negative years fall to the else branch.
      val subscriptionPeriod = when (plan.subscriptionPeriod.years) {
        in 1..Int.MAX_VALUE -> LibResources.string.e8
        else -> LibResources.string.f8
      }
      val builder = SpannableStringBuilder()
      // Converts sp to pixels using the display density and font scale, because AbsoluteSizeSpan
      // below takes pixels. At density 2 and font scale 1, 14sp gives 28 px and the 18sp price
      // gives 36 px.
      val densitySp = with(
        Density(application)
      ) { 14.sp.toPx() }
      val densityBoldSp = with(
        Density(application)
      ) { 18.sp.toPx() }

      val boldStyle = StyleSpan(Typeface.BOLD)
      // start, startBold and startBigText are all read before anything is appended, so the colour,
      // size and bold spans all cover exactly the price text.
      val start = builder.length
      val sizeSpanBold = AbsoluteSizeSpan(densityBoldSp.toInt())
      val startBold = builder.length
      val foregroundColorBig = ForegroundColorSpan(ThemeColor.POST_TEXT.colorInt(application))
      val startBigText = builder.length
      builder.append(plan.price)
      builder.setSpan(foregroundColorBig, startBigText, builder.length, SPAN_EXCLUSIVE_EXCLUSIVE)
      builder.setSpan(sizeSpanBold, startBold, builder.length, SPAN_EXCLUSIVE_EXCLUSIVE)
      builder.setSpan(boldStyle, start, builder.length, SPAN_EXCLUSIVE_EXCLUSIVE)
      // The space is appended after the price spans are set, and SPAN_EXCLUSIVE_EXCLUSIVE keeps
      // those spans from growing over the space or the period text.
      builder.append(" ")
      val sizeSpan = AbsoluteSizeSpan(densitySp.toInt())
      val startTinyText = builder.length
      val foregroundColor = ForegroundColorSpan(ThemeColor.POST_DETAIL.colorInt(application))
      val startSmallText = builder.length
      builder.append(application.resources.getString(subscriptionPeriod))
      builder.setSpan(foregroundColor, startSmallText, builder.length, SPAN_EXCLUSIVE_EXCLUSIVE)
      builder.setSpan(sizeSpan, startTinyText, builder.length, SPAN_EXCLUSIVE_EXCLUSIVE)
      return builder
    }

    private fun buildTitle(plan: Paywall.Plan): CharSequence {
      if (plan.subscriptionPeriod == Period.ZERO) return ""
      // The title is 16sp and bold, and uses one resource for plans of a year or more and another
      // for shorter ones.
      val messageResourceId = when (plan.subscriptionPeriod.years) {
        in 1..Int.MAX_VALUE -> LibResources.string.g8
        else -> LibResources.string.h8
      }
      val builder = SpannableStringBuilder()
      val boldStyle: StyleSpan = StyleSpan(Typeface.BOLD)
      val start = builder.length
      val densitySp = with(
        Density(application)
      ) { 16.sp.toPx() }
      val sizeSpanBold = AbsoluteSizeSpan(densitySp.toInt())
      val startBold = builder.length
      builder.append(application.resources.getString(messageResourceId))
      builder.setSpan(sizeSpanBold, startBold, builder.length, SPAN_EXCLUSIVE_EXCLUSIVE)
      builder.setSpan(boldStyle, start, builder.length, SPAN_EXCLUSIVE_EXCLUSIVE)
      return builder
    }

    fun map(plan: Paywall.Plan): PlanListItem {
      return PlanListItem(
        title = buildTitle(plan),
        subtitle = buildSubtitle(plan),
        isChecked = false,
        plan = plan
      )
    }
  }
}
