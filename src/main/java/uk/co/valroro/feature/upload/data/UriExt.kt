/*
 * Finds a Uri's MIME type: content URIs ask the ContentResolver, and other URIs guess from the
 * file extension. It returns null when neither source knows the type.
 */
package uk.co.valroro.feature.upload.data

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap

import java.util.Locale

internal fun Uri.resolveMimeType(context: Context): String? {
    return if (this.scheme == ContentResolver.SCHEME_CONTENT) {
        context.contentResolver.getType(this)
    } else {
        // Lowercased because MimeTypeMap matches extensions case-sensitively. For example,
        // "IMG.JPG" gives "jpg", which maps to "image/jpeg".
        val localUrl = MimeTypeMap.getFileExtensionFromUrl(this.toString()).lowercase(Locale.getDefault())
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(localUrl)
    }
}
