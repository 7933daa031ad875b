/*
 * Describes a file chosen for upload by its URI string, display name, MIME type, byte size and an
 * id. The Factory builds one on a worker thread. It queries the content resolver for size and
 * display name and resolves the MIME type. It throws IllegalStateException when any of these is
 * unusable. HEIC or HEIF results are then re-encoded as JPEG in the app cache, and the returned
 * copy points at that file's URI instead of the original. openStream reads whichever URI the
 * instance currently holds, so it also works on converted copies.
 */
package uk.co.valroro.feature.upload.domain

import android.app.Application
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import androidx.annotation.WorkerThread
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.UUID
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.upload.data.resolveMimeType

data class UploadFile(
        val id: UploadId = UploadId(),
        val fileName: String,
        val mimeType: String,
        val fileSize: Long,
        val uri: String) {

    /**
     * These are substring checks, so any MIME type containing "image" or "video" counts.
     */
    val isImage get() = mimeType.contains("image")
    val isVideo get() = mimeType.contains("video")

    fun openStream(context: Context): InputStream {
        val contentResolver = context.contentResolver
        val uri = Uri.parse(uri)
        // checkNotNull turns a null stream from the resolver into an IllegalStateException
        // carrying the URI.
        return checkNotNull(contentResolver.openInputStream(uri)) {
            "Can not open the stream. Can not upload ${this.uri}"
        }
    }

    override fun toString(): String {
        return "UploadFile(id=$id, fileName=$fileName, mimeType=$mimeType, fileSize=$fileSize, uri=$uri)"
    }

    companion object {
        /**
         * Wraps a string id in UploadId, whereas the constructor falls back to its UploadId()
         * default when no id is given.
         */
        fun create(id: String, fileName: String, mimeType: String, fileSize: Long, uri: String): UploadFile =
                UploadFile(
                        id = UploadId(id),
                        fileName = fileName,
                        mimeType = mimeType,
                        fileSize = fileSize,
                        uri = uri)
    }

    class Factory @Inject constructor(private val application: Application) {

        @WorkerThread
        fun create(uri: String): UploadFile {
            val uploadFile = createUploadFile(uri)
            return when {
                listOf("image/heic", "image/heif").contains(uploadFile.mimeType) -> {
                    convertHeicToJpeg(uploadFile)
                            .also {
                                Timber.d("Converted HEIC to JPG $it")
                            }
                }
                else -> uploadFile
            }
        }

        private companion object {
            /**
             * This is the inclusive upper bound of the size check in createUploadFile: 5 ×
             * 1073741824 = 5368709120 bytes.
             */
            private const val MAX_FILE_SIZE: Long = 5368709120 // 5GB
            /**
             * 100 is the top of the 0..100 quality range that Bitmap.compress accepts.
             */
            private const val JPEG_QUALITY: Int = 100

            private fun readDisplayName(cursor: Cursor): String? {
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // getColumnIndex returns -1 when the provider has no display-name column, which
                // maps to null.
                return if (index != -1) cursor.getString(index) else null
            }

            private fun readSize(cursor: Cursor): Long? {
                val index = cursor.getColumnIndex(OpenableColumns.SIZE)
                // A missing size column yields 0, so createUploadFile's range check rejects it
                // like any other empty file.
                return if (index != -1) cursor.getLong(index) else 0
            }

        }

        private fun convertHeicToJpeg(file: UploadFile): UploadFile {
            // The source stream is opened even when a cached JPEG is reused, and use closes it
            // once the copy is built.
            file.openStream(application).use { inputStream ->
                // The cache folder is named after the source URI, so another file of the same name
                // gets its own JPEG.
                val jpgFile = with(File(application.cacheDir, UUID.nameUUIDFromBytes(file.uri.toByteArray()).toString())) {
                    // The return value of mkdirs is ignored, so an already existing folder is
                    // fine.
                    mkdirs()
                    // Only the last extension is replaced, e.g. "a.b.heic" becomes "a.b.jpg"
                    // inside the URI's folder.
                    File(file.fileName)
                            .nameWithoutExtension
                            .let { "$it.jpg" }
                            .let { File(this, it) }
                }
                // A non-empty cached JPEG of the same URI is reused without decoding the stream again.
                if (jpgFile.exists() && jpgFile.length() > 0) {
                    Timber.d("Found decoded file in cache at $jpgFile")
                } else {
                    Timber.d("Missing decoded file in cache. Decoding as $jpgFile")
                    // decodeStream returns null for undecodable data. In that case no file is
                    // written, and the copy below is still built from jpgFile.
                    val bitmap = BitmapFactory.decodeStream(inputStream, null, null)
                    bitmap?.let {
                        jpgFile.createNewFile()
                        FileOutputStream(jpgFile).use { fileOutputStream ->
                            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, fileOutputStream)
                        }
                    }
                }
                // The copy keeps the original id but switches to a file URI, so later openStream
                // calls read the cached JPEG.
                val newPathUri = Uri.fromFile(jpgFile)
                return file.copy(
                        fileName = jpgFile.name,
                        mimeType = "image/jpeg",
                        fileSize = jpgFile.length(),
                        uri = newPathUri.toString()
                )
            }
        }

        /**
         * Returns null when the resolver gives no cursor or the cursor has no rows. Only the first
         * row is mapped, and use closes the cursor.
         */
        private fun <T> queryFirst(uri: Uri, mapper: (Cursor) -> T): T? {
            val cursor = application.contentResolver.query(uri, null, null, null, null)
            return cursor?.use {
                if (!it.moveToFirst()) return@use null
                return@use mapper(it)
            }
        }

        private fun queryDisplayName(uri: Uri): String? = queryFirst(uri, Companion::readDisplayName)
        /**
         * A null result (no cursor, no row) becomes 0, which the caller rejects as an invalid
         * size.
         */
        private fun querySize(uri: Uri): Long = queryFirst(uri, Companion::readSize) ?: 0

        private fun createUploadFile(uri: String): UploadFile {
            val parsedUri = Uri.parse(uri)
            val size = querySize(parsedUri)
            // error throws IllegalStateException. For example, size 0 fails, 5368709120 passes and
            // 5368709121 fails.
            if (size !in (1..MAX_FILE_SIZE)) {
                error("Can not upload file $parsedUri with size=$size")
            }
            val contentType = parsedUri.resolveMimeType(application)
            if (contentType.isNullOrBlank()) {
                error("Can not identify mime type for $parsedUri")
            }
            val name = queryDisplayName(parsedUri)
            if (name.isNullOrBlank()) {
                error("Can not identify file name for $parsedUri")
            }
            // The isNullOrBlank checks above let contentType and name be used as non-null, and the
            // id takes the constructor default.
            return UploadFile(fileName = name, mimeType = contentType, fileSize = size, uri = uri)
        }
    }
}
