/*
 * Launches ACTION_GET_CONTENT for one image or video, with the collection and MIME type taken from
 * the FileExplorerMediaType input. The result is the first uri extractUris finds, with the data
 * uri ahead of any clip data, or null when nothing came back.
 */
package uk.co.valroro.feature.mediapicker

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import uk.co.valroro.feature.mediapicker.IntentExt.extractUris

internal class GetContentSingleContract : ActivityResultContract<FileExplorerMediaType, Uri?>() {
    override fun createIntent(
        context: Context,
        input: FileExplorerMediaType,
    ): Intent =
        Intent().apply {
            input.setDataAndType(this)
            action = Intent.ACTION_GET_CONTENT
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): Uri? {
        return intent
            ?.extractUris(resultCode)
            ?.firstOrNull()
    }
}
