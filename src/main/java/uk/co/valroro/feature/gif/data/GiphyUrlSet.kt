/*
 * Parcelable domain set of three optional GIF image renditions, each null when absent.
 */
package uk.co.valroro.feature.gif.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GiphyUrlSet(
    val original: GiphyImage? = null,
    val fixedHeightDownsampled: GiphyImage? = null,
    val fixedHeightSmallStill: GiphyImage? = null
) : Parcelable
