/*
 * Builds the home screen's preview of recent posts. Each load fetches the OneFeed wall once, keeps
 * at most six posts, and turns each one into a HomePost whose title, caption, image and subtitle
 * bind themselves to views. The caption text is worked out once per post by contentText. It
 * decorates mentions and hashtags through the shared textDecorator and can fall back to a
 * placeholder or an attachment name. The page has no previous or next key, so there is only one
 * load, and fetch errors become LoadResult.Error.
 */
package uk.co.valroro.feature.post.ui.home.source

import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.component.post.PostSetImage
import uk.co.valroro.feature.component.post.PostSubtitleFactory
import uk.co.valroro.feature.mention.ui.Highlight
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.WallType
import uk.co.valroro.feature.post.ui.home.adapter.HomePost
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.SetText
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.resources.R
import uk.co.valroro.theme.ThemeDrawables

class RecentPostsPagingSource @Inject constructor(
    private val application: Application,
    private val getPosts: GetPosts,
    private val highlightMapper: Highlight.Mapper,
) : RxPagingSource<String, HomePost>() {

    /**
     * Created once per source from the application and shared by every HomePost this source
     * builds.
     */
    private val postColors = ColorFamily.Post(application)
    private val themeDrawables = ThemeDrawables(application)
    private val textDecorator = Highlight.TextDecorator(postColors)

    /**
     * params are ignored, so every load, including a refresh, fetches the same wall from the
     * start.
     */
    override fun loadSingle(params: PagingSource.LoadParams<String>): Single<PagingSource.LoadResult<String, HomePost>> = getPosts
        .fetchPosts(WallType.OneFeed)
        .map { page -> page.toPageResult() }
        .onErrorReturn { error -> error.toErrorResult() }

    override fun getRefreshKey(state: PagingState<String, HomePost>): String? = null

    private fun Page<Post>.toPageResult(): PagingSource.LoadResult<String, HomePost> = PagingSource.LoadResult.Page<String, HomePost>(
        data = data.take(6).map { post -> post.toHomePost() },
        prevKey = null,
        nextKey = null,
    )

    private fun Throwable.toErrorResult(): PagingSource.LoadResult<String, HomePost> = PagingSource.LoadResult.Error<String, HomePost>(this)

    // Highlighted post text, falling back to a placeholder or the first attachment when the text is blank
    private fun Post.contentText(): CharSequence? {
        // With null content the post is used unchanged. Otherwise, mention and hashtag highlights
        // are joined into one list and decorated, and copy swaps only the content.
        val post = content?.let { text ->
            val mentions = highlightMapper.toMentions(mentions)
            val hashTags = highlightMapper.toHashTags(hashtagIndices)
            val spannable = textDecorator.decorate(text.toString(), mentions + hashTags)
            copy(content = spannable)
        } ?: this
        val text = post.content
        val attachment = post.attachments.firstOrNull()
        // The poll check comes first, so a poll with blank text shows the placeholder even when it
        // has attachments. The attachment name is used only for non-poll posts with blank text. In
        // all other cases the text, which may be null or blank, is returned as is.
        return when {
            post.poll != null ->
                if (text.isNullOrBlank()) application.getString(R.string.embedded_item_placeholder) else text
            attachment != null && text.isNullOrBlank() -> attachment.name
            else -> text
        }
    }

    private fun Post.toHomePost(): HomePost {
        // The caption is computed here, outside the suspend setText, so every bind reuses the same
        // CharSequence.
        val displayedText = contentText()
        return HomePost(
            post = this,
            image = PostSetImage(
                themeDrawables = themeDrawables,
                colorFamily = postColors,
                post = this,
            ),
            title = object : SetText {
                override suspend fun setText(text: TextView) {
                    // A post without an author sets null, which leaves the title empty.
                    text.text = this@toHomePost.author?.displayName
                }
            },
            subtitle = PostSubtitleFactory(
                themeDrawables = themeDrawables,
                colorFamily = postColors,
            ).create(this) { context, groupPost ->
                buildGroupLabel(
                    context = context,
                    post = groupPost,
                )
            },
            caption = object : SetText {
                override suspend fun setText(text: TextView) {
                    text.text = displayedText
                }
            },
        )
    }

    /**
     * Returns an empty builder when the post has no group name. Otherwise it builds " prefix name"
     * with only the name in bold. For example, if the prefix were "in" and the name "Chess", the
     * result is " in Chess" with bold from index 4 to 9.
     */
    private fun buildGroupLabel(context: Context, post: Post): SpannableStringBuilder {
        val name = post.group?.name
        val groupText = context.getString(R.string.group_label_prefix)
        val groupLabel = SpannableStringBuilder()
        if (name != null) {
            groupLabel.append(" $groupText ")
            val span = StyleSpan(Typeface.BOLD)
            val start = groupLabel.length
            groupLabel.append(name)
            // INCLUSIVE_EXCLUSIVE makes text inserted at the span start turn bold, while text
            // appended after the name does not.
            groupLabel.setSpan(span, start, groupLabel.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return groupLabel
    }
}
