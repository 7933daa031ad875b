/*
 * Domain image holding versions by name plus a list of them sorted by ascending height, with
 * helpers that pick a version for a target size. Only create fills byAscendingHeight from the map;
 * the constructor takes whatever list it is given. Both pickers fall back to the version with the
 * largest width plus height.
 */
package uk.co.valroro.feature.image.domain

import java.util.UUID

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

data class Image(
    override val id: String,
    val versions: Map<String, ImageVersion> = emptyMap(),
    val byAscendingHeight: List<ImageVersion> = emptyList()
) : WithEntityId {
    /**
     * Takes the first version in map order that covers both sizes, not the smallest one that does;
     * for a 100x100 target with 50x50 and 200x300, it picks 200x300.
     */
    fun findVersionFitting(width: Float, height: Float): ImageVersion? =
        versions.values.run {
            when {
                isEmpty() -> null
                else ->
                    find { it.width >= width && it.height >= height } ?: findLargestVersion(this)
            }
        }

    /**
     * Only versions whose name contains "height" compete; with none, it falls back to the largest,
     * and an empty map gives null.
     */
    fun findTallestVersion(): ImageVersion? =
        versions
            .filterKeys { it.contains("height") }
            .maxByOrNull { it.value.height }
            ?.value ?: findLargestVersion(versions.values)

    // Picks the version with the greatest width plus height
    private fun findLargestVersion(versions: Collection<ImageVersion>): ImageVersion? =
        versions.associateBy { it.width + it.height }.toSortedMap().values.lastOrNull()

    companion object {
        // Ties in height keep map order, since sortedWith is stable.
        @JvmStatic
        fun create(id: String, versions: Map<String, ImageVersion> = emptyMap()): Image =
            Image(id, versions, versions.values.sortedWith(ImageVersionHeightComparator()))

        fun fromBaseUrl(baseUrl: String): Image {
            val version = ImageVersion(
                name = "original",
                baseUrl = baseUrl,
                extension = "jpeg",
                mimeType = "image/jpeg",
                width = 800,
                height = 200
            )
            val id = UUID.randomUUID().toString()
            val versions = mapOf(version.name to version)
            return create(id, versions)
        }
    }

    class ImageVersionHeightComparator : Comparator<ImageVersion> {
        override fun compare(lhs: ImageVersion, rhs: ImageVersion): Int =
            compareHeights(lhs, rhs)

        private fun compareHeights(lhs: ImageVersion, rhs: ImageVersion): Int {
            val leftHeight = lhs.height
            val rightHeight = rhs.height
            return when {
                leftHeight < rightHeight -> -1
                leftHeight == rightHeight -> 0
                else -> 1
            }
        }
    }
}
