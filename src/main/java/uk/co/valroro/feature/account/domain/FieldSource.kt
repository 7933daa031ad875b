/*
 * Models one search-filter field whose current value or selected options are edited in place and
 * compared against a saved snapshot. saveInitial records the snapshot, isModified compares against
 * it, restoreInitial reverts to it, and reset clears only the current state. The nested Mapper
 * builds a field from its DTO.
 */
package uk.co.valroro.feature.account.domain

import javax.inject.Inject
import uk.co.valroro.feature.account.data.FieldOnlyIfFieldDto
import uk.co.valroro.feature.account.data.FieldOptionDto
import uk.co.valroro.feature.account.data.FilterFieldDto

data class FieldSource(
    val name: String,
    val label: String? = null,
    val type: FieldType? = null,
    var value: Any? = null,
    val onlyIfField: List<FieldOnlyIfFieldDto>? = null,
    val options: List<FieldOptionDto> = emptyList(),
    val selectedOptions: MutableList<FieldOptionDto> = mutableListOf(),
) {
    // Snapshot of the last saved state, used by isModified() and restoreInitial()
    private var initialValue = value
    /**
     * The ArrayList copy keeps the snapshot unchanged by later edits to selectedOptions. The
     * comparison in isModified is element-wise and order-sensitive.
     */
    private val initialSelectedOptions = ArrayList(selectedOptions)

    /**
     * Leaves the snapshot in place, so isModified becomes true whenever the snapshot held a value
     * or options.
     */
    fun reset() {
        value = null
        selectedOptions.clear()
    }

    fun isModified(): Boolean = value != initialValue || initialSelectedOptions != selectedOptions

    /**
     * A hidden field never counts as having a value, even when one is set.
     */
    fun hasValue(): Boolean = type != FieldType.HIDDEN && (value != null || selectedOptions.size > 0)

    fun isVisible() = type != FieldType.HIDDEN

    fun restoreInitial() {
        value = initialValue
        selectedOptions.apply {
            clear()
            addAll(initialSelectedOptions)
        }
    }

    fun applyValue(value: Any?) {
        // If no option matches, a list field stays unchanged; a matching option is appended to
        // those already selected.
        if (type == FieldType.LIST) {
            // List fields select the matching option instead of storing the raw value
            options.firstOrNull { o -> o.value == value }?.let { selectedOptions.add(it) }
        } else {
            this.value = value
        }
    }

    fun saveInitial() {
        initialValue = value
        initialSelectedOptions.clear()
        initialSelectedOptions.addAll(selectedOptions)
    }

    companion object {
        const val GROUP_KEY = "group_key"
        const val NEW_TO_GROUP = "new_to_group"
        const val NEW_TO_COMMUNITY = "new_to_community"
        const val GROUP_ADMIN = "group_admin"
    }

    class Mapper @Inject constructor(
        private val fieldTypeMapper: FieldType.Mapper,
    ) {
        /**
         * Returns null for an unrecognised type key, so such fields are dropped. selectedOptions
         * starts empty, and absent options become an empty list.
         */
        fun map(filterFieldDto: FilterFieldDto): FieldSource? {
            val fieldType = fieldTypeMapper.fromKey(filterFieldDto.type) ?: return null
            return FieldSource(
                name = filterFieldDto.name,
                label = filterFieldDto.label,
                type = fieldType,
                value = filterFieldDto.value,
                onlyIfField = filterFieldDto.onlyIfField,
                options = filterFieldDto.options ?: emptyList(),
            )
        }
    }
}
