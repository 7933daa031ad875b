/*
 * Models the rows of an attachment preview list as a sealed hierarchy and tells a RecyclerView's
 * DiffUtil how to compare them. Each subtype's isSameItem decides row identity, while content
 * equality falls back to the data-class equals over every field. Image, Video and File expose
 * their upload id, URI and status through Uploadable and are built through create, which wraps a
 * raw id string in UploadId. File can also ask the content resolver for its display name and work
 * out its MIME type.
 */
package uk.co.valroro.feature.attachment.ui

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.DiffUtil
import java.util.Locale
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.feature.upload.domain.UploadId

sealed class AttachmentPreviewItem {

    /**
     * DiffUtil asks areContentsTheSame only for pairs that areItemsTheSame already matched, so
     * identity and content checks stay separate.
     */
    object ItemCallback : DiffUtil.ItemCallback<AttachmentPreviewItem>() {

        override fun areContentsTheSame(
            oldItem: AttachmentPreviewItem,
            newItem: AttachmentPreviewItem
        ): Boolean {
            return oldItem.isSameContent(newItem)
        }

        override fun areItemsTheSame(
            oldItem: AttachmentPreviewItem,
            newItem: AttachmentPreviewItem
        ): Boolean {
            return oldItem.isSameItem(newItem)
        }
    }

    internal abstract fun isSameItem(newItem: AttachmentPreviewItem): Boolean
    /**
     * Data-class equality means an Image with the same URI but a new upload status counts as the
     * same row with changed content, so the row is rebound rather than removed and inserted.
     */
    internal fun isSameContent(newItem: AttachmentPreviewItem) = this == newItem

    /**
     * The constructor is private, so callers outside the class use create, which turns the string
     * id into an UploadId.
     */
    data class Image @VisibleForTesting private constructor(
        override val id: UploadId = UploadId(),
        override val fileUri: String,
        val uploadFileStatus: UploadFileStatus? = null,
    ) : AttachmentPreviewItem(), Uploadable {
        /**
         * Only the URI is compared, so two Images with different upload ids but the same URI are
         * treated as one row.
         */
        override fun isSameItem(newItem: AttachmentPreviewItem): Boolean =
            newItem is Image && fileUri == newItem.fileUri

        override val status: UploadFileStatus?
            get() = uploadFileStatus

        companion object {
            @JvmStatic
            fun create(
                id: String,
                fileUri: String,
                status: UploadFileStatus? = null
            ) = Image(id = UploadId(id), fileUri = fileUri, uploadFileStatus = status)
        }
    }

    data class Video @VisibleForTesting private constructor(
        override val id: UploadId = UploadId(),
        override val fileUri: String,
        val uploadFileStatus: UploadFileStatus? = null,
    ) : AttachmentPreviewItem(), Uploadable {
        override fun isSameItem(newItem: AttachmentPreviewItem): Boolean =
            newItem is Video && fileUri == newItem.fileUri

        override val status: UploadFileStatus?
            get() = uploadFileStatus

        companion object {

            @JvmStatic
            fun create(
                id: String,
                fileUri: String,
                status: UploadFileStatus? = null
            ) = Video(id = UploadId(id), fileUri = fileUri, uploadFileStatus = status)
        }
    }

    /**
     * Unlike Image and Video, this constructor is public, so a File can also be built directly,
     * getting a default UploadId when none is given.
     */
    data class File(
        override val id: UploadId = UploadId(),
        override val fileUri: String,
        val uploadFileStatus: UploadFileStatus? = null,
    ) : AttachmentPreviewItem(), Uploadable {
        override fun isSameItem(newItem: AttachmentPreviewItem): Boolean =
            newItem is File && fileUri == newItem.fileUri

        override val status: UploadFileStatus?
            get() = uploadFileStatus

        // Queries the content resolver and maps the first row of the result, closing the cursor afterwards.
        private fun <T> queryCursor(fileUri: Uri, context: Context, function: (Cursor) -> T?): T? {
            val queryCursor =
                context.contentResolver.query(fileUri, null, null, null, null)
            queryCursor?.use { cursor ->
                if (!cursor.moveToFirst()) return null
                return function.invoke(cursor)
            }
            // Reached when the resolver returns no cursor at all.
            return null
        }

        fun resolveDisplayName(context: Context): String? {
            val file = Uri.parse(fileUri)
            return queryCursor(file, context) {
                val columnIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // getColumnIndex gives -1 when the provider has no DISPLAY_NAME column, which is
                // mapped to null.
                if (columnIndex != -1) it.getString(columnIndex) else null
            }
        }

        companion object {
            @JvmStatic
            fun create(
                id: String,
                fileUri: String,
                status: UploadFileStatus? = null
            ) = File(id = UploadId(id), fileUri = fileUri, uploadFileStatus = status)
        }

        @SuppressLint("DefaultLocale")
        fun getMimeType(context: Context): String? {
            val uri = Uri.parse(fileUri)
            // content URIs ask their provider for the type. Any other scheme derives it from the
            // URI's extension, which is lowercased before the lookup.
            return if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
                context.contentResolver.getType(uri)
            } else {
                val fileExtension = MimeTypeMap.getFileExtensionFromUrl(fileUri)
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase(Locale.getDefault()))
            }
        }
    }

    data class LiveStream(val streamId: String) : AttachmentPreviewItem() {
        /**
         * Only streamId decides identity.
         */
        override fun isSameItem(newItem: AttachmentPreviewItem): Boolean = when {
            newItem !is LiveStream -> false
            else -> streamId == newItem.streamId
        }
    }

    /**
     * Rows match on giphyId alone, so a changed url shows up as a content change on the same row.
     */
    data class Gif(val giphyId: String, val url: String) : AttachmentPreviewItem() {
        override fun isSameItem(newItem: AttachmentPreviewItem): Boolean = when {
            newItem !is Gif -> false
            else -> giphyId == newItem.giphyId
        }
    }

    /**
     * Shared by Image, Video and File, so upload code can read id, URI and status without knowing
     * the concrete subtype.
     */
    interface Uploadable {
        val status: UploadFileStatus?
        val id: UploadId
        val fileUri: String
    }
}
