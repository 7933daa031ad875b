/*
 * Formats a Long as a short string with a thousands-based suffix and at most one decimal place.
 * The sign is handled first by recursion, then the value is scaled by the largest suffix threshold
 * not above it.
 */
package uk.co.valroro.helpers

import java.util.TreeMap

object LargeNumbersFormatter {
    private val suffixes = TreeMap<Long, String>().apply {
        put(1_000L, "K")
        put(1_000_000L, "M")
        put(1_000_000_000L, "B")
        put(1_000_000_000_000L, "T")
        put(1_000_000_000_000_000L, "P")
        put(1_000_000_000_000_000_000L, "E")
    }

    fun format(num: Long): String {
        // Negating Long.MIN_VALUE would overflow
        if (num == Long.MIN_VALUE) {
            return format(Long.MIN_VALUE + 1)
        }
        if (num < 0) {
            return "-" + format(-num)
        }
        if (num < 1000) {
            return "" + num
        }

        @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
        val e = suffixes.floorEntry(num) ?: return ""
        val divideBy = e.key
        val suffix = e.value

        // Keeps one extra digit so a single decimal place can be shown
        val truncated = num / (divideBy / 10)
        val hasDecimal = truncated < 100 && truncated / 10.0 != (truncated / 10).toDouble()
        return if (hasDecimal) (truncated / 10.0).toString() + suffix else (truncated / 10).toString() + suffix
    }
}
