/*
 * Turns a file into a content uri from the FileProvider whose authority is the package name plus
 * ".provider". That authority must be declared, or getUriForFile throws. It then grants the app's
 * own package read, write and persistable access.
 */
package uk.co.valroro.feature.mediapicker

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

fun File.toContentUri(context: Context): Uri {
    val contentUri =
        FileProvider.getUriForFile(
            context,
            "${context.applicationContext.packageName}.provider",
            this,
        )

    context.grantUriPermission(
        context.packageName,
        contentUri,
        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
    )
    return contentUri
}
