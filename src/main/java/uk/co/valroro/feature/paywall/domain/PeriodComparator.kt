package uk.co.valroro.feature.paywall.domain

import java.time.Period
import java.util.Comparator

/**
 * Does a crude comparison between two [Period]s for a sort
 */
internal class PeriodComparator(
    private val ascending: Boolean
) : Comparator<Period> {

    private companion object {
        /**
         * The number of days in a (typical) month, used to approximate periods which aren't. So if a period is 1 month and 1 day it becomes
         * 1 * [DAYS_PER_MONTH] + 1 .. or 31 days
         */
        @Deprecated("We shouldn't support periods which cannot be split into separate months and days")
        const val DAYS_PER_MONTH = 30
    }

    /**
     * Years become 12 months. P1Y2D gives 12 * 30 + 2 = 362, and P1M1D gives 31.
     */
    private fun Period.toApproxDays() =
        toTotalMonths() * DAYS_PER_MONTH + days

    override fun compare(periodA: Period, periodB: Period): Int {
        val d1 = periodA.toApproxDays()
        val d2 = periodB.toApproxDays()
        // Periods that approximate to the same day count compare equal, for example P30D and P1M.
        return if (ascending) d1.compareTo(d2) else d2.compareTo(d1)
    }
}
