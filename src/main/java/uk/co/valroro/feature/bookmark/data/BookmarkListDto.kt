/*
 * Gson shape of one page of the bookmark list. Each entry wraps a bookmarkable that carries a
 * folder or a post plus a type string, and paging metadata sits alongside. Every field is nullable
 * with a null default, so absent JSON keys stay null.
 */
package uk.co.valroro.feature.bookmark.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.folder.data.FolderDto
import uk.co.valroro.feature.post.data.PostDto
import uk.co.valroro.lib.pagination.data.MetaDto

class BookmarkListDto (
    @SerializedName("bookmarks")
    val bookmarks: List<Bookmark>? = null,
    @SerializedName("meta")
    val meta: MetaDto? = null,
) {

    class Bookmark (
        @SerializedName("bookmarkable")
        val bookmarkable: Bookmarkable? = null,
        @SerializedName("id")
        val id: String? = null,
    ) {

        class Bookmarkable (
            @SerializedName("folder")
            val folder: FolderDto? = null,
            @SerializedName("post")
            val post: PostDto? = null,
            @SerializedName("type")
            val type: String? = null,
        )
    }
}
