/*
 * Converts an indices DTO into the domain HashtagIndices.
 */
package uk.co.valroro.feature.hashtag.data

import javax.inject.Inject
import uk.co.valroro.feature.hashtag.domain.HashtagIndices

class HashtagIndicesMapper @Inject constructor() {

    fun map(dto: HashtagIndicesDto): HashtagIndices? {
        // Without text there is no result, so the mapper returns null.
        val textValue = dto.text ?: return null
        // Missing indices stay null; otherwise null entries are dropped before the array is built.
        val indexValues = dto.indices?.let { list ->
            list.filterNotNull().toIntArray()
        }
        return HashtagIndices(textValue, indexValues)
    }
}
