/*
 * Builds what a custom-fields widget shows from an account's custom values. Factory.loadFields
 * reads the social icon lookup on each configuration emission, then fetches the user field
 * definitions once for that emission and pairs each definition with the value whose key matches. A
 * visible field that has a value goes to one of two lists. If the icon lookup has a non-empty url
 * for the value's type, it goes to the icon list; otherwise it goes to the text field list. The
 * companion object is the DiffUtil callback for these fields.
 */
package uk.co.valroro.widgets.account

import androidx.recyclerview.widget.DiffUtil
import io.reactivex.Observable
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.CustomValue
import uk.co.valroro.feature.account.domain.ValueType
import uk.co.valroro.feature.configuration.domain.GetConfiguration

data class WidgetCustomField(
        val value: String,
        val name: String,
        val prettyString: String?,
        val isUrl: Boolean,
        val isSearchable: Boolean
) {
    val ready = true

    data class Data(
            val fields: List<WidgetCustomField>,
            val socialIcons: List<WidgetSocialIcon>
    )

    class Factory(
            private val accountRepository: AccountRepository,
            private val getConfiguration: GetConfiguration
    ) {

        /**
         * Values with no matching definition are dropped, and definitions with no value or not
         * visible produce nothing. Output order follows the definitions list, not the order of
         * values.
         */
        fun loadFields(values: List<CustomValue>): Observable<Data> {
            return getConfiguration().map { it.socialIcons }
                    .flatMapSingle { icons ->
                        accountRepository.getCustomUserFields().map { fields ->
                            val valuesByNamesMap = values.associateBy(CustomValue::key)

                            val fieldPairs = fields.map { field -> field to valuesByNamesMap[field.key] }

                            val fieldIcons = mutableListOf<WidgetSocialIcon>()
                            val customFields = mutableListOf<WidgetCustomField>()

                            fieldPairs.forEach {
                                val field = it.first
                                val value = it.second
                                if (value != null && field.isVisible) {
                                    // Values with a configured social icon are shown as icons instead of fields
                                    val socialLinkIconUrl = icons[value.type.value]
                                    // A null url and an empty url both fall through to a text
                                    // field, so the `!!` below only runs on a non-empty url.
                                    if (!socialLinkIconUrl.isNullOrEmpty()) {
                                        fieldIcons.add(WidgetSocialIcon(socialLinkIconUrl!!, value.value))
                                    } else {
                                        // The label wins over the name when present. prettyString
                                        // is formatted according to the field's value type.
                                        customFields.add(WidgetCustomField(
                                                value = value.value,
                                                name = field.label ?: field.name,
                                                prettyString = value.prettyString(field.valueType),
                                                isUrl = field.valueType == ValueType.URL,
                                                isSearchable = field.isSearchable
                                        ))
                                    }
                                }
                            }

                            Data(customFields, fieldIcons)
                        }
                    }
        }

    }

    /**
     * areContentsTheSame compares whole items, while areItemsTheSame compares only value. Two items
     * with the same value but different names count as equal under areItemsTheSame only.
     */
    companion object : DiffUtil.ItemCallback<WidgetCustomField>() {
        override fun areContentsTheSame(oldItem: WidgetCustomField, newItem: WidgetCustomField) = oldItem == newItem
        override fun areItemsTheSame(oldItem: WidgetCustomField, newItem: WidgetCustomField) = oldItem.value == newItem.value
    }

}
