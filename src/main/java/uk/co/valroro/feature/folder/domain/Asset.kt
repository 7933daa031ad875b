/*
 * Models folder content as one sealed interface with five data-class variants, each carrying an
 * id, an optional name and a premium status that defaults to Free. The other properties are
 * computed from stored fields each time they are read rather than stored: a whole-second track
 * length, a publish time converted to the device's zone, and a single download flag that reads
 * each variant's own field.
 */
package uk.co.valroro.feature.folder.domain

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.paywall.domain.PremiumStatus

sealed interface Asset : WithEntityId {
    override val id: String
    val name: String?
    val premiumStatus: PremiumStatus

    data class Image(
        override val id: String,
        override val name: String? = null,
        val downloadable: Boolean = false,
        val file: uk.co.valroro.feature.image.domain.Image,
        override val premiumStatus: PremiumStatus = PremiumStatus.Free,
    ) : Asset

    /**
     * durationSeconds uses integer division, so it truncates rather than rounds: 2500 ms gives 2,
     * and 999 ms or the default 0 gives 0.
     */
    data class Track(
        override val id: String,
        override val name: String? = null,
        val fileId: String,
        val fileUrl: String,
        val durationMs: Long = 0,
        val downloadable: Boolean = false,
        val artistsNames: List<String> = emptyList(),
        val thumbnail: uk.co.valroro.feature.image.domain.Image? = null,
        override val premiumStatus: PremiumStatus = PremiumStatus.Free,
    ) : Asset {
        // Whole seconds of the duration
        val durationSeconds: Long
            get() = durationMs / 1000L
    }

    data class Document(
        override val id: String,
        override val name: String? = null,
        val fileUrl: String,
        val downloadable: Boolean = false,
        override val premiumStatus: PremiumStatus = PremiumStatus.Free,
    ) : Asset

    data class Article(
        override val id: String,
        override val name: String? = null,
        val image: uk.co.valroro.feature.image.domain.Image? = null,
        val articleId: String,
        val displayUrl: String,
        val title: String? = null,
        val summary: String? = null,
        val publishedAt: String? = null,
        val hidePublishedDate: Boolean = false,
        override val premiumStatus: PremiumStatus = PremiumStatus.Free,
    ) : Asset {
        /**
         * This is null both when publishedAt is null and when it cannot be parsed, so callers
         * cannot tell a missing date from a malformed one.
         */
        val publishedDateTime: ZonedDateTime?
            get() = publishedAt?.let {
                try {
                    // ZonedDateTime.parse needs an offset or zone in the text, so a bare local
                    // date-time throws and falls through to null. The conversion keeps the same
                    // instant but shows its wall-clock time in the device's zone.
                    ZonedDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME).withZoneSameInstant(ZoneId.systemDefault())
                } catch (e: DateTimeParseException) {
                    null
                }
            }
    }

    data class Video(
        override val id: String,
        override val name: String? = null,
        val file: uk.co.valroro.feature.image.domain.Image,
        val duration: Long = 0,
        val playCount: Int = 0,
        override val premiumStatus: PremiumStatus = PremiumStatus.Free,
    ) : Asset

    /**
     * Article and Video have no downloadable field, so the else branch returns false for them. A
     * future variant would also fall to false, because else stops the compiler from requiring it
     * to be listed.
     */
    val isDownloadable: Boolean
        get() = when (this) {
            is Image -> downloadable
            is Track -> downloadable
            is Document -> downloadable
            else -> false
        }
}
