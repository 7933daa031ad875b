/*
 * Builds a MembersSearchParam from selected filters only, turning each field into a FieldParam
 * when it has a usable value. Filters whose fields all give nothing are dropped.
 */
package uk.co.valroro.domain.members.filters

import uk.co.valroro.feature.account.domain.FieldParam
import uk.co.valroro.feature.account.domain.FieldSource
import uk.co.valroro.feature.account.domain.FieldType
import uk.co.valroro.feature.account.domain.FilterParam
import uk.co.valroro.feature.account.domain.FilterSource
import uk.co.valroro.feature.account.domain.MembersSearchParam

class MembersSearchParamFactory {
    fun createSearchParam(filters: List<FilterSource>): MembersSearchParam {
        // Example: one selected filter with fields [no value and no options, value 25.0] gives one
        // FilterParam holding a single FieldParam with 25L; unselected filters are skipped.
        return filters.filter { it.isSelected }.map { filter ->
            filter.fields.map {
                createFieldParam(it)
            }.filterNotNull().takeIf { it.isNotEmpty() }?.let { list ->
                FilterParam(
                    filterId = filter.id,
                    schema = filter.schema,
                    fields = list
                )
            }
        }.mapNotNull { it }.let {
            MembersSearchParam(it)
        }
    }

    fun createFieldParam(it: FieldSource): FieldParam? {
        return when {
            // A non-null value always takes precedence over selectedOptions.
            it.value != null -> {
                val value = it.value!!
                when {
                    // A Double is truncated toward zero, so 25.9 becomes 25.
                    value is Double -> FieldParam(
                        schema = it.schema,
                        value = value.toLong()
                    )
                    // Other NUMBER values are parsed from their text: "42" gives 42L, while "4.2"
                    // or "abc" give null and the field is omitted.
                    it.type == FieldType.NUMBER -> value.toString().toLongOrNull()?.let { number ->
                        FieldParam(
                            schema = it.schema,
                            value = number
                        )
                    }
                    else -> FieldParam(
                        schema = it.schema,
                        value = value
                    )
                }
            }
            // Used only when value is null; it sends the list of the chosen options' values.
            it.selectedOptions.isNotEmpty() -> FieldParam(
                schema = it.schema,
                value = it.selectedOptions.map { mul -> mul.value }
            )
            else -> null
        }
    }
}
