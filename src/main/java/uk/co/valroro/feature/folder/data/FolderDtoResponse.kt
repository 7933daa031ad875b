/*
 * Wraps a single folder response under the "folder" key.
 */
package uk.co.valroro.feature.folder.data

import com.google.gson.annotations.SerializedName

data class FolderDtoResponse(
    @SerializedName("folder") val folder: FolderDto? = null,
)
