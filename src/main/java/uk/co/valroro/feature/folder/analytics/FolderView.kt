/*
 * Analytics event for viewing a folder; its only attribute is the folder id.
 */
package uk.co.valroro.feature.folder.analytics

import uk.co.valroro.feature.analytics.Event

data class FolderView(val folderId: String) : Event() {
    override val name: String = "folder-view"

    override val attributes: Map<String, String>
        get() = mapOf("folder_id" to folderId)
}
