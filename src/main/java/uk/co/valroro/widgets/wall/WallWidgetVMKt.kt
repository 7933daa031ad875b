/*
 * Extension functions that copy post domain objects into the widget view models that draw a wall
 * post. bindPost is the entry point: it feeds each part of a WallPost to its sub-widget through
 * the smaller bind helpers. It also builds an ordered list of FeedComponents that says which
 * sections to show, and posts that list to feedComponents. wrapFeedController wraps a
 * FeedController so that image clicks on certain posts are redirected, while every other call
 * passes straight through.
 */
package uk.co.valroro.widgets.wall

import android.content.Context
import uk.co.valroro.feature.button.domain.ActionButton
import uk.co.valroro.feature.link.domain.ExternalLink
import uk.co.valroro.feature.post.domain.ImageLink
import uk.co.valroro.feature.post.domain.PostMetadata
import uk.co.valroro.feature.post.domain.PostParagraph
import uk.co.valroro.feature.poll.domain.Poll
import uk.co.valroro.feature.post.domain.WallPost
import uk.co.valroro.feature.preview.domain.LinkPreview
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.widgets.button.ButtonWidgetVM
import uk.co.valroro.widgets.link.CommentLinkWidgetVM
import uk.co.valroro.widgets.link.LinkWidgetVM
import uk.co.valroro.widgets.paragraph.Highlight
import uk.co.valroro.widgets.paragraph.ParagraphWidgetVM
import uk.co.valroro.widgets.poll.PollWidgetVM
import uk.co.valroro.widgets.poll.model.PollModel
import uk.co.valroro.widgets.poll.model.QuestionModel
import uk.co.valroro.widgets.social.SocialActionWidgetVM
import uk.co.valroro.widgets.social.SocialState

/**
 * Only the first link gets a preview. An empty list makes no call, so any preview set earlier is
 * left as it was.
 */
fun LinkWidgetVM.bindLinkPreviews(links: List<ExternalLink>) {
    if (links.isNotEmpty()) {
        links[0].let {
            setPreview(
                LinkPreview(
                    url = it.url,
                    title = it.title,
                    imageUrl = it.imageUrl
                )
            )
        }
    }
}

fun ButtonWidgetVM.bindActionButton(button: ActionButton) {
    // A null button text falls back to the label "Action". The other fields are passed through
    // unchanged.
    publishButton(
        id = button.id,
        name = button.text ?: "Action",
        url = button.url,
        secret = button.secret,
        productName = button.productName
    )
}

/**
 * Same first-link-only rule as bindLinkPreviews, applied to the comment link widget.
 */
fun CommentLinkWidgetVM.bindCommentLinkPreviews(links: List<ExternalLink>) {
    if (links.isNotEmpty()) {
        links[0].let {
            setPreview(
                LinkPreview(
                    url = it.url,
                    title = it.title,
                    imageUrl = it.imageUrl
                )
            )
        }
    }
}

fun ParagraphWidgetVM.bindParagraph(
    paragraph: PostParagraph,
    expanded: Boolean = false,
    collapsible: Boolean = false
) {
    val linkColor = ThemeColor.POST_TEXT.colorInt(context)
    // Entries with null indices or fewer than two are dropped. The end index gets 1 added, so
    // indices [4, 9] become a highlight from 4 to 10.
    val hashTags = paragraph.hashtag
        .filter { it.indices?.size ?: 0 > 1 }
        .map {
            Highlight.HashTag(
                it.indices?.get(0) ?: 0,
                (it.indices?.get(1) ?: 0) + 1,
                linkColor,
                it.text
            )
        }
    val mentions = paragraph.mentionIndices
        .filter { it.indices?.size ?: 0 > 1 }
        .map {
            Highlight.Mention(
                it.indices?.get(0) ?: 0,
                (it.indices?.get(1) ?: 0) + 1,
                linkColor,
                it.userId
            )
        }
    // Hashtags come before mentions in the span list. Both are kept in their original order.
    val spanList = mutableListOf<Highlight>().apply {
        addAll(hashTags)
        addAll(mentions)
    }
    // Null content becomes an empty string, and the NSFW warning is always off here.
    setContent(
        text = paragraph.content ?: "",
        showNsfwWarning = false,
        spanList = spanList,
        toExpand = expanded,
        collapsible = collapsible
    )
}

fun PollWidgetVM.bindPoll(poll: Poll, isPremium: Boolean) {
    // Each question carries the same isPremium flag as the poll itself. Ids are widened to Long.
    var questionModels = poll
        .run {
            questions.map { it ->
                QuestionModel(it.id.toLong(), it.content, it.voted, it.votesCount, isPremium)
            }
        }

    setPool(
        PollModel(
            id = poll.id.toLong(),
            endsAt = poll.endsAt,
            resultsHiddenUntilFinished = poll.resultsHiddenUntilFinished,
            resultsHiddenUntilVoted = poll.resultsHiddenUntilVoted,
            isPremium = isPremium,
            questionModels = questionModels
        )
    )
}

fun SocialActionWidgetVM.bindSocialState(metadata: PostMetadata) {
    // Comments stay visible while closed if any exist. For example, commentable false with 3
    // comments gives visible true but enabled false.
    val state = SocialState(
        commentVisible = metadata.commentable || metadata.comments_count > 0,
        commentEnabled = metadata.commentable,
        commentCount = metadata.comments_count.toLong(),
        shareEnabled = metadata.shareable,
        likeEnabled = metadata.likeable,
        liked = metadata.liked,
        likeCount = metadata.liked_count.toLong(),
        bookmarkId = metadata.bookmarkId
    )
    setState(state)
}

fun WallWidgetVM.bindPost(
    context: Context,
    post: WallPost,
    showMetadataText: Boolean = false,
    expanded: Boolean = false,
    showNoCommentNotice: Boolean = false
) {
    headerText = post.metadata.groupKey

    val components = mutableListOf<FeedComponents>()

    // Only the author binding depends on a non-null author. AUTHOR is added to the list either
    // way.
    post.author?.let {
        authorWidget.bindPost(context, post, if (showMetadataText) post.metadata.groupName else null)
    }
    components.add(FeedComponents.AUTHOR)
    // The paragraph section appears only for non-empty content. It can collapse only on scheduled
    // posts.
    post.paragraph.content?.let {
        if (it.isNotEmpty()) {
            components.add(FeedComponents.PARAGRAPH)
            paragraphWidget.bindParagraph(
                paragraph = post.paragraph,
                expanded = expanded,
                collapsible = post.scheduledAt != null
            )
        }
    }
    // While a post with media is loading, a PROCESSING section takes the place of the image list,
    // and the image widget is not given the post.
    if (post.media.isNotEmpty()) {
        if (post.isLoading)
            components.add(FeedComponents.PROCESSING)
        else {
            components.add(FeedComponents.IMAGE_LIST)
            imageListWidget.setPost(post)
        }
    }

    if (post.links.isNotEmpty()) {
        components.add(FeedComponents.LINKS)
        linkWidget.bindLinkPreviews(post.links)
    }

    post.poll?.let {
        components.add(FeedComponents.POLL)
        pollWidget.bindPoll(it, post.hasRequiredPlans)
    }

    if (post.buttons.isNotEmpty()) {
        components.add(FeedComponents.BUTTON)
        buttonWidget.bindActionButton(post.buttons[0])
    }

    // Scheduled posts show SCHEDULED instead of social actions. Social state is still bound below
    // in both cases.
    if(post.scheduledAt == null)
        components.add(FeedComponents.SOCIAL_ACTIONS)
    else
        components.add(FeedComponents.SCHEDULED)

    socialActionWidget.bindSocialState(post.metadata)

    // A loading post disables every social action and the dot menu.
    if(post.isLoading) socialActionWidget.setAllEnabled(false)
    dotMenuWidget.enabled = !post.isLoading

    // The notice is shown only when the caller asks for it, comments are closed, and at least one
    // comment already exists.
    if(!post.metadata.commentable && showNoCommentNotice && post.metadata.comments_count > 0){
        components.add(FeedComponents.NO_COMMENT_ALLOWED)
    }

    if (post.attachments.isNotEmpty())
        components.add(FeedComponents.ATTACHMENT)

    feedComponents.postValue(components)

    isMenuOpen = false
    isPinned = post.metadata.pinned
    this.post = post
}


/**
 * Every FeedController call is delegated to the receiver except onImageClicked. When the bound
 * post has hasRequiredPlans true, the click goes to onWallBound (also delegated) instead of the
 * image handler. A null post or a false flag forwards the click unchanged.
 */
fun FeedController.wrapFeedController() : FeedController {
    val receiver = this
    return object : FeedController by receiver {
        override fun onImageClicked(
            wallWidgetVM: WallWidgetVM,
            allImages: List<*>,
            imageLink: ImageLink,
            position: Int
        ) {
            if( wallWidgetVM.post?.hasRequiredPlans == true ){
                this.onWallBound(wallWidgetVM)
            }
            else {
                receiver.onImageClicked(wallWidgetVM, allImages, imageLink, position)
            }
        }
    }
}
