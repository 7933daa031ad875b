/*
 * Binds a CommentItem.Comment into one RecyclerView row of a comment list and turns taps on that
 * row into calls to the callbacks passed to the constructor. bind stores the item in a field, then
 * runs a fixed sequence of helpers that fill the author, badges, sticker, text, link, media,
 * timestamp, like stats, reply controls, menu and highlight. Click listeners are attached once in
 * init and read the stored item or the media fields that bindMedia sets. They therefore act on
 * whatever was bound last and do nothing before the first bind. Some taps also update the row at
 * once, such as showing a like progress bar or a replies loader, before the callback runs.
 */
package uk.co.valroro.feature.comment.ui

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import org.joda.time.DateTimeZone
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.comment.databinding.WidgetCommentBinding
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.comment.domain.CommentAuthor
import uk.co.valroro.feature.comment.domain.CommentMetadata
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.domain.ImageVersion
import uk.co.valroro.feature.image.domain.Ratio
import uk.co.valroro.feature.link.domain.ExternalLink
import uk.co.valroro.feature.mention.ui.Highlight
import uk.co.valroro.feature.mention.ui.HighlightClickableSpan
import uk.co.valroro.feature.mention.ui.HighlightClickableSpan.Companion.setListenerOnSpans
import uk.co.valroro.feature.preview.domain.LinkPreview
import uk.co.valroro.feature.sticker.domain.Sticker
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.feature.video.domain.Video
import uk.co.valroro.helpers.LargeNumbersFormatter
import uk.co.valroro.image.OverlayImageTransformation
import uk.co.valroro.lib.date.DateUtils
import uk.co.valroro.lib.design.badge.Badge as DesignBadge
import uk.co.valroro.lib.design.badge.applyBadges
import uk.co.valroro.lib.design.member.MemberAvatar
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.resources.R
import uk.co.valroro.theme.ThemeDrawables

/**
 * Each constructor callback is called only from a tap handler, menu selection or span click in
 * this holder, and receives the domain Comment or an id, url or media object taken from the
 * currently bound item.
 */
class CommentViewHolder(
    private val themeDrawablesFamily: ThemeDrawables.Family,
    private val binding: WidgetCommentBinding,
    private val onReplyClicked: (Comment) -> Unit,
    private val onExternalLinkClicked: (String) -> Unit,
    private val onLoadMoreReplies: (String, String?) -> Unit,
    private val likeClicked: (Comment) -> Unit,
    private val onAvatarClicked: (String) -> Unit,
    private val onMentionClicked: (String) -> Unit,
    private val onDotMenuItemSelected: (Comment, ThemedPopupMenu.Item) -> Unit,
    private val onHashTagClicked: (String) -> Unit,
    private val onGifClicked: (Image) -> Unit,
    private val onImageClicked: (Image) -> Unit,
    private val onVideoClicked: (Video) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Both colors are read once per holder from the item context and reused by the static
     * highlight in setHighlighted and as the two ends of the highlight animation.
     */
    private val defaultColor = CommentColors.getPostBackgroundColor(itemView.context)
    private val highlightColor = CommentColors.getHighlightColor(itemView.context)

    /**
     * Listeners are wired once here rather than in bind, so they must look up the current item
     * through the mutable fields below instead of capturing it.
     */
    init {
        // LinkMovementMethod lets the clickable spans attached in bindText receive taps; without
        // it the mention and hashtag spans would render but never fire.
        binding.postTextFull.movementMethod = LinkMovementMethod.getInstance()
        binding.commentPostLink.setOnClickListener(::openPostLink)
        binding.commentBtnReply.setOnClickListener(::dispatchReplyClick)
        binding.commentBtnViewReplies.setOnClickListener(::dispatchLoadReplies)
        // The media container and the count text both route to the like request, as does the like
        // icon area.
        binding.mediaContainer.setOnClickListener(::dispatchLike)
        // bindStats sets isSelected on this view to mark a liked comment.
        binding.mediaImage.background = themeDrawablesFamily.createStateListBackground()
        binding.bodyText.setOnClickListener(::dispatchLike)
        binding.commentFanAvatar.setOnClickListener(::dispatchAvatar)
        // Tapping the timestamp text opens the author, the same as tapping the avatar.
        binding.likeCount.setOnClickListener(::dispatchAvatarText)
        binding.commentThreeDotsMenu.setOnClickListener(::dispatchMenu)
        binding.commentContentImageContainer.setOnClickListener(::dispatchMedia)
    }

    /**
     * Kept so a rebind can cancel an animation still running from the previous item shown in this
     * recycled row.
     */
    private var highlightAnimator: Animator? = null

    /**
     * The item last passed to bind; null until then, so every request helper below silently does
     * nothing on a tap before the first bind.
     */
    private var comment: CommentItem.Comment? = null

    /**
     * Rebuilt on every bind so its items and selection callback belong to the current comment.
     */
    private var optionsMenu: ThemedPopupMenu? = null

    /**
     * Set by bindMedia from the first entry of each media list and read by dispatchMedia to choose
     * which media callback fires.
     */
    private var contentImage: Image? = null
    private var contentGif: Image? = null
    private var contentVideo: Video? = null

    /**
     * Converts domain badges to design badges carrying the name and icon url, then lets
     * applyBadges draw them on the given text view with the given size and corner radius.
     */
    private fun showBadges(
        view: TextView,
        list: List<Badge>,
        textSize: Float = 12f,
        radius: Float = 5f
    ) {
        view.applyBadges(
            list.map { badge -> DesignBadge(badge.name, badge.getIconImageUrl()) },
            textSize,
            radius
        )
    }

    /**
     * Fills the author name and builds the avatar model from the author's id, name, avatar and
     * verified flag.
     */
    private fun bindAuthor(author: CommentAuthor) =
        with(binding) {
            commentStatusitemNametext.text = author.displayName
            commentFanAvatar.avatar =
                MemberAvatar(
                    memberId = author.id,
                    displayName = author.displayName,
                    avatar = author.avatar,
                    verified = author.verified
                )
        }

    /**
     * Shows at most the first three badges beside the author name, in smaller 10f text; an empty
     * list passes an empty badge list to applyBadges.
     */
    private fun bindBadges(list: List<Badge>) =
        showBadges(binding.commentStatusitemNametext, list.take(3), textSize = 10f)

    /**
     * Drives the replies button and the progress indicator from the replies state; the count only
     * affects the text in the SHOW_REPLIES and SHOW_MORE_REPLIES states.
     */
    private fun bindReplies(state: CommentRepliesState, count: Int) =
        with(binding) {
            when (state) {
                CommentRepliesState.LOADER -> {
                    // INVISIBLE rather than GONE keeps the button's space while loading, so the
                    // progress indicator can take its place without the row changing height.
                    commentBtnViewReplies.visibility = View.INVISIBLE
                    commentProgress.visibility = View.VISIBLE
                }
                CommentRepliesState.NONE -> {
                    commentBtnViewReplies.visibility = View.GONE
                    commentProgress.visibility = View.GONE
                }
                CommentRepliesState.SHOW_MORE_REPLIES,
                CommentRepliesState.SHOW_REPLIES -> {
                    // For example, count 1 picks the singular string, while count 4 formats the
                    // plural string with "4"; a count of 0 also takes the plural form.
                    val text = if (count == 1) {
                        commentBtnViewReplies.context.getString(R.string.comment_view_reply)
                    } else {
                        commentBtnViewReplies.context.getString(R.string.comment_view_replies, count.toString())
                    }
                    commentBtnViewReplies.text = text
                    commentBtnViewReplies.visibility = View.VISIBLE
                    commentProgress.visibility = View.GONE
                }
                CommentRepliesState.SHOW_ONE_REPLY -> {
                    // This state always uses the singular text, whatever count was passed.
                    commentBtnViewReplies.text = commentBtnViewReplies.context.getString(R.string.comment_view_reply)
                    commentBtnViewReplies.visibility = View.VISIBLE
                    commentProgress.visibility = View.GONE
                }
            }
        }

    /**
     * Builds the line under the author name from publish time, reply permission and the edited
     * flag, converting the publish time to UTC milliseconds before relative formatting.
     */
    private fun bindTimestamp(comment: CommentItem.Comment) {
        val context = itemView.context
        val metadata = comment.comment.commentMetadata
        val timestamp = metadata.publishedAt
            ?.withZone(DateTimeZone.UTC)?.millis
        val formatted = with(DateUtils) { timestamp.formatRelativeTime(context) }
        val edited = context.getString(R.string.comment_edited)
        // For a commentable, edited comment the result is "· " plus the relative time, a space and
        // the edited string; with neither flag it is just the relative time.
        val text = buildString {
            if (metadata.commentable) {
                append("· ")
            }
            append(formatted)
            if (metadata.edited) {
                append(" $edited")
            }
        }
        binding.likeCount.text = text
    }

    /**
     * Hides the three-dots button when there are no menu items, but still builds the popup so
     * dispatchMenu always has a menu for the current item.
     */
    private fun bindMenu(comment: CommentItem.Comment) {
        val items = comment.menuItems
        binding.commentThreeDotsMenu.isVisible = items.isNotEmpty()
        optionsMenu = ThemedPopupMenu(binding.commentThreeDotsMenu, items).apply {
            setOnItemSelected { item ->
                onMenuItemSelected(comment, item)
            }
        }
    }

    private fun onMenuItemSelected(comment: CommentItem.Comment, item: ThemedPopupMenu.Item) {
        onDotMenuItemSelected(comment.comment, item)
    }

    /**
     * The previous animation is cancelled first on every bind, so a recycled row never keeps
     * pulsing for an item it no longer shows.
     */
    private fun bindHighlighted(comment: CommentItem.Comment) {
        highlightAnimator?.cancel()
        if (!comment.highlighted) return
        // Animates the row background between the default and highlight colors by interpolating
        // ARGB values.
        highlightAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(), defaultColor, highlightColor
        ).apply {
            // With a duration of 200 ms, repeatCount 5 and REVERSE mode, the color goes forward
            // and back over six runs, about 1200 ms in all, and ends on the default color.
            duration = 200
            addUpdateListener(::updateHighlightColor)
            // The highlight is shown once, so the flag is flipped when the animation stops
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) = Unit

                // Toggles the item's highlighted flag so that a later rebind of the same item does
                // not start the animation again.
                override fun onAnimationEnd(animator: Animator) {
                    comment.highlighted = comment.highlighted.not()
                }

                override fun onAnimationCancel(animator: Animator) {
                    comment.highlighted = comment.highlighted.not()
                }

                override fun onAnimationRepeat(animator: Animator) = Unit
            })
            repeatCount = 5
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }

    /**
     * Applies each interpolated color to the content layout on every animation frame.
     */
    private fun updateHighlightColor(animator: ValueAnimator) {
        binding.contentLayout.setBackgroundColor(animator.animatedValue as Int)
    }

    /**
     * Loads one media preview into the shared content image view: it sets the view's aspect ratio
     * from imageSize, then starts a Glide load with themed placeholder and error backgrounds, and
     * passes the request through glideTransform before the view is targeted.
     */
    private fun bindImage(
        urlProvider: (View) -> String?,
        glideTransform: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> =
            { requestBuilder ->
                requestBuilder
            },
        imageSize: Pair<Int, Int>
    ) {
        with(binding.commentContentImageContainer) {
            val layoutParams = (layoutParams as ConstraintLayout.LayoutParams)
            // The "H," prefix tells ConstraintLayout to derive the height from the width; for
            // example, a 16:9 size gives "H,16:9".
            layoutParams.dimensionRatio = "H,${imageSize.first}:${imageSize.second}"
            glideTransform(
                Glide.with(binding.commentContentImageContainer)
                    .load(urlProvider(binding.commentContentImageContainer))
                    .placeholder(themeDrawablesFamily.createCornerBackground())
                    .error(themeDrawablesFamily.createCornerBackground())
            )
                .into(binding.commentContentImageContainer)
            // Assigning the layout params back is what makes the view re-lay out with the new
            // ratio.
            this.layoutParams = layoutParams
        }
    }

    /**
     * Shows the like count, the like icon and the like progress bar from the comment metadata and
     * the item's progress flag.
     */
    private fun bindStats(comment: CommentItem.Comment) {
        val metadata = comment.comment.commentMetadata
        val canLike = metadata.likeable
        val likeCount = metadata.likedCount
        val isLiked = metadata.liked

        // A liked comment tints its count with POST_TINT; otherwise the count uses POST_DETAIL.
        val color = when {
            (isLiked) -> ThemeColor.POST_TINT
            else -> ThemeColor.POST_DETAIL
        }
        binding.bodyText.apply {
            setTextColor(color.colorInt(this.context))
            setText(LargeNumbersFormatter.format(likeCount.toLong()))
            // The count is hidden for zero likes, so a comment without likes shows only the icon.
            visibility = if (likeCount > 0) View.VISIBLE else View.GONE
        }

        binding.mediaImage.apply {
            this.isSelected = isLiked
            // The icon and the progress bar are shown one at a time: progress replaces the icon
            // during a like request, and both stay hidden when the comment cannot be liked.
            visibility = if (!comment.likeProgressVisible && canLike)
                View.VISIBLE else View.GONE
        }
        binding.commentLikeProgressBar.visibility =
            if (comment.likeProgressVisible && canLike) View.VISIBLE else View.GONE
    }

    /**
     * Hides the link preview for a null link; otherwise builds a LinkPreview from the link's url,
     * title and image url and binds it.
     */
    private fun bindLink(link: ExternalLink?) {
        binding.commentPostLink.isVisible = link != null
        link?.let {
            LinkPreview(link.url, link.title, link.imageUrl)
                .also {
                    binding.commentPostLink.bind(it)
                }
        }
    }

    /**
     * Indents replies: a comment with a replyToId gets a 56dp left margin on its avatar and a
     * top-level comment gets 16dp, converted to pixels with the current density.
     */
    private fun bindFanAvatar(comment: Comment) {
        val context = itemView.context
        val density = Density(context)
        val start = with(density) {
            if (comment.replyToId == null) {
                16.dp.roundToPx()
            } else {
                56.dp.roundToPx()
            }
        }
        with(binding.commentFanAvatar) {
            (layoutParams as ViewGroup.MarginLayoutParams).let {
                // The margin is written only when it differs, and the params are then assigned
                // back so the view picks up any change.
                if (start != it.leftMargin) {
                    it.leftMargin = start
                }
                layoutParams = it
            }
        }
    }

    /**
     * Stores the first gif, image and video of the comment in the fields used by dispatchMedia and
     * shows the media view if any of them exists. Each present type calls bindImage on the same
     * view, so when several exist, the load started last wins: video over the image variable over
     * the gif variable.
     */
    private fun bindMedia(comment: Comment) {
        val image = comment.gifs.firstOrNull().also { contentImage = it }
        val gif = comment.images.firstOrNull().also { contentGif = it }
        val video = comment.videos.firstOrNull().also { contentVideo = it }
        binding.commentContentImageContainer.isVisible =
            !((image == null) && (gif == null) && (video == null))

        gif?.let {
            val imageVersion = gif.findTallestVersion()
            bindImage(
                urlProvider = { view -> imageVersion.imageVersionUrl(view) },
                imageSize = imageVersion.imageRatio()
            )
        }

        image?.let {
            val imageVersion = it.findTallestVersion()
            bindImage(
                urlProvider = { view -> imageVersion.gifVersionUrl(view) },
                imageSize = imageVersion.imageRatio()
            )
        }

        video?.let {
            bindImage(
                { view -> video.videoUrl(view) },
                imageSize = it.videoRatio(),
                glideTransform = ::applyOverlayTransform
            )
        }
    }

    /**
     * Both url helpers return the version's base url, or null when there is no version, which
     * leaves Glide to show the error background.
     */
    private fun ImageVersion?.imageVersionUrl(it: View) = this?.baseUrl

    private fun ImageVersion?.gifVersionUrl(it: View) = this?.baseUrl

    /**
     * Uses the thumbnail of the best available quality, trying high, then medium, then low.
     */
    private fun Video.videoUrl(view: View): String? {
        return (versions.highQuality ?: versions.mediumQuality ?: versions.lowQuality)
            ?.thumbnailUrl
    }

    /**
     * Draws the play overlay drawable over the video thumbnail through a Glide transformation.
     */
    private fun applyOverlayTransform(requestBuilder: RequestBuilder<Drawable>) =
        requestBuilder.transform(
            OverlayImageTransformation(itemView.context, R.drawable.ic_video_play_overlay)
        )

    /**
     * Attaches the highlight click handler to the spans in the text, then sets the text; null or
     * empty content hides the text view.
     */
    private fun bindText(content: CharSequence?) {
        content?.apply { setListenerOnSpans(::onHighlightClicked) }
        binding.postTextFull.text = content
        binding.postTextFull.isVisible = !content.isNullOrEmpty()
    }

    /**
     * Sends mention taps out with the mention id and hashtag taps with the hashtag text.
     */
    private fun onHighlightClicked(highlight: Highlight) {
        when (highlight) {
            is Highlight.Mention -> (onMentionClicked(highlight.mentionId))
            is Highlight.HashTag -> (onHashTagClicked(highlight.text))
        }
    }

    /**
     * The reply button appears only when the comment metadata allows replies.
     */
    private fun bindReplyButton(metadata: CommentMetadata) {
        binding.commentBtnReply.isVisible = metadata.commentable
    }

    /**
     * Sets a static background for a selected or unselected row; while a highlight animation runs,
     * its frame updates repaint the same background.
     */
    private fun setHighlighted(isHighlighted: Boolean) {
        val color = if (isHighlighted) highlightColor else defaultColor
        binding.contentLayout.setBackgroundColor(color)
    }

    /**
     * Picks the sticker image version that fits the view's measured size, so it needs real
     * dimensions; a null sticker or a sticker without a preferred image just hides the view.
     */
    private fun bindSticker(sticker: Sticker?) {
        binding.commentStickerImage.isVisible = sticker != null
        val preferredImage = sticker?.preferredImage ?: return
        // A measured height of 0 on a view that is not laid out, or that is waiting for layout,
        // means the size is not known yet, so the lookup is deferred to the next layout pass.
        val stickerUrl = if (binding.commentStickerImage.measuredHeight == 0) {
            if (!binding.commentStickerImage.isLaidOut || binding.commentStickerImage.isLayoutRequested) {
                // The image version depends on the view size, so wait for the first layout
                binding.commentStickerImage.addOnLayoutChangeListener(object :
                        View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first so that it runs only once, on the
                        // first layout after this bind.
                        view.removeOnLayoutChangeListener(this)
                        val url = preferredImage.findVersionFitting(
                            view.measuredWidth.toFloat(),
                            view.measuredHeight.toFloat()
                        )?.baseUrl
                        // Hides the view when no version fits, then loads the chosen url.
                        binding.commentStickerImage.isVisible = url != null
                        Glide.with(binding.commentStickerImage).load(url)
                            .into(binding.commentStickerImage)
                    }
                })
                return
            } else {
                preferredImage.findVersionFitting(
                    binding.commentStickerImage.measuredWidth.toFloat(),
                    binding.commentStickerImage.measuredHeight.toFloat()
                )?.baseUrl
            }
        } else {
            preferredImage.findVersionFitting(
                binding.commentStickerImage.measuredWidth.toFloat(),
                binding.commentStickerImage.measuredHeight.toFloat()
            )?.baseUrl
        }
        // A null url from the version lookup hides the sticker view instead of showing an empty
        // image.
        binding.commentStickerImage.isVisible = stickerUrl != null
        Glide.with(binding.commentStickerImage).load(stickerUrl).into(binding.commentStickerImage)
    }

    /**
     * Turns a version's width and height into ratio terms for the dimensionRatio string, falling
     * back to 4:5 when there is no version.
     */
    private fun ImageVersion?.imageRatio(): Pair<Int, Int> {
        if (this == null) {
            return Pair(4, 5)
        }
        return Ratio.reduced(width, height).run {
            Pair(widthAspect, heightAspect)
        }
    }

    /**
     * Takes the ratio from the same high, medium, low quality order as videoUrl, with the same 4:5
     * fallback when no version exists.
     */
    private fun Video.videoRatio(): Pair<Int, Int> {
        val videoVersion = versions.highQuality ?: versions.mediumQuality ?: versions.lowQuality
        if (videoVersion == null) {
            return Pair(4, 5)
        }
        return Ratio.reduced(videoVersion.width, videoVersion.height).run {
            Pair(widthAspect, heightAspect)
        }
    }

    /**
     * Marks the item as having a like in progress and rebinds its stats so the progress bar
     * replaces the icon at once, then passes the domain comment to the like callback.
     */
    private fun requestLike() {
        comment?.likeProgressVisible = true
        comment?.let(::bindStats)
        comment?.comment?.let(likeClicked::invoke)
    }

    private fun requestAvatarOpen() {
        comment?.comment?.commentAuthor?.id?.let(onAvatarClicked::invoke)
    }

    /**
     * Shows the loader right away, using the previous page count only as the count argument, then
     * asks for more replies with the item id and previous page url; the url may be null.
     */
    private fun requestLoadReplies() {
        comment?.let {
            val prevRepliesCount = it.prevPageRepliesCount
            bindReplies(CommentRepliesState.LOADER, prevRepliesCount)
            val url = it.previousPageUrl
            onLoadMoreReplies(it.id, url)
        }
    }

    private fun openPostLink(view: View) {
        comment?.comment?.externalLink?.url?.let(onExternalLinkClicked)
    }

    /**
     * Only one callback fires: contentVideo goes first, then contentImage, then contentGif, each
     * checked only when the ones before it are null.
     */
    private fun dispatchMedia(view: View) {
        contentVideo?.let(onVideoClicked)
            ?: contentImage?.let(onGifClicked)
            ?: contentGif?.let(onImageClicked)
    }

    private fun dispatchReplyClick(view: View) {
        comment?.comment?.let(onReplyClicked)
    }

    private fun dispatchLoadReplies(view: View) {
        requestLoadReplies()
    }

    private fun dispatchLike(view: View) {
        requestLike()
    }

    private fun dispatchLikeButton(view: View) {
        requestLike()
    }

    private fun dispatchAvatar(view: View) {
        requestAvatarOpen()
    }

    private fun dispatchAvatarText(view: View) {
        requestAvatarOpen()
    }

    /**
     * Shows the popup built in the last bindMenu; before any bind it is null and the tap does
     * nothing.
     */
    private fun dispatchMenu(view: View) {
        optionsMenu?.show()
    }

    /**
     * Stores the item before binding, because the click handlers read it, and then binds each part
     * of the row in a fixed order.
     */
    fun bind(vm: CommentItem.Comment) {
        comment = vm
        with(vm.comment) {
            bindFanAvatar(this)
            bindAuthor(commentAuthor)
            bindBadges(badges)
            bindSticker(sticker)
            bindText(spanContent)
            bindLink(externalLink)
            bindMedia(this)
            bindTimestamp(vm)
            bindStats(vm)
            bindReplyButton(commentMetadata)
            bindReplies(vm.repliesState, vm.prevPageRepliesCount)
            bindMenu(vm)
            // The highlight animation starts before setHighlighted sets the static background for
            // selection.
            bindHighlighted(vm)
            setHighlighted(vm.selected)
        }
    }
}
