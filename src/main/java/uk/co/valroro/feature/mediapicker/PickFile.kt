/*
 * Callback-style contract for picking one or several files as DocumentFile results.
 */
package uk.co.valroro.feature.mediapicker

import androidx.documentfile.provider.DocumentFile

interface PickFile {
    fun pickSingle(onResult: (DocumentFile) -> Unit)
    fun pickMultiple(onResult: (List<DocumentFile>) -> Unit)
}
