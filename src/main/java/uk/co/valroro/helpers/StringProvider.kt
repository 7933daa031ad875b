package uk.co.valroro.helpers

import android.app.Application
import android.content.res.Resources
import androidx.annotation.StringRes

/**
 * Provides handy methods for extracting strings.
 */
class StringProvider(private val application: Application) {
    /**
     * A stringResId of -1 or less means no dedicated zero string, so zero falls back to the
     * plural.
     */
    fun getFormattedQuantityString(
        pluralResId: Int,
        quantity: Int,
        @StringRes stringResId: Int,
    ): String {
        // For a zero count, use the dedicated string when one is given
        return when (quantity) {
            0 -> {
                if (stringResId > -1) resources.getString(stringResId) else
                    String.format(
                        resources.getQuantityText(pluralResId, quantity).toString(),
                        LargeNumbersFormatter.format(quantity.toLong())
                    )
            }

            else -> {
                // The plural text is a format pattern whose argument is
                // LargeNumbersFormatter.format(quantity), not the raw count.
                String.format(
                    resources.getQuantityText(pluralResId, quantity).toString(),
                    LargeNumbersFormatter.format(quantity.toLong())
                )
            }
        }
    }

    private val resources: Resources
        get() {
            return application.resources
        }
}
