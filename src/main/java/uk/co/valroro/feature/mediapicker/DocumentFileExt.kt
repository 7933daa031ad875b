/*
 * Wraps a uri as a DocumentFile. Content uris go through the document provider, any other scheme
 * is read as a filesystem path, and a pathless uri gives null.
 */
package uk.co.valroro.feature.mediapicker

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import java.io.File

fun Uri.toDocumentFile(context: Context): DocumentFile? {
    return when (scheme) {
        ContentResolver.SCHEME_CONTENT -> DocumentFile.fromSingleUri(context, this)

        else -> path?.let { DocumentFile.fromFile(File(it)) }
    }
}
