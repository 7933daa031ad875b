/*
 * Carries album details from the server, including streaming links and images, and turns the
 * duration into whole seconds.
 */
package uk.co.valroro.feature.music.data

import java.util.concurrent.TimeUnit

class AlbumMetadata(
    val title: String? = null,
    val artistName: String? = null,
    val releaseDate: String? = null,
    val description: String? = null,
    val genre: String? = null,
    val largeImage: AlbumImage? = null,
    val smallImage: AlbumImage? = null,
    val durationMillis: Int? = null,
    val spotifyUrl: String? = null,
    val appleMusicUrl: String? = null
) {
    /**
     * durationMillis wins and is converted, so 125900 gives 125; otherwise postImage.duration is
     * used unchanged, and a null or negative result gives 0.
     */
    fun getDurationSeconds(postImage: AlbumImage): Int {
        var amount = durationMillis ?: postImage.duration ?: 0

        if (this.durationMillis != null) {
            amount = TimeUnit.MILLISECONDS.toSeconds(durationMillis.toLong()).toInt()
        }

        return if (amount > 0) amount else 0
    }
}
