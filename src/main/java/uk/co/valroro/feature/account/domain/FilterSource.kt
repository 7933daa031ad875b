/*
 * Groups the fields of one search filter and passes state operations on to each of them: saving
 * and restoring snapshots, checking for changes and values, and setting values in place. Setters
 * mutate the existing fields and return the same instance for chaining. The nested Mapper builds
 * it from a DTO.
 */
package uk.co.valroro.feature.account.domain

import javax.inject.Inject
import uk.co.valroro.feature.account.data.SearchFilterDto

data class FilterSource(
    val id: String,
    val name: String,
    val label: String? = null,
    val fields: List<FieldSource> = emptyList(),
) {
    /**
     * True if any field differs from its last saved snapshot.
     */
    fun hasModifiedField() = fields.any { it.isModified() }

    val isCustomUserFieldEquals: Boolean
        get() = name == "custom_user_field_equals"

    val isCustomUserFieldRange: Boolean
        get() = name == "custom_user_field_range"

    val isGroupMembers: Boolean
        get() = id == "gm"

    val isNewToCommunity: Boolean
        get() = id == "ntc"

    fun hasAnyValue(): Boolean = fields.any { it.hasValue() }

    fun restoreInitialValues() {
        fields.forEach { f -> f.restoreInitial() }
    }

    fun saveInitialValues() {
        fields.forEach { f -> f.saveInitial() }
    }

    /**
     * Hidden fields are skipped, so a value aimed at a hidden field has no effect; every visible
     * field with that name receives it.
     */
    fun setFieldValue(fieldName: String, value: Any?): FilterSource {
        fields.filter { it.isVisible() && it.name == fieldName }.map { it.applyValue(value) }
        return this
    }

    fun setGroupKey(value: String): FilterSource {
        return setFieldValue(FieldSource.GROUP_KEY, value)
    }

    /**
     * Applies one value to each visible field; a list field takes it only if one of its options
     * matches.
     */
    fun setAllValues(value: Any?): FilterSource {
        fields.filter { it.isVisible() }.map { it.applyValue(value) }
        return this
    }

    fun resetNonHidden() {
        fields.filter { it.type != FieldType.HIDDEN }
            .forEach { f -> f.reset() }
    }

    class Mapper @Inject constructor(
        private val fieldSourceMapper: FieldSource.Mapper,
    ) {
        /**
         * Fields whose type key the field mapper rejects are left out.
         */
        fun map(filter: SearchFilterDto): FilterSource {
            return FilterSource(
                id = filter.id,
                name = filter.name,
                label = filter.label,
                fields = filter.fields.mapNotNull { fieldSourceMapper.map(it) }
            )
        }
    }
}
