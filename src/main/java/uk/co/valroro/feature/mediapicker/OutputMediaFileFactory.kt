/*
 * Builds a timestamped File path for a new photo or video inside a "Disciple" folder under the
 * app's external Pictures directory, and creates that folder first if needed. createFile only
 * chooses the name pattern. buildFile fills in the timestamp and returns the path without creating
 * the file itself, or returns null when the folder cannot be made.
 */
package uk.co.valroro.feature.mediapicker

import android.content.Context
import android.os.Environment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OutputMediaFileFactory(
    private val context: Context
) {

    enum class Type {
        IMAGE,
        VIDEO
    }

    fun createFile(type: Type): File? {
        return when (type) {
            Type.IMAGE -> {
                val filename = StringBuilder()
                    .append(File.separator)
                    .append("IMG_%s.jpg")
                    .toString()
                buildFile(filename)
            }

            Type.VIDEO -> {
                val filename = StringBuilder()
                    .append(File.separator)
                    .append("VID_%s.mp4")
                    .toString()
                buildFile(filename)
            }
        }
    }

    private fun buildFile(filename: String): File? {
        val mediaStorageDir = File(
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "Disciple"
        )
        // Create the storage directory if it does not exist
        mediaStorageDir.apply {
            if (!exists()) {
                if (!mkdirs()) {
                    // Failed to create directory
                    return null
                }
            }
        }

        // Create a media file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())

        // The pattern already starts with File.separator, so plain concatenation gives a path like
        // <dir>/Disciple/IMG_yyyyMMdd_HHmmss.jpg, with the timestamp in that format.
        return File(mediaStorageDir.path + String.format(filename, timeStamp))
    }
}
