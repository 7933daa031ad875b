/*
 * Maps bookmark domain objects to list rows. toPageElement dispatches on the concrete type.
 * Folders and posts each become a GenericMoreRow keyed by the object, with the image and title
 * built from the shared theme drawables and the caller's colour family. Post rows also get a
 * subtitle. Any other type yields null. Every row carries the same one-item menu with a bookmark
 * action, rebuilt per row from the context's strings.
 */
package uk.co.valroro.feature.bookmark.ui

import android.app.Application
import android.content.Context
import javax.inject.Inject
import uk.co.valroro.feature.bookmark.R
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.component.folder.FolderSetImage
import uk.co.valroro.feature.component.folder.FolderTitle
import uk.co.valroro.feature.component.post.PostSetImage
import uk.co.valroro.feature.component.post.PostSubtitleFactory
import uk.co.valroro.feature.component.post.PostTitleFactory
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.pageelement.GenericMoreRow
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.theme.ThemeDrawables

class BookmarkUIMapper(
    private val context: Context,
    private val themeDrawables: ThemeDrawables,
) {
    /**
     * The injected constructor passes the Application as the Context, so menu and title strings
     * resolve against the application context.
     */
    @Inject constructor(application: Application, themeDrawables: ThemeDrawables) : this(application as Context, themeDrawables)

    /**
     * A new list is built on each call, so rows never share a menu item list.
     */
    private fun moreMenuItems() = listOf(
        ThemedPopupMenu.Item(
            R.id.menu_item_bookmark,
            context.getString(LibResources.string.bookmark_menu_item)
        )
    )

    private fun folderRow(folder: Folder, family: ColorFamily) = GenericMoreRow(
        FolderKey(folder),
        FolderSetImage(themeDrawables, family, folder),
        FolderTitle(family, folder),
        menuItems = moreMenuItems()
    )

    /**
     * The title and subtitle factories are created per row with the given colour family, so rows
     * in different families do not share delegates.
     */
    private fun postRow(post: Post, family: ColorFamily): GenericMoreRow<PostKey> {
        val setImage = PostSetImage(themeDrawables, family, post)
        val titleDelegate = PostTitleFactory(context, family)
        val subtitleDelegate = PostSubtitleFactory(themeDrawables, family)
        return GenericMoreRow(
            PostKey(post),
            image = setImage,
            title = titleDelegate.create(post),
            subtitle = subtitleDelegate.create(post),
            menuItems = moreMenuItems()
        )
    }

    fun toPageElement(bookmark: Bookmark, colorFamily: ColorFamily): PageElement? {
        // Returns null for anything that is neither Folder nor Post, so such bookmarks produce no
        // row.
        return when (bookmark) {
            is Folder -> folderRow(bookmark, colorFamily)
            is Post -> postRow(bookmark, colorFamily)
            else -> null // Unsupported object type
        }
    }
}
