/*
 * Opens bookmark screens through deep links on a NavController that is looked up lazily. The
 * forFragment and forActivity factories each own a Ref holder, so the first successful lookup is
 * cached and reused by later calls on that instance. The activity lookup walks the attached
 * fragments and takes the first one that yields a controller, failing with an error if none does.
 * openBookmark builds the link from the bookmark's type and id. It does nothing when the id is
 * missing or the type is neither folder nor post.
 */
package uk.co.valroro.feature.bookmark.ui

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.bookmark.domain.BookmarkExt
import uk.co.valroro.feature.bookmark.domain.BookmarkType

class BookmarkNavigation(
    private val navControllerProvider: () -> NavController,
) {

    companion object {

        /**
         * The lambda takes the Ref as receiver, returns the cached controller, or looks one up and
         * stores it.
         */
        private val fragmentNavController: Ref.ObjectRef<NavController>.(Fragment) -> NavController =
            { fragment -> this.element ?: fragment.findNavController().also { this.element = it } }

        private val activityNavController: Ref.ObjectRef<NavController>.(FragmentActivity) -> NavController = { activity ->
            this.element ?: activity.findNavHost().also { this.element = it }
        }

        private fun FragmentActivity.findNavHost(): NavController {
            this.supportFragmentManager.fragments.forEach { fragment ->
                runCatching { fragment?.findNavController() }.getOrNull()?.let {
                    return it
                }
            }
            error("No nav host found")
        }

        fun Fragment.forFragment(): BookmarkNavigation {
            val navController = Ref.ObjectRef<NavController>()
            return BookmarkNavigation {
                navController.fragmentNavController(this@forFragment)
            }
        }

        fun FragmentActivity.forActivity(): BookmarkNavigation {
            val navController = Ref.ObjectRef<NavController>()
            return BookmarkNavigation {
                navController.activityNavController(this@forActivity)
            }
        }
    }

    fun openBookmark(bookmark: Bookmark) {
        // A null from findId returns from openBookmark with no navigation.
        val (type, id) = bookmark.let { p ->
            with(BookmarkExt) { p.type to (p.findId() ?: return) }
        }
        val arg = when (type) {
            BookmarkType.FOLDER -> "archive//$id"
            BookmarkType.POST -> "post/$id"
            else -> return
        }
        navControllerProvider().navigate(Uri.parse("deeplink://$arg"))
    }

    fun openBookmarks() {
        navControllerProvider().navigate(Uri.parse("deeplink://bookmarks"))
    }
}
