/*
 * Converts a mention DTO to the domain model. It returns null when the user id is missing, turns a
 * missing name into an empty string, and drops null list elements before building the IntArray.
 */
package uk.co.valroro.feature.mention.data

import javax.inject.Inject
import uk.co.valroro.feature.mention.domain.MentionIndices

internal class MentionIndicesMapper @Inject constructor() {
    fun mapApiObjectToDomain(dto: MentionIndicesDto): MentionIndices? {
        return MentionIndices(
        userId = dto.userId ?: return null,
        indices = dto.indices?.filterNotNull()?.toIntArray(),
        displayName = dto.displayName ?: ""
    )
    }
}
