/*
 * Tells the GET_CONTENT contracts which media to browse. Each constant points the intent at its
 * MediaStore external collection with a wildcard MIME type, and sets both in one call so that
 * neither clears the other.
 */
package uk.co.valroro.feature.mediapicker

import android.content.Intent
import android.provider.MediaStore

enum class FileExplorerMediaType {
    IMAGE {
        override fun setDataAndType(intent: Intent) {
            intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*",
            )
        }
    },
    VIDEO {
        override fun setDataAndType(intent: Intent) {
            intent.setDataAndType(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                "video/*",
            )
        }
    };

    abstract fun setDataAndType(intent: Intent)
}
