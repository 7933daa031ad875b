/*
 * Models one folder of the archive tree as a Bookmark, holding its parent link, display options,
 * link URLs, images and premium status. Item counts and emptiness are derived from the asset and
 * nested folder counts. A companion builds a special offline folder that is recognized only by its
 * fixed id.
 */
package uk.co.valroro.feature.folder.domain

import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.paywall.domain.PremiumStatus

data class Folder(
    val id: String,
    val parentFolderId: String? = null,
    val name: String? = null,
    val viewType: ViewType = ViewType.FOLDER,
    val premiumOnly: Boolean = false,
    val hasNestedFolders: Boolean = false,
    val nestedFoldersCount: Int = 0,
    val assetsCount: Int = 0,
    val hasAssets: Boolean = false,
    val hideNames: Boolean = false,
    val productName: String? = null,
    val description: String? = null,
    val iosLinkUrl: String? = null,
    val androidLinkUrl: String? = null,
    val linkUrl: String? = null,
    val linksAppearNative: Boolean = false,
    val linksShareable: Boolean = false,
    val coverImage: Image? = null,
    val thumbnail: Image? = null,
    val secondaryImage: Image? = null,
    val images: Image? = null,
    val isRoot: Boolean = false,
    val premiumStatus: PremiumStatus = PremiumStatus.Free
) : Bookmark {

    enum class ViewType {
        GALLERY, ARTICLE_LIST, FOLDER, LIST
    }

    // First available image: thumbnail, then cover, then secondary.
    fun getDisplayImage(): Image? = listOfNotNull(thumbnail, coverImage, secondaryImage).firstOrNull()

    /**
     * Example: 3 assets and 2 nested folders give 5; the hasAssets and hasNestedFolders flags are
     * not consulted.
     */
    val totalItemsCount get() = assetsCount + nestedFoldersCount
    val isEmptyFolder get() = totalItemsCount == 0

    /**
     * Any folder whose id equals OFFLINE_ID counts as offline, whatever its other fields hold.
     */
    val isOffline: Boolean get() = id == OFFLINE_ID

    companion object {
        const val OFFLINE_ID = "OFFLINE"

        /**
         * Every field except id and viewType keeps its default.
         */
        fun createOffline(): Folder = Folder(id = OFFLINE_ID, viewType = ViewType.LIST)
    }
}
