/*
 * Builds the page elements for the post section of search results. The injected Factory holds the
 * Application and ThemeDrawables, and create adds a ColorFamily to produce an instance. That
 * instance makes one header row, with an optional call to action, and one GenericRow for each
 * Post. Its drawables and colour family are passed into every image, title and subtitle it builds.
 */
package uk.co.valroro.feature.search.ui.component

import android.app.Application
import javax.inject.Inject
import uk.co.valroro.feature.component.post.PostKey
import uk.co.valroro.feature.component.post.PostSetImage
import uk.co.valroro.feature.component.post.PostSubtitleFactory
import uk.co.valroro.feature.component.post.PostTitleFactory
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.search.ui.key.PostLabelKey
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.DoubleLineTextRow
import uk.co.valroro.lib.pageelement.GenericRow
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.theme.ThemeDrawables

/**
 * The constructor is private, so instances come only from Factory.create; all of them share the
 * injected dependencies and differ only in colour family.
 */
class PostPageElementFactory private constructor(
    private val application: Application,
    private val drawables: ThemeDrawables,
    private val colorFamily: ColorFamily
) {
    class Factory @Inject constructor(
        private val application: Application,
        private val themeDrawables: ThemeDrawables
    ) {

        fun create(colorFamily: ColorFamily): PostPageElementFactory =
            PostPageElementFactory(
                application,
                themeDrawables,
                colorFamily
            )
    }

    /**
     * showCta is called once, when the row is built; if it returns false, the third argument to
     * DoubleLineTextRow is null.
     */
    fun createHeaderRow(showCta: () -> Boolean): PageElement {
        val label = application.getString(
            LibResources.string.search_posts_label
        )
        // The label string is looked up once and used both as the row's key and as its visible
        // header text.
        return DoubleLineTextRow(
            PostLabelKey(
                label = label
            ),
            HeaderText(colorFamily, label),
            if (showCta()) HeaderCta(colorFamily, application.getString(LibResources.string.search_posts_cta)) else null
        )
    }

    /**
     * New title and subtitle factories are created for every row, each using this instance's
     * colour family.
     */
    fun createPostRow(post: Post): PageElement {
        return GenericRow(
            key = PostKey(post),
            leftImage = PostSetImage(
                themeDrawables = drawables,
                colorFamily = colorFamily,
                post = post
            ),
            title = PostTitleFactory(
                application, colorFamily
            ).create(post),
            subtitle = PostSubtitleFactory(drawables, colorFamily).create(post)
        )
    }
}
