/*
 * Describes one custom user field: its id, titles, value type, visibility, search and edit flags,
 * and optional choices.
 */
package uk.co.valroro.feature.account.domain

data class CustomUserField(
    val id: Int,
    val title: String,
    val shortTitle: String? = null,
    val valueType: ValueType,
    val mandatory: Boolean = false,
    val showOnOnboarding: Boolean = false,
    val `public`: Boolean = true,
    val searchable: Boolean = false,
    val editable: Boolean = false,
    val choices: List<Choice>? = null
)
