/*
 * Pairs the output file with the content Uri the camera app wrote to.
 */
package uk.co.valroro.feature.mediapicker

import android.net.Uri
import java.io.File

data class CapturedFile(
    val file: File,
    val fileUri: Uri,
)
