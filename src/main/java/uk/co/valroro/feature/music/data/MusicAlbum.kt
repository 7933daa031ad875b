/*
 * Represents one album or folder in the music feature, combining its id, an AlbumImage and
 * optional AlbumMetadata. Most getters read through to the metadata or image and fall back when
 * either is missing. The mutable fields are set after construction through the setters. Equality
 * and hashCode rest on the id alone.
 */
package uk.co.valroro.feature.music.data

import android.content.Context
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

class MusicAlbum(
    private var albumId: String,
    val name: String? = null,
    val musicType: String? = null,
    private var image: AlbumImage? = null,
    private var metadata: AlbumMetadata? = null,
    private var downloaded: Boolean = false,
    val isLocked: Boolean = false
) : WithEntityId {

    fun getMusicItemType() = MusicItemType.fromServerName(musicType)

    private val spotifyUrl
        get() = metadata?.spotifyUrl

    private val appleMusicUrl
        get() = metadata?.appleMusicUrl

    override val id: String
        get() = albumId

    fun getDescription() = metadata?.description

    fun isDownloadComplete() = downloaded

    private fun getMetadataImage() = metadata?.largeImage ?: metadata?.smallImage

    /**
     * The album's own image is preferred, and metadata images are only a fallback, large before
     * small, so getCoverImage can still find a cover when image is null.
     */
    private fun getBestImage() = image ?: getMetadataImage()

    /**
     * Needs both image and metadata; if either is null the result is 0, even when the metadata
     * holds durationMillis.
     */
    fun getDurationSeconds() = image?.let { metadata?.getDurationSeconds(it) } ?: 0

    fun getImage() = image

    fun getImageFileUrl() = image?.fileUrl

    fun getCoverImage() = getBestImage()?.getImages()?.firstOrNull()

    fun getMetadata() = metadata

    fun getUrlForProvider(musicProvider: MusicProvider): String? {
        return when (musicProvider) {
            MusicProvider.SPOTIFY -> spotifyUrl
            MusicProvider.APPLE_MUSIC -> appleMusicUrl
            else -> null
        }
    }

    fun isDownloaded() = downloaded

    fun getReleaseDate() = metadata?.releaseDate

    fun setMetadata(metadata: AlbumMetadata?) {
        this.metadata = metadata
    }

    fun setDownloaded(downloaded: Boolean) {
        this.downloaded = downloaded
    }

    fun setAlbumId(albumId: String) {
        this.albumId = albumId
    }

    fun setImage(_image: AlbumImage?) {
        this.image = _image
    }

    private fun getIdValue() = id

    /**
     * The file name is the album id, so changing the id through setAlbumId points this at a
     * different file.
     */
    fun getDownloadFile(context: Context) = File(context.getExternalFilesDir("TrackDownloads4"), getIdValue())

    fun hasDownloadFile(context: Context) = getDownloadFile(context).exists()

    fun hasStreamingUrl() = spotifyUrl != null || appleMusicUrl != null

    /**
     * With an English device locale, "2021-03-05" becomes "Mar 2021"; an unparsable date is logged
     * and returned as is, and a missing date gives an empty string.
     */
    fun getFormattedReleaseDate(): String {
        return getReleaseDate()?.let { date ->
            try {
                val serverFormat = SimpleDateFormat(ISO_DATE_PATTERN, Locale.getDefault())
                serverFormat.parse(date)?.let {
                    val viewFormat = SimpleDateFormat(MONTH_YEAR_PATTERN, Locale.getDefault())
                    viewFormat.format(it)
                }
            } catch (e: ParseException) {
                Timber.e(e)
                date
            }
        }
        ?: ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MusicAlbum
        if (id != other.id) return false

        return true
    }

    override fun hashCode() = id.hashCode()

    companion object {

        private const val ISO_DATE_PATTERN = "yyyy-MM-dd"
        private const val MONTH_YEAR_PATTERN = "MMM yyyy"
    }
}
