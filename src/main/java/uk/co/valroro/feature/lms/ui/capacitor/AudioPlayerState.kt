/*
 * Builds an immutable snapshot of media metadata and playback position from a Capacitor plugin
 * call, and can turn its artwork into a Bitmap. fromPluginCall maps the playback state text to an
 * integer code, scales duration and position by 1000, and rejects calls without a src. loadArtwork
 * reads only the first artwork entry and hands its src to decodeBitmap, which fetches http URLs or
 * decodes base64 data.
 */
package uk.co.valroro.feature.lms.ui.capacitor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.getcapacitor.JSArray
import com.getcapacitor.PluginCall
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import timber.log.Timber

data class AudioPlayerState(
    val title: String? = "",
    val artist: String? = "",
    val album: String? = "",
    val artwork: JSArray? = null,
    val duration: Long = 0L,
    val position: Long = 0L,
    val playbackSpeed: Float = 1f,
    val playbackState: Int = 0,
    val src: String,
) {
    companion object {
        /**
         * Rounding after scaling keeps fractions: a duration of 12.3456 becomes 12346. A
         * playbackRate of 0.0 is replaced by 1, so speed is never zero. A missing src makes
         * requireNotNull throw IllegalArgumentException.
         */
        fun fromPluginCall(call: PluginCall): AudioPlayerState =
            AudioPlayerState(
                title = call.e("title", ""),
                artist = call.e("artist", ""),
                album = call.e("album", ""),
                artwork = call.b("artwork"),
                // Playback state codes: playing = 3, paused = 2, none = 0
                playbackState =
                    when (call.e("playbackState", "none")) {
                        "playing" -> 3
                        "paused" -> 2
                        else -> 0
                    },
                duration = Math.round(call.c("duration", 0.0) * 1000),
                position = Math.round(call.c("position", 0.0) * 1000),
                playbackSpeed = call.c("playbackRate", 1.0).let { if (it == 0.0) 1f else it.toFloat() },
                src =
                    requireNotNull(call.e("src", null)) {
                        "AudioPlayerState must have a src"
                    },
            )
    }

    /**
     * The loop returns on its first pass, so only the first entry is decoded. A null or empty
     * array yields null.
     */
    fun loadArtwork(): Bitmap? {
        val artworkArray = artwork ?: return null

        for (obj in artworkArray.toList<JSONObject>()) {
            val src = obj.getString("src")!!
            return decodeBitmap(src)
        }

        return null
    }

    private fun decodeBitmap(src: String): Bitmap? {
        // Nothing is returned here, so a blob URL only logs and falls through to the checks below.
        if (src.startsWith("blob:")) {
            Timber.h("Converting Blob URLs to Bitmap for media artwork is not yet supported")
        }

        // Any IOException while connecting or reading yields null. The finally block disconnects
        // on success and on failure. BitmapFactory.decodeStream may also return null if the bytes
        // are not an image.
        if (src.startsWith("http")) {
            var connection: HttpURLConnection? = null
            return try {
                val url = URL(src)
                connection = url.openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                connection.inputStream.use { input -> BitmapFactory.decodeStream(input) }
            } catch (e: IOException) {
                null
            } finally {
                connection?.disconnect()
            }
        }

        // The offset 8 is the length of ";base64,". For "data:image/png;base64,AAAA" the marker is
        // at 14, so decoding starts at 22 with "AAAA". A src with neither prefix nor marker
        // reaches the final null.
        src.indexOf(";base64,").takeIf { it != -1 }?.let {
            val offsetIndex = src.substring(it + 8)
            val imageBytes = Base64.decode(offsetIndex, Base64.DEFAULT)
            return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        }

        return null
    }
}
