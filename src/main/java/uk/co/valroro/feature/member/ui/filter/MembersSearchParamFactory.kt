/*
 * Turns the filled-in FilterSources into a MembersSearchParam. Filters without any value are
 * dropped, each remaining filter's fields are converted one by one, and a filter yields a
 * FilterParam only if at least one field produced a FieldParam. Field conversion depends on the
 * value: with no value the selected options' values are sent as a list, a Double is truncated
 * toward zero to a Long (3.9 becomes 3, -2.5 becomes -2), NUMBER fields are parsed as Long, and
 * anything else is sent unchanged.
 */
package uk.co.valroro.feature.member.ui.filter

import javax.inject.Inject
import uk.co.valroro.feature.account.domain.FieldParam
import uk.co.valroro.feature.account.domain.FieldSource
import uk.co.valroro.feature.account.domain.FieldType
import uk.co.valroro.feature.account.domain.FilterParam
import uk.co.valroro.feature.account.domain.FilterSource
import uk.co.valroro.feature.account.domain.MembersSearchParam

/**
 * A factory of [MembersSearchParam] from the list of [FilterSource]s filled in by the user
 */
class MembersSearchParamFactory @Inject constructor() {

    /**
     * Converts the [FilterSource]s that hold any value into the corresponding list of
     * [FilterParam]s, leaving out those whose [FieldSource]s give no [FieldParam]
     *
     */
    fun create(filters: List<@JvmSuppressWildcards FilterSource>) =
        MembersSearchParam(filters.filter { filter -> filter.hasAnyValue() }
            .mapNotNull { taggedFilterSource ->
                taggedFilterSource.fields
                    .mapNotNull { fieldSource -> buildFieldParam(fieldSource) }
                    .takeIf { fieldParams -> fieldParams.isNotEmpty() }
                    ?.let { fieldParams ->
                        FilterParam(
                            taggedFilterSource.name,
                            taggedFilterSource.id,
                            fieldParams
                        )
                    }
            }
    )

    /**
     * Builds a single [FieldParam] from a [FieldSource]
     *
     */
    private fun buildFieldParam(fieldSource: FieldSource) =
        // Either selected options or an entered value
        when (val value: Any? = fieldSource.value) {
            // With no value and no selected options this yields null, and the field is left out of
            // its filter.
            null -> // Not an arbitrary entered value
                // Collect the values from the selected options
                fieldSource.selectedOptions
                    .map { fieldOptionDto -> fieldOptionDto.value }
                    .takeIf { it.isNotEmpty() }
                    ?.let { selectedOptions ->
                        FieldParam(name = fieldSource.name, value = selectedOptions)
                    }
            is Double ->
                // A Double value is sent as a whole number
                FieldParam(name = fieldSource.name, value = value.toLong())
            else ->
                when (fieldSource.type) {
                    // The value goes through toString before parsing. A String "42" or an Int 7
                    // gives a Long, but "4.5", "abc" or a Float 2.0 (which prints as "2.0") fail
                    // to parse, and the field is dropped.
                    FieldType.NUMBER ->
                        value.toString()
                            .let {
                                try {
                                    // Parses base 10; text outside the Long range also throws
                                    // NumberFormatException and gives null.
                                    it.toLong()
                                } catch (nfe: NumberFormatException) {
                                    // Not a number: no param is built
                                    null
                                }
                            }
                            ?.let {
                                FieldParam(name = fieldSource.name, value = it)
                            }
                    else -> // Use the entered value as it is
                        FieldParam(
                            name = fieldSource.name,
                            value = value
                        )
                }
        }

}
