/*
 * A Parcelable image variant holding a url, a width, a height and a size that each default to 0,
 * plus optional webp and mp4 urls.
 */
package uk.co.valroro.feature.gif.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GiphyImage(
    val url: String?,
    val width: Int = 0,
    val height: Int = 0,
    val size: Int = 0,
    val webp: String? = null,
    val mp4: String? = null
) : Parcelable
