/*
 * Holds an event's time zone as Gson reads it. Its Mapper builds the domain ApiTimeZone only when
 * all three fields are present and non-blank, and returns null otherwise.
 */
package uk.co.valroro.feature.event.data

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.feature.event.domain.ApiTimeZone


data class TimeZoneDto(
    @SerializedName("current_abbreviation") val currentAbbreviation: String? = null,
    @SerializedName("identifier") val identifier: String? = null,
    @SerializedName("name") val name: String? = null
) {

    class Mapper @Inject constructor() {

        @Suppress("ComplexCondition")
        fun toApiTimeZone(dto: TimeZoneDto?): ApiTimeZone? {
            if (dto == null) return null
            // Destructuring follows the constructor order: abbreviation, identifier, then name.
            val (abbreviation, zoneIdentifier, zoneName) = dto
            // A null or blank value in any field yields null rather than a partially filled zone.
            return if (abbreviation != null && zoneIdentifier != null && zoneName != null &&
                !abbreviation.isBlank() && !zoneIdentifier.isBlank() && !zoneName.isBlank()
            )
                ApiTimeZone(abbreviation, zoneIdentifier, zoneName)
            else
                null
        }
    }
}
