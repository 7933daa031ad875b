/*
 * Holds an archive entry as read by Gson, with nested file and metadata objects, and converts
 * between it and the domain Asset types. Mapper.toAsset turns an item into a track, image or
 * document Asset, or returns null for any other type or when required file data is missing.
 * mapTrack, mapImage and mapDocument build items back from those three Asset kinds. Image version
 * maps pass through ImageMapper in both directions. The two download flags are var, so they can be
 * changed after construction.
 */
package uk.co.valroro.feature.folder.data

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.image.data.ImageVersionDto
import uk.co.valroro.feature.image.domain.Image

class ArchiveItem(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String? = null,
    @SerializedName("file_type") val fileType: ArchiveItemType = ArchiveItemType.FOLDER,
    @SerializedName("file") val file: ArchiveItemImage? = null,
    @SerializedName("meta") val meta: ArchiveItemMetadata? = null,
    @SerializedName("is_being_downloaded") var isBeingDownloaded: Boolean = false,
    @SerializedName("is_downloaded") var isDownloaded: Boolean = false,
    @SerializedName("downloadable") val downloadable: Boolean = false
) {

    /**
     * Serves both as the main file and as the metadata thumbnail. When id is not given it takes
     * its default, as in items built by mapDocument.
     */
    class ArchiveItemImage(
        @SerializedName("id") val id: String = "0",
        @SerializedName("versions") val versions: Map<String, ImageVersionDto>? = null,
        @SerializedName("file_url") val fileUrl: String? = null,
        @SerializedName("duration") val duration: Long? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("summary") val summary: String? = null
    )

    class ArchiveItemMetadata(
        @SerializedName("title") val title: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("type") val type: String? = null,
        @SerializedName("thumbnail") val thumbnail: ArchiveItemImage? = null,
        @SerializedName("duration") val duration: Long? = null,
        @SerializedName("artists_names") val artistsNames: List<String>? = null
    )

    /**
     * value is the string this type stands for, and toString returns it. For example, AUDIO prints
     * as "Track", which mapTrack writes into meta.type.
     */
    enum class ArchiveItemType(val value: String) {
        IMAGE("Image"),
        VIDEO("Video"),
        LIVE_STREAM("LiveStream"),
        AUDIO("Track"),
        FOLDER("Folder"),
        DOCUMENT("Document"),
        UNKNOWN("Unknown"),
        ARTICLE("Article");

        override fun toString(): String = value
    }

    class Mapper @Inject constructor(private val imageMapper: ImageMapper) {

        // Only tracks, images and documents with the required file data can be turned back into assets
        fun toAsset(archiveItem: ArchiveItem): Asset? = when {
            // A track needs both a file id and a file URL. Its duration comes from meta rather
            // than from file, and becomes 0 when meta or its duration is absent.
            archiveItem.fileType == ArchiveItemType.AUDIO &&
                    archiveItem.file?.id != null &&
                    archiveItem.file?.fileUrl != null -> {

                Asset.Track(
                    id = archiveItem.id,
                    name = archiveItem.name,
                    fileId = archiveItem.file?.id!!,
                    fileUrl = archiveItem.file?.fileUrl!!,
                    durationMs = archiveItem.meta?.duration ?: 0
                )
            }
            archiveItem.fileType == ArchiveItemType.IMAGE
                    && archiveItem.file?.id != null
                    && archiveItem.file?.versions != null -> {

                // Even after the guard passes, mapVersions may return null. In that case the item
                // yields no Asset.
                val versions = imageMapper.mapVersions(archiveItem.file?.versions!!)
                if (versions != null) {
                    Asset.Image(
                        archiveItem.id,
                        archiveItem.name,
                        file = Image.create(
                            id = archiveItem.file?.id!!,
                            versions = versions
                        )
                    )
                } else null
            }
            // A document needs only a file URL; its file id is never checked.
            archiveItem.fileType == ArchiveItemType.DOCUMENT
                    && archiveItem.file?.fileUrl != null -> {
                Asset.Document(
                        id = archiveItem.id,
                        name = archiveItem.name,
                        fileUrl = archiveItem.file?.fileUrl!!
                    )
            }
            else -> null
        }

        /**
         * The track's thumbnail versions are stored as the file's versions, or null when there is
         * no thumbnail. toAsset reads the duration back from meta but does not read these versions
         * for tracks.
         */
        fun mapTrack(track: Asset.Track) = ArchiveItem(
            id = track.id,
            name = track.name,
            fileType = ArchiveItemType.AUDIO,
            file = ArchiveItemImage(
                id = track.fileId,
                fileUrl = track.fileUrl,
                versions = track.thumbnail?.versions?.let {
                    imageMapper.toVersionDtos(it)
                }
            ),
            meta = ArchiveItemMetadata(
                type = ArchiveItemType.AUDIO.toString(),
                duration = track.durationMs
            ),
            downloadable = track.downloadable
        )

        /**
         * No meta or file URL is set. The image branch of toAsset needs only the file id and
         * versions.
         */
        fun mapImage(folderImage: Asset.Image) = ArchiveItem(
            id = folderImage.id,
            name = folderImage.name,
            fileType = ArchiveItemType.IMAGE,
            file = ArchiveItemImage(
                id = folderImage.file.id,
                versions = imageMapper.toVersionDtos(folderImage.file.versions)
            ),
            downloadable = folderImage.downloadable
        )

        /**
         * Only fileUrl is set on the file, so its id keeps the default. The download flags stay
         * false and only downloadable is copied.
         */
        fun mapDocument(document: Asset.Document) = ArchiveItem(
            id = document.id,
            name = document.name,
            fileType = ArchiveItemType.DOCUMENT,
            file = ArchiveItemImage(
                fileUrl = document.fileUrl
            ),
            downloadable = document.downloadable
        )
    }
}
