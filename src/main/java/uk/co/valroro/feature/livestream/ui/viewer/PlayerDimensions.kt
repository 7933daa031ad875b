/*
 * Reduces a video's pixel size to its simplest width:height ratio text.
 */
package uk.co.valroro.feature.livestream.ui.viewer

import javax.inject.Inject

class PlayerDimensions @Inject constructor() {

    private tailrec fun gcd(a: Int, b: Int): Int = if (b == 0) a else gcd(b, a % b)

    fun getAspectRatio(videoWidth: Int, videoHeight: Int): String {
        // For 1920x1080 the gcd is 120, giving "16:9". For 0x0 the gcd is 0, so 1 is used and the
        // result is "0:0".
        val gcd = gcd(videoWidth, videoHeight).takeIf { it != 0 } ?: 1

        return buildString {
            append(videoWidth / gcd)
            append(":")
            append(videoHeight / gcd)
        }
    }
}
