/*
 * Launches ACTION_GET_CONTENT with multiple selection allowed, for the image or video collection
 * that the FileExplorerMediaType input picks. The result is every uri extractUris finds in the
 * data and clip data. A null intent or a non-OK result code gives an empty list.
 */
package uk.co.valroro.feature.mediapicker

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import uk.co.valroro.feature.mediapicker.IntentExt.extractUris

internal class GetContentMultipleContract : ActivityResultContract<FileExplorerMediaType, List<Uri>>() {
    override fun createIntent(
        context: Context,
        input: FileExplorerMediaType,
    ): Intent =
        Intent().apply {
            input.setDataAndType(this)
            action = Intent.ACTION_GET_CONTENT
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): List<Uri> {
        return intent
            ?.extractUris(resultCode)
            .orEmpty()
    }
}
