package uk.co.valroro.feature.mediapicker

import android.app.Activity
import android.content.Intent
import android.net.Uri

object IntentExt {
    /**
     * Returns the data uri followed by every clip data uri, with nulls and duplicates dropped. Any result code
     * other than RESULT_OK gives an empty list.
     */
    fun Intent.extractUris(resultCode: Int): List<Uri> {
        if (resultCode != Activity.RESULT_OK) return emptyList()

        return mutableListOf(data)
            .apply {
                // Without clip data only the data uri remains, and it is dropped if it is null.
                val clipData = clipData ?: return@apply
                for (i in 0 until clipData.itemCount) {
                    val item = clipData.getItemAt(i)

                    // ClipData items may be null, so guard before reading the uri
                    add(item?.uri)
                }
            }
            .filterNotNull()
            .distinct()
    }
}
