/*
 * Maps a MIME type string to a localized kind label for attachment subtitles. Exact matches
 * against two fixed sets pick the spreadsheet or presentation label. Any other string, including
 * an unknown or differently cased one, gets the document label.
 */
package uk.co.valroro.feature.attachment.ui

import android.content.Context
import uk.co.valroro.lib.resources.R

object LocalizeMimeType {

    private val spreadsheetMimeTypes = setOf(
        "text/csv",
        "application/vnd.oasis.opendocument.spreadsheet",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/vnd.ms-excel"
    )
    private val presentationMimeTypes = setOf(
        "application/vnd.oasis.opendocument.presentation",
        "application/vnd.ms-powerpoint",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation"
    )

    /**
     * Declared as a String extension, so callers bring it into scope with with(LocalizeMimeType).
     */
    fun String.localize(context: Context): CharSequence {
        return context.getString(
            when {
                spreadsheetMimeTypes.contains(this) -> R.string.mime_type_spreadsheet
                presentationMimeTypes.contains(this) -> R.string.mime_type_presentation
                else -> R.string.mime_type_document
            }
        )
    }
}
