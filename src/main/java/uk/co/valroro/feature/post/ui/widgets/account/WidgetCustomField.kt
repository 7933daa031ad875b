/*
 * Turns a user's custom profile fields and their values into display items for an account widget.
 * Factory.buildData pairs each field with its value by identifier and keeps only public fields
 * that have a value. It then splits them: values whose URL type maps to an icon become
 * WidgetSocialIcon entries, and the rest become WidgetCustomField rows. The companion object is
 * the DiffUtil callback for lists of these rows, and Data carries both lists back to the caller.
 */
package uk.co.valroro.feature.post.ui.widgets.account

import androidx.recyclerview.widget.DiffUtil
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.CustomUserField
import uk.co.valroro.feature.account.domain.CustomValue
import uk.co.valroro.feature.account.domain.ValueType

data class WidgetCustomField(val value: String, val name: String, val prettyString: String? = null,
                             val isUrl: Boolean = false, val isSearchable: Boolean = false) {

    /**
     * Rows are matched by value text alone, so two rows with equal text count as the same item
     * even when their names differ.
     */
    companion object : DiffUtil.ItemCallback<WidgetCustomField>() {

        override fun areItemsTheSame(oldItem: WidgetCustomField, newItem: WidgetCustomField) =
                oldItem.value == newItem.value

        override fun areContentsTheSame(oldItem: WidgetCustomField, newItem: WidgetCustomField) =
                oldItem == newItem
    }

    val active = true

    data class Data(val fields: List<WidgetCustomField>, val socialIcons: List<WidgetSocialIcon>)

    class Factory @Inject constructor() {

        fun buildData(fields: List<CustomUserField>, values: List<CustomValue>,
                      icons: Map<String, String>): Data {
            // Values are indexed by field identifier, so a field with no value pairs with null;
            // when several values share an identifier, the last one is kept.
            val fieldsWithValues =
                    values.associateBy { it.fieldId }
                            .let { valuesMap -> fields.map { it to valuesMap[it.id] } }

            val socialIcons = arrayListOf<WidgetSocialIcon>()
            val customFields = arrayListOf<WidgetCustomField>()
            fieldsWithValues.forEach{pair ->
                    val field = pair.first
                    val value = pair.second
                    // A field that is not public is skipped.
                    if (value != null && field.`public`) {
                        // The icon is looked up by the value's URL type; a missing or empty entry
                        // sends the value to the plain custom fields instead.
                        val url = icons[field.let { value.urlType.value }]
                        if (url.isNullOrEmpty()) {
                            // The short title takes precedence, and the display title is used only
                            // when the short title is null.
                            customFields += WidgetCustomField(value = value.value, name = field.shortTitle ?: field.title,
                                    prettyString = value.formatValue(field.valueType),
                                    isUrl = field.valueType == ValueType.URL,
                                    isSearchable = field.searchable)
                        } else {
                            socialIcons += WidgetSocialIcon(icon = url, url = value.value)
                        }

                    }
                }

            return Data(fields = customFields, socialIcons = socialIcons)
        }
    }
}
