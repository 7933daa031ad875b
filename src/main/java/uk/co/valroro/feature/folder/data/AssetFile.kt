package uk.co.valroro.feature.folder.data

import android.content.Context
import java.io.File
import uk.co.valroro.feature.folder.domain.Asset

/**
 * Where a downloaded track or document is kept: tracks by file id in the same folder the offline
 * player reads (GetOfflineFolderMediaItems), documents by asset id as PDF files.
 */
object AssetFile {
    private const val TRACKS_DIR = "TrackDownloads4"
    private const val DOCUMENTS_DIR = "DocumentDownloads"

    fun getForAsset(track: Asset.Track, context: Context): File =
        File(context.getExternalFilesDir(TRACKS_DIR), track.fileId)

    fun getForAsset(document: Asset.Document, context: Context): File =
        File(context.getExternalFilesDir(DOCUMENTS_DIR), "${document.id}.pdf")
}
