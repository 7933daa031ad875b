/*
 * Turns network DTOs into domain account types. Authentication tokens are handed to the DTO's own
 * conversion. Custom user fields are built from CustomFieldDto, with each choice converted through
 * toChoice. A field converts only when it has an id, a title and a value type that ValueType
 * recognises; otherwise the result is null.
 */
package uk.co.valroro.feature.account.data

import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Choice
import uk.co.valroro.feature.account.domain.CustomUserField
import uk.co.valroro.feature.account.domain.ValueType
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.network.AuthenticationTokenDto

class AccountConverter @Inject constructor() {

    private fun toChoice(choiceDto: ChoiceDto) = Choice(choiceDto.id, choiceDto.label)

    fun toAuthenticationToken(authDto: AuthenticationTokenDto): AuthenticationToken = authDto.toAuthenticationToken()

    /**
     * Missing flags become false and missing choices become an empty list, so a field with only an
     * id, a title and a known value type still converts. Callers must handle the null result.
     */
    fun toCustomUserField(customFieldDto: CustomFieldDto): CustomUserField? {
        val id = customFieldDto.id ?: return null
        val title = customFieldDto.title ?: return null
        val valueType = customFieldDto.valueType ?: return null
        val toValueType = ValueType.fromValue(valueType) ?: return null
        val choices = (customFieldDto.choices ?: emptyList()).map { choice -> toChoice(choice) }
        return CustomUserField(
            id = id,
            title = title,
            shortTitle = customFieldDto.shortTitle,
            valueType = toValueType,
            mandatory = customFieldDto.mandatory ?: false,
            showOnOnboarding = customFieldDto.showOnOnboarding ?: false,
            `public` = customFieldDto.public ?: false,
            searchable = customFieldDto.searchable ?: false,
            editable = customFieldDto.editable ?: false,
            choices = choices
        )
    }
}
