/*
 * Holds a custom field's value as a string keyed by field id; setDate writes dates in US-locale
 * yyyy-MM-dd form so parseDate can read them back.
 */
package uk.co.valroro.feature.account.domain

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class CustomValue(
    val fieldId: Int,
    var value: String,
    val urlType: UrlType = UrlType.NONE
) {
    /**
     * Throws if value is not in the yyyy-MM-dd form.
     */
    fun parseDate(): Date {
        return requireNotNull(SimpleDateFormat(VALUE_DATE_PATTERN, Locale.US).parse(value))
    }

    fun formatValue(valueType: ValueType): String? {
        return when (valueType) {
            // DATE values are reparsed and shown in the default locale's short style; other types
            // return the raw string.
            ValueType.DATE -> DateFormat.getDateInstance(DateFormat.SHORT).format(parseDate())
            else -> value
        }
    }

    fun setDate(date: Date) {
        value = SimpleDateFormat(VALUE_DATE_PATTERN, Locale.US).format(date)
    }

    companion object {
        private const val VALUE_DATE_PATTERN = "yyyy-MM-dd"
    }
}
