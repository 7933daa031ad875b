/*
 * Each card is bound with bind, which first drops the previous view model's observers through
 * unsubscribe, then stores the new view model and subscribes one renderer per LiveData of
 * WallWidgetVM. Each renderer writes only its own part of the inflated binding. Click listeners
 * are set once in init and read the post from vm at tap time, so they act on whatever post is
 * bound then and do nothing while vm is null. Like, select, more, poll and share taps are handled
 * by the view model or this view, while navigation goes to the nullable callbacks; a callback left
 * null makes its tap do nothing.
 */
package uk.co.valroro.feature.post.ui.widgets.wall

import android.content.Context
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.button.domain.ActionButton
import uk.co.valroro.feature.mention.ui.Highlight
import uk.co.valroro.feature.mention.ui.HighlightClickableSpan.Companion.setListenerOnSpans
import uk.co.valroro.feature.post.databinding.WidgetWallBinding
import uk.co.valroro.feature.post.domain.PostMedia
import uk.co.valroro.feature.post.domain.WallPost
import uk.co.valroro.feature.post.ui.common.Widget
import uk.co.valroro.feature.post.ui.widgets.poll.PollWidgetStatus
import uk.co.valroro.feature.post.ui.widgets.poll.PollWidgetUiData
import uk.co.valroro.feature.post.ui.widgets.social.SocialState
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.feature.post.R as PostResources
import uk.co.valroro.lib.resources.R as LibResources

/**
 * The card of one post in the feeds: author, text, media, poll and the like/comment/share/bookmark row.
 * What it shows comes from the bound [WallWidgetVM]; what a tap does is left to the callbacks the
 * feed sets.
 */
class WallWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), Widget<WallWidgetVM> {

    /**
     * Set by bind and cleared by unsubscribe; every listener reads it at tap time, so a tap on an
     * unbound card is ignored.
     */
    override var vm: WallWidgetVM? = null

    /**
     * Inflated with this view as parent and attached to it on first use, which is the init block;
     * NONE skips locking, which holds only while it is read from one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetWallBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Shared by the poll rows and by each media adapter that showPost builds.
     */
    private val colorFamily by lazy { ColorFamily.Post(context) }

    // The poll's rows; a tapped one goes to the view model, which votes or asks for the paywall.
    private val pollAdapter by lazy { PollItemAdapter(colorFamily) { item -> vm?.onPollItemClicked(item) } }
    /**
     * Found inside the included poll layout rather than through the binding; being lazy, each
     * lookup runs once.
     */
    private val pollStatusText by lazy { binding.pollLayout.findViewById<TextView>(PostResources.id.poll_status_text) }
    private val pollSwitchButton by lazy { binding.pollLayout.findViewById<TextView>(PostResources.id.poll_switch_button) }

    /** Shared by the cards of one list, so media views are reused across cards. */
    var imageViewPool: RecyclerView.RecycledViewPool? = null

    /**
     * Each callback is nullable and a null one makes its tap do nothing; the String is an id or
     * key read from the post bound at tap time, or the hashtag text.
     */
    var onGroupNameClicked: ((String) -> Unit)? = null
    var onAvatarClicked: ((String) -> Unit)? = null
    var onMentionClicked: ((String) -> Unit)? = null
    var onHashTagClicked: ((String) -> Unit)? = null
    var onShowPostDetails: ((String) -> Unit)? = null
    var onCommentClicked: ((String) -> Unit)? = null
    /**
     * Gets the bound view model and the chosen item for every menu item except edit, which goes to
     * openEdit instead.
     */
    var onDotMenuItemSelected: ((WallWidgetVM, ThemedPopupMenu.Item) -> Unit)? = null
    /**
     * Receives the post and the more button's x and y in the window, as measured in openEdit.
     */
    var onEditPost: ((WallPost, IntArray) -> Unit)? = null
    var onLikeLongClicked: ((String) -> Unit)? = null
    var onActionButtonClicked: ((String, ActionButton) -> Unit)? = null
    var onMediaClicked: ((WallPost, PostMedia) -> Unit)? = null
    /**
     * Called with the bound post each time paywallRequest emits true.
     */
    var openPaywall: ((WallPost) -> Unit)? = null

    // The observed live data and its observer, so unsubscribe can drop exactly these.
    private val observations = mutableListOf<Pair<LiveData<*>, Observer<*>>>()

    init {
        // The feeds build the card in code: its list gives it the full width.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Avatar and name both report the author's id; nothing happens when the post or its author
        // is missing.
        binding.avatarImage.setOnClickListener { currentPost()?.author?.let { onAvatarClicked?.invoke(it.id) } }
        binding.nameText.setOnClickListener { currentPost()?.author?.let { onAvatarClicked?.invoke(it.id) } }
        binding.tagText.setOnClickListener { currentPost()?.metadata?.groupKey?.let { onGroupNameClicked?.invoke(it) } }
        binding.captionText.setOnClickListener { currentPost()?.let { onShowPostDetails?.invoke(it.id) } }
        binding.commentsLayout.setOnClickListener { currentPost()?.let { onCommentClicked?.invoke(it.id) } }
        binding.likeButtonLayout.setOnClickListener { vm?.toggleLike() }
        // Returning true consumes the long press, so the click listener's toggleLike does not also
        // run.
        binding.likeButtonLayout.setOnLongClickListener {
            currentPost()?.let { onLikeLongClicked?.invoke(it.id) }
            true
        }
        binding.shareButtonLayout.setOnClickListener { shareCurrentPost() }
        binding.selectCheckBox.setOnClickListener { vm?.onPostTapped() }
        binding.moreButton.setOnClickListener { vm?.loadWallPost() }
        binding.pollLayout.findViewById<RecyclerView>(PostResources.id.poll_list).adapter = pollAdapter
        // Results shown go back to voting; otherwise the results are asked for.
        pollSwitchButton.setOnClickListener {
            val viewModel = vm ?: return@setOnClickListener
            if (viewModel.pollUiData.value?.showsResults() == true) viewModel.collapsePoll() else viewModel.onPollDismissed()
        }
        binding.ctaButton.setOnClickListener {
            val post = currentPost() ?: return@setOnClickListener
            // Only the first button is used, the same one whose text showPost puts on ctaButton; a
            // post with no buttons makes the tap do nothing.
            post.buttons.firstOrNull()?.let { onActionButtonClicked?.invoke(post.id, it) }
        }
    }

    override fun bind(lifecycle: LifecycleOwner, viewModel: WallWidgetVM) {
        // Removing the old observers first keeps a reused card from rendering the previous post as
        // well as the new one.
        unsubscribe()
        vm = viewModel
        // Every value passes through observe, which skips nulls, so no renderer is called with
        // null.
        observe(lifecycle, viewModel.currentPost, ::showPost)
        observe(lifecycle, viewModel.authorData, ::showAuthor)
        observe(lifecycle, viewModel.contentText, ::showContent)
        observe(lifecycle, viewModel.feedComponents, ::showComponents)
        observe(lifecycle, viewModel.getSocialStateLive(), ::showSocialState)
        observe(lifecycle, viewModel.loadMoreMenu, ::showMenu)
        // View-model share requests take the same path as the share button.
        observe(lifecycle, viewModel.shareState, ::share)
        observe(lifecycle, viewModel.pollUiData, ::showPoll)
        observe(lifecycle, viewModel.paywallRequest) { requested ->
            if (requested) currentPost()?.let { openPaywall?.invoke(it) }
        }
    }

    override fun unsubscribe() {
        // The stored pairs lost their type, so both are cast to Any? to call removeObserver; each
        // observer goes back to the live data it was added to.
        @Suppress("UNCHECKED_CAST")
        observations.forEach { (liveData, observer) ->
            (liveData as LiveData<Any?>).removeObserver(observer as Observer<Any?>)
        }
        observations.clear()
        // With vm null the listeners become no-ops until the next bind.
        vm = null
    }

    private fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, onValue: (T) -> Unit) {
        // A null emission is dropped here rather than passed on.
        val observer = Observer<T> { value -> if (value != null) onValue(value) }
        liveData.observe(owner, observer)
        // Kept so unsubscribe can remove this observer before the owner's lifecycle ends.
        observations += liveData to observer
    }

    /**
     * Read from the view model on each call rather than cached, so a tap sees the current post.
     */
    private fun currentPost(): WallPost? = vm?.getCurrentPost()

    private fun showPost(post: WallPost) {
        binding.pinIcon.isVisible = post.metadata.pinned
        binding.editedText.isVisible = post.metadata.edited
        binding.ctaButton.text = post.buttons.firstOrNull()?.text
        // A new adapter per post, capturing that post so a media tap reports the post it belongs
        // to.
        val adapter = PostMediaAdapter(colorFamily, post) { media -> onMediaClicked?.invoke(post, media) }
        // The pager's first child is cast to RecyclerView and given the shared pool, so media
        // views are reused across cards; with no pool the pager keeps its own.
        imageViewPool?.let { (binding.mediaPager.getChildAt(0) as RecyclerView).setRecycledViewPool(it) }
        binding.mediaPager.adapter = adapter
        adapter.submitList(post.media)
    }

    private fun showAuthor(authorData: AuthorData) {
        binding.nameText.text = authorData.author.displayName
        binding.timeText.text = authorData.publishedIn
        binding.tagText.text = authorData.groupName
        // Hidden for a null, empty or whitespace-only group name.
        binding.tagText.isVisible = !authorData.groupName.isNullOrBlank()
    }

    private fun showContent(text: CharSequence) {
        // A tapped hashtag or mention of the text is handed to its callback.
        text.setListenerOnSpans { highlight ->
            when (highlight) {
                is Highlight.HashTag -> onHashTagClicked?.invoke(highlight.text)
                is Highlight.Mention -> onMentionClicked?.invoke(highlight.mentionId)
            }
        }
        // LinkMovementMethod passes taps to the clickable spans; without it the hashtag and
        // mention listeners never fire.
        binding.captionText.movementMethod = LinkMovementMethod.getInstance()
        binding.captionText.text = text
    }

    private fun showComponents(components: List<FeedComponents>) {
        // Each section shows only when its component is in the list, so an empty list hides all
        // nine sections.
        binding.headerLayout.isVisible = FeedComponents.AUTHOR in components
        binding.captionText.isVisible = FeedComponents.PARAGRAPH in components
        binding.loadingProgress.isVisible = FeedComponents.PROCESSING in components
        binding.pollLayout.isVisible = FeedComponents.POLL in components
        binding.ctaButton.isVisible = FeedComponents.BUTTON in components
        binding.mediaContainer.isVisible = FeedComponents.IMAGE_LIST in components
        binding.actionsLayout.isVisible = FeedComponents.SOCIAL_ACTIONS in components
        binding.dateText.isVisible = FeedComponents.SCHEDULED in components
        binding.attachmentLayout.isVisible = FeedComponents.ATTACHMENT in components
    }

    /**
     * Both result states count as showing results; the switch button's text and its tap both
     * depend on this.
     */
    private fun PollWidgetUiData.showsResults() =
        status == PollWidgetStatus.SHOW_RESULT || status == PollWidgetStatus.SHOW_RESULT_WITH_RETURN

    private fun showPoll(data: PollWidgetUiData) {
        pollAdapter.submitList(data.items)
        // Only the closed and hidden-results states give a status line; SHOW_RESULT, for one,
        // gives null, and the text is then hidden below.
        pollStatusText.text = when (data.status) {
            PollWidgetStatus.SHOW_POLL_CLOSED -> context.getString(LibResources.string.poll_closed)
            PollWidgetStatus.SHOW_POLL_HIDDEN_STATUS ->
                context.getString(LibResources.string.poll_results_hidden_until, data.formattedDate.orEmpty())
            else -> null
        }
        pollStatusText.isVisible = !pollStatusText.text.isNullOrEmpty()
        pollSwitchButton.setText(
            if (data.showsResults()) LibResources.string.poll_back_to_voting else LibResources.string.poll_view_results
        )
    }

    private fun showSocialState(state: SocialState) {
        // isSelected follows liked, so the count's look can reflect whether the user liked the
        // post.
        binding.likeCountText.text = state.metadata.liked_count.toString()
        binding.likeCountText.isSelected = state.metadata.liked
        binding.commentCountText.text = state.metadata.comments_count.toString()
        binding.commentsLayout.isVisible = state.metadata.commentable
        binding.shareProgress.isVisible = state.shareProgressVisible
        // Checked whenever the post has any bookmark id.
        binding.selectCheckBox.isChecked = state.metadata.bookmarkId != null
    }

    private fun openEdit(post: WallPost) {
        // getLocationInWindow fills x then y into the two slots.
        val location = IntArray(2)
        binding.moreButton.getLocationInWindow(location)
        onEditPost?.invoke(post, location)
    }

    private fun showMenu(menu: WallWidgetVM.OnLoadMoreMenu) {
        // A menu with no items, or an unbound card, shows nothing and is not marked consumed.
        val items = menu.menuItems ?: return
        val viewModel = vm ?: return
        // The author's own post (its menu offers to delete it) may also be edited.
        val edit = ThemedPopupMenu.Item(PostResources.id.menu_edit_post, context.getString(LibResources.string.edit_post))
        // L2 among the items decides: items [L2, X] become [edit, L2, X], and without L2 the list
        // is used as given.
        val menuItems = if (items.any { it.id == PostResources.id.L2 }) listOf(edit) + items else items
        ThemedPopupMenu(binding.moreButton, menuItems).apply {
            setOnItemSelected { item ->
                if (item.id == edit.id) currentPost()?.let(::openEdit) else onDotMenuItemSelected?.invoke(viewModel, item)
            }
        }.show()
        // Marks the request consumed only after the menu is shown; a null callback is skipped.
        menu.onConsumed?.invoke()
    }

    private fun shareCurrentPost() {
        // Nothing happens when unbound or when the view model gives no share URL.
        val url = vm?.getShareUrl() ?: return
        // Wrapped as a link-only OnShare so the button uses the same sharing path as view-model
        // requests.
        share(WallWidgetVM.OnShare(link = url))
    }

    private fun share(onShare: WallWidgetVM.OnShare) {
        // Nulls are dropped and the rest joined by a newline: content "Hi" with link "u" gives
        // "Hi\nu", a link alone gives just the link, and with neither the share returns
        // unconsumed.
        val text = listOfNotNull(onShare.content, onShare.link).joinToString("\n")
        if (text.isEmpty()) return
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, onShare.title)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        // The chooser lets the user pick the receiving app, with the share title as its heading.
        context.startActivity(Intent.createChooser(intent, onShare.title))
        // Marked consumed only once the chooser has been started.
        onShare.onConsumed?.invoke()
    }
}
