/*
 * A sticker's id and optional image URL, parcelable so it can travel in a Bundle.
 */
package uk.co.valroro.widgets.sticker.single

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StickerData(
    val id: String,
    val url: String?
) : Parcelable
