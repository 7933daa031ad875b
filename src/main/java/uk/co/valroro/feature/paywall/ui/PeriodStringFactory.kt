/*
 * Turns a java.time Period into a localized plural string from the shared resources, choosing one
 * unit: years, else months, else weeks or days worked out from the day count. Both formatters use
 * the same selection and differ only in which plural set they read. A null period gives an empty
 * string.
 */
package uk.co.valroro.feature.paywall.ui

import android.app.Application
import android.content.Context
import android.content.res.Resources
import androidx.annotation.VisibleForTesting
import java.time.DayOfWeek
import java.time.Period
import javax.inject.Inject
import uk.co.valroro.lib.resources.R

/**
 * The Context constructor is for tests; the injected constructor passes the Application through as
 * its Context.
 */
class PeriodStringFactory @VisibleForTesting constructor(private val context: Context) {
    @Inject
    constructor(application: Application) : this(application as Context)

    fun formatPeriod(period: Period?): CharSequence {
        val p = period ?: return ""
        val resourceId: Resources = context.resources
        val quantity: String
        // Only one unit is reported, so a Period of one year and six months prints as one year and
        // the months are dropped.
        when {
            p.years >= 1 -> {
                quantity = resourceId.getQuantityString(R.plurals.period_years, p.years, p.years)
            }
            p.months >= 1 -> {
                quantity = resourceId.getQuantityString(R.plurals.period_months, p.months, p.months)
            }
            else -> {
                val days = p.days
                val daysPerWeek = DayOfWeek.values().size
                // DayOfWeek has seven values, so 14 days gives weeks 2 and extraDays 0, while 10
                // days gives weeks 1 and extraDays 3 and is printed as 10 days.
                val weeks = days / daysPerWeek
                val extraDays = days % daysPerWeek
                // Whole weeks are shown as weeks, otherwise the full day count is shown
                if (extraDays == 0) {
                    // A zero-day period also ends up here, with weeks 0 passed as the plural
                    // quantity.
                    quantity = resourceId.getQuantityString(R.plurals.period_weeks, weeks, weeks)
                } else {
                    quantity = resourceId.getQuantityString(R.plurals.period_days, days, days)
                }
            }
        }
        return quantity
    }

    /**
     * Same unit choice and week rule as formatPeriod, but it reads the period_alternate plural
     * sets.
     */
    fun formatPeriodAlternate(period: Period?): CharSequence {
        val p = period ?: return ""
        val resourceId: Resources = context.resources
        val quantity: String
        when {
            p.years >= 1 -> {
                quantity = resourceId.getQuantityString(R.plurals.period_alternate_years, p.years, p.years)
            }
            p.months >= 1 -> {
                quantity = resourceId.getQuantityString(R.plurals.period_alternate_months, p.months, p.months)
            }
            else -> {
                val days = p.days
                val daysPerWeek = DayOfWeek.values().size
                val weeks = days / daysPerWeek
                val extraDays = days % daysPerWeek
                // Whole weeks are shown as weeks, otherwise the full day count is shown
                if (extraDays == 0) {
                    quantity = resourceId.getQuantityString(R.plurals.period_alternate_weeks, weeks, weeks)
                } else {
                    quantity = resourceId.getQuantityString(R.plurals.period_alternate_days, days, days)
                }
            }
        }
        return quantity
    }
}
