/*
 * Converts between Gson image DTOs and domain images. toImage runs the DTO's version map through
 * mapVersions, which keeps only entries with a base URL, then builds the Image via Image.create so
 * the height-sorted list is filled. toVersionDtos maps back without any filtering.
 */
package uk.co.valroro.feature.image.data

import javax.inject.Inject

import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.domain.ImageVersion

class ImageMapper @Inject constructor() {

    fun toImage(dto: ImageDto): Image {
        val id = dto.id
        val versions = mapVersions(dto.versions)
        // A null id becomes the string "null" through toString rather than failing.
        return Image.create(id = id.toString(), versions = versions)
    }

    fun mapVersions(dtoVersions: Map<String, ImageVersionDto>?): Map<String, ImageVersion> {
        return dtoVersions
            .orEmpty()
            .mapNotNull { (key, value) ->
                // Gson may leave null keys or values in the parsed map
                if (key != null && value != null) createVersion(key, value)?.let { key to it } else null
            }
            .toMap()
    }

    /**
     * The version's own name is not copied into the DTO; only the map key keeps it.
     */
    fun toVersionDtos(versions: Map<String, ImageVersion>): Map<String, ImageVersionDto> {
        return versions
            .map { (key, value) ->
                key to ImageVersionDto(
                    baseUrl = value.baseUrl,
                    thumbnailUrl = value.thumbnailUrl,
                    extension = value.extension,
                    mimeType = value.mimeType,
                    width = value.width,
                    height = value.height
                )
            }
            .toMap()
    }

    /**
     * Returns null when baseUrl is missing, so mapVersions drops that entry; a missing width or
     * height becomes 0.
     */
    private fun createVersion(name: String, versionDto: ImageVersionDto): ImageVersion? =
        versionDto.baseUrl?.let { baseUrl ->
            ImageVersion(
                name = name,
                baseUrl = baseUrl,
                thumbnailUrl = versionDto.thumbnailUrl,
                extension = versionDto.extension,
                mimeType = versionDto.mimeType,
                width = versionDto.width ?: 0,
                height = versionDto.height ?: 0
            )
        }
}
