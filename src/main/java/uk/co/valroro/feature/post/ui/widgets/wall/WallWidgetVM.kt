/*
 * Holds the display state for one wall post widget and publishes it as LiveData for the view.
 * bindPost splits a WallPost into author, paragraph, poll and social streams, plus an ordered list
 * of FeedComponents for the view to render. User actions such as taps, likes, share links and poll
 * votes start repository Singles that are observed on the main thread and held in one
 * CompositeDisposable. Their results come back through bindPost or through narrower setters.
 * loadWallPost separately combines post, notification, account and group data into popup menu
 * items. Progress flags in SocialState stop the like, tap and share actions from overlapping.
 */
package uk.co.valroro.feature.post.ui.widgets.wall

import android.app.Application
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function4
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTimeZone
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.mention.ui.Highlight
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.poll.domain.Poll
import uk.co.valroro.feature.post.R as PostResources
import uk.co.valroro.feature.post.domain.PostMetadata
import uk.co.valroro.feature.post.domain.PostParagraph
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.domain.ShareLink
import uk.co.valroro.feature.post.domain.WallPost
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.feature.post.ui.common.postError
import uk.co.valroro.feature.post.ui.widgets.poll.PollItemViewData
import uk.co.valroro.feature.post.ui.widgets.poll.PollWidgetStatus
import uk.co.valroro.feature.post.ui.widgets.poll.PollWidgetUiData
import uk.co.valroro.feature.post.ui.widgets.social.SocialState
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.date.DateUtils
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.resources.R as LibResources

/**
 * View model class for the post view widget
 */
class WallWidgetVM(
  override val id: String,
  val application: Application,
  private val postsRepository: PostsRepositoryV2,
  private val observeAccountGroups: ObserveAccountGroups,
  private val observeAccount: ObserveAccount,
  private val message: MutableLiveData<MessagePipe.Message>
) : WithEntityId {

  companion object {
    /**
     * Appended to the paragraph text when it is marked edited; editedSuffix colors it with the
     * detail color.
     */
    private const val LABEL_EDITED = " (Edited)"
  }
  /**
   * Set by bindPoll; each poll handler below returns early while this is still null.
   */
  val pollUiData = MutableLiveData<PollWidgetUiData>()

  /** Event to show the paywall from the poll widget. */
  val paywallRequest = MutableLiveData<Boolean>()

  /**
   * Shared by textDecorator and editedSuffix, so highlights and the edited label take their colors
   * from the same family.
   */
  private val colorFamily = ColorFamily.Post(application)
  private val highlightMapper = Highlight.Mapper()
  private val textDecorator = Highlight.TextDecorator(colorFamily)

  /**
   * Written last in bindPost, so observers of currentPost receive a post only after its author,
   * text, poll and social data are already published.
   */
  private val postState = MutableLiveData<WallPost>()
  private val disposables = CompositeDisposable()
  val loadMoreMenu = MutableLiveData<OnLoadMoreMenu>()
  val shareState = MutableLiveData<OnShare>()
  val currentPost: LiveData<WallPost> = postState
  private var showEditedLabel: Boolean = true

  val authorData = MutableLiveData<AuthorData>()
  val contentText = MutableLiveData<CharSequence>()
  val feedComponents = MutableLiveData<List<FeedComponents>>()

  /**
   * Kept between binds so that refresh callbacks rebind with the last compact flag; bindPost
   * stores it only after it has built the components.
   */
  private var isCompact = false

  /**
   * Posts an empty event and is used as a consume callback, so a new observer does not replay the
   * menu, because LiveData re-delivers its last value.
   */
  private fun clearLoadMoreMenu() {
    loadMoreMenu.value = OnLoadMoreMenu()
  }

  private fun resetMenuLoading() {
    loadMoreMenu.value = OnLoadMoreMenu()
  }

  private fun onMenuLoadFailed() {
    // A failure clears the progress but carries no items, so the view has nothing to show.
    loadMoreMenu.value = OnLoadMoreMenu(showProgress = false, onConsumed = { clearLoadMoreMenu() })
  }

  private fun onMenuLoaded(items: List<ThemedPopupMenu.Item>) {
    // Positional arguments: progress off, the built items, and a callback that posts an empty
    // event once the view has consumed it.
    loadMoreMenu.value = OnLoadMoreMenu(false, items, { resetMenuLoading() })
  }

  /**
   * Needs both flags. For example, "Hello" with isEdited true becomes "Hello (Edited)" with a
   * colored suffix; otherwise the same base object is returned.
   */
  private fun appendEditedLabel(base: CharSequence, isEdited: Boolean): CharSequence {
    return if (isEdited && showEditedLabel) {
      SpannableStringBuilder(base).append(editedSuffix())
    } else {
      base
    }
  }

  private fun editedSuffix(): CharSequence {
    // The span covers the whole suffix and is exclusive at both ends, so text appended later does
    // not pick up the color.
    val builder = SpannableStringBuilder(LABEL_EDITED)
    builder.setSpan(
        ForegroundColorSpan(colorFamily.detailColor),
        0,
        builder.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return builder
  }

  private fun onShareError() {
    setShareProgressVisible(false)
  }

  private fun onPostRefreshed(post: WallPost) {
    bindPost(post, isCompact)
  }

  private fun onPostFailed(error: Throwable) {
    // Clears only the like progress flag; the error is logged but not shown to the user.
    setLikeProgressVisible(false)
    Timber.e(error)
  }

  private fun showError(error: Throwable) {
    postError(message, error)
  }

  private fun onShareLinkReady(post: WallPost, link: ShareLink) {
    // The title is null when the post has no author; onConsumed swaps in an empty OnShare, so the
    // share event is not delivered twice.
    val data = OnShare(
        title = post.author?.displayName,
        content = post.paragraph.content,
        link = link.url,
        onConsumed = { onShareReset() }
    )
    shareState.value = data
    // The progress flag is cleared after the share event is posted, so the view sees the link
    // before the spinner state changes.
    setShareProgressVisible(false)
  }

  fun getShareUrl(): String? {
    return postState.value?.metadata?.wall
  }

  private fun onShareReset() {
    shareState.value = OnShare()
  }

  fun getCurrentPost(): WallPost? = postState.value

  private fun onPostPublished(post: WallPost) {
    bindPost(post, isCompact)
    // The snackbar appears only for posts where hasMetadataUrl is true; the rebind happens in
    // every case.
    if (post.hasMetadataUrl) {
      val text = application.getString(LibResources.string.Q)
      message.value = MessagePipe.Message.TextMessage(
          text,
          MessagePipe.SnackBarStyle.POST_TINT
      )
    }
  }

  private fun bindPoll(poll: Poll) {
    // Elvis binds tighter than ||, so a poll is finished if the user voted or its end date has
    // passed. A null endsAt counts as still open.
    val isFinished = poll.hasVoted() || poll.endsAt?.isBeforeNow ?: false
    pollUiData.value = PollWidgetUiData(
        poll,
        isFinished,
        poll.questions.map {
          // Each question carries its vote share and the finished flag; withShowResult(isFinished)
          // opens the results straight away for finished polls.
          PollItemViewData(
              it,
              poll.getVoteShare(it),
              isFinished
          )
        }
    ).withShowResult(isFinished)
  }

  private fun bindAuthor(post: WallPost) {
    // With no author the method returns at once, and authorData keeps whatever value it held
    // before.
    val friend = post.author ?: return
    val metadata = post.metadata
    val publishedAt = metadata.published_at
    // There are three cases. A published post gets a relative time built from UTC millis. An
    // unpublished but scheduled post gets a string that includes the group name. Any other post
    // gets null.
    val dateText: CharSequence? = if (publishedAt == null) {
      if (post.scheduledAt != null) {
        application.getString(LibResources.string.ma, post.groupName)
      } else {
        null
      }
    } else {
      with(DateUtils) { publishedAt.withZone(DateTimeZone.UTC).millis.formatRelativeTime(application) }
    }
    val subTextCs = when {
      metadata.pinned -> {
        val span = SpannableStringBuilder(dateText)
        val bullet = StyleSpan(Typeface.BOLD)
        // start is taken before the append, so the bold span covers the bullet and the label but
        // not the date text.
        val start = span.length
        span.append(" \u25CF ")
        span.append(application.getString(LibResources.string.q8))
        span.setSpan(bullet, start, span.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        span
      }
      else -> dateText
    }
    // The last argument is always true here.
    authorData.value = AuthorData(
        friend,
        subTextCs,
        metadata.groupName,
        metadata.sponsored,
        true
    )
  }

  private fun bindParagraph(paragraph: PostParagraph) {
    // Null content is decorated as an empty string; hashtag and mention mappers are joined into
    // one list for a single decorate pass.
    val source = paragraph.content ?: ""
    val mappers = highlightMapper.toHashTags(paragraph.hashtag) +
        highlightMapper.toMentions(paragraph.mentionIndices)
    val decorated = textDecorator.decorate(source, mappers)
    contentText.value = appendEditedLabel(decorated, paragraph.edited ?: false)
  }

  /**
   * Binds the post information to the widget view.
   */
  fun bindPost(post: WallPost, compact: Boolean = isCompact) {
    // The order of the adds below is the order the view receives. AUTHOR is added even when there
    // is no author, and in that case authorData is left unchanged.
    val components = mutableListOf<FeedComponents>()

    val author = post.author
    val metadata = post.metadata
    if (author != null) {
      bindAuthor(post)
    }

    // For example, a post with text, one finished image, no poll and no schedule gives [AUTHOR,
    // PARAGRAPH, IMAGE_LIST, SOCIAL_ACTIONS].
    components.add(FeedComponents.AUTHOR)
    val contentText = post.paragraph.content
    if (!contentText.isNullOrBlank()) {
      components.add(FeedComponents.PARAGRAPH)
      bindParagraph(post.paragraph)
    }
    if (post.media.isNotEmpty()) {
      // Media that is still loading shows PROCESSING in place of IMAGE_LIST.
      if (post.isLoading) {
        components.add(FeedComponents.PROCESSING)
      } else {
        components.add(FeedComponents.IMAGE_LIST)
      }
    }
    post.poll?.let {
      components.add(FeedComponents.POLL)
      bindPoll(it)
    }
    if (post.buttons.isNotEmpty()) {
      components.add(FeedComponents.BUTTON)
    }
    // Scheduled posts get SCHEDULED in place of SOCIAL_ACTIONS, but socialState is replaced from
    // the metadata either way.
    if (post.scheduledAt == null) {
      components.add(FeedComponents.SOCIAL_ACTIONS)
    } else {
      components.add(FeedComponents.SCHEDULED)
    }
    bindSocialState(metadata)
    if (post.attachments.isNotEmpty()) {
      components.add(FeedComponents.ATTACHMENT)
    }
    isCompact = compact
    feedComponents.value = components

    // Data extraction is done. Time to send it along down the pipe.
    postState.value = post
  }

  private val socialState = MutableLiveData<SocialState>()
  /**
   * Returns the mutable instance, so the caller can also write to it.
   */
  fun getSocialStateLive(): MutableLiveData<SocialState> = socialState

  private fun bindSocialState(metadata: PostMetadata) {
    socialState.value = SocialState(metadata)
  }

  /**
   * copy keeps the other flags. If no state has been bound yet, the value stays null and the
   * setter does nothing.
   */
  private fun setBookmarkProgressVisible(visible: Boolean) {
    socialState
        .apply {
          val curr = value
          value = curr?.copy(bookmarkProgressVisible = visible)
        }
  }

  private fun setLikeProgressVisible(visible: Boolean) {
    socialState
        .apply {
          val curr = value
          value = curr?.copy(likeProgressVisible = visible)
        }
  }

  private fun setShareProgressVisible(visible: Boolean) {
    socialState
        .apply {
          val curr = value
          value = curr?.copy(shareProgressVisible = visible)
        }
  }

  private fun toggleSocialAction(
    post: WallPost,
    state: SocialState
  ) {
    val postId = post.id

    // While bookmark progress is on, the user only gets a busy message. Otherwise the flag is set,
    // and on success onPostPublished rebinds the post, which replaces socialState from the new
    // metadata.
    if (state.bookmarkProgressVisible) {
      val busyMessage = application.getString(LibResources.string.A9)
      message.value = MessagePipe.Message.TextMessage(busyMessage)
    } else {
      setBookmarkProgressVisible(true)
      postsRepository.getPostPreview(postId)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeBy(
              onSuccess = { onPostPublished(it) },
              onError = { onSocialError(it) }
          )
          .addTo(disposables)
    }
  }

  private fun onSocialError(error: Throwable) {
    // On failure the flag is cleared directly, because no rebind happens.
    setBookmarkProgressVisible(false)
    Timber.e(error)
  }

  private fun voteOnPoll(pollId: String) {
    // The fetched poll is merged into the existing UI data by onPollUpdate; errors go to the
    // message pipe through postError.
    postsRepository.getPoll(pollId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
            onSuccess = ::onPollUpdate,
            onError = ::showError
        )
        .addTo(disposables)
  }

  private fun onPollUpdate(postPoll: Poll) {
    val data = pollUiData.value
    // If the poll UI was never bound, the update is dropped.
    if (data != null) {
      pollUiData.value = data.updatePoll(postPoll).withShowResult(true)
    }
  }

  // ---------- DATA BINDER ---------------

  /** Post was tapped. Shows the required plan message, otherwise runs the social action. */
  fun onPostTapped() {
    val post = postState.value ?: return

    // A post with required plans shows a message and rebuilds socialState from its metadata.
    // Otherwise a tap needs a bound social state and forwards to toggleSocialAction.
    if (post.requiredPlans.isNotEmpty()) {
      // The post has required plans
      setBookmarkProgressVisible(false)
      val text = application.getString(LibResources.string.v9)
      message.value = MessagePipe.Message.TextMessage(text, MessagePipe.SnackBarStyle.POST_TINT)

      // Reset the social state from the post metadata.
      bindSocialState(post.metadata)
    } else {
      // The post has no required subscription. Forward click to social call.
      val socialVm = socialState.value ?: return
      toggleSocialAction(post, socialVm)
    }
  }

  // ------------- DATA LOADER -------------

  fun loadWallPost() {
    // take(1).singleOrError uses only the first emission. A stream that completes without a value
    // becomes an error and ends in onMenuLoadFailed.
    val accountSingle = observeAccount().take(1).singleOrError()
    val groupSingle = observeAccountGroups().take(1).singleOrError()
        .map { it.data }

    // zip waits for all four sources; if any one fails, the whole menu fails.
    Single.zip(
        this.postsRepository.getSharedPost(id),
        this.postsRepository.getPostNotificationBlock(id),
        accountSingle,
        groupSingle,
        Function4<WallPost, Boolean, Account, List<Group>, List<ThemedPopupMenu.Item>> { post, isNotificationBlocked, account, groups ->
          buildMenuItems(account, post, isNotificationBlocked, groups)
        }
    ).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
        onSuccess = { onMenuLoaded(it) },
        onError = { onMenuLoadFailed() }
    ).addTo(disposables)
  }

  // ---------- MENU -------------

  private fun buildMenuItems(
    account: Account?,
    post: WallPost,
    isNotificationBlocked: Boolean,
    groups: List<Group>
  ): List<ThemedPopupMenu.Item> {
    val items = ArrayList<ThemedPopupMenu.Item>()
    val notificationLabel = if (isNotificationBlocked) {
      application.getString(LibResources.string.Mb)
    } else {
      application.getString(LibResources.string.C6)
    }
    // The notification item always comes first, then the author items, then any group admin items.
    items.add(ThemedPopupMenu.Item(PostResources.id.J2, notificationLabel))
    addAuthorItems(account, post, items)
    addGroupAdminItems(post, items, groups)
    return items
  }

  private fun addAuthorItems(account: Account?, post: WallPost, items: MutableList<ThemedPopupMenu.Item>) {
    // A null account and a null author compare equal, so that case also gets the author items.
    if (account?.id == post.author?.id) {
      items.add(ThemedPopupMenu.Item(PostResources.id.N2, application.getString(LibResources.string.Z8)))
      items.add(ThemedPopupMenu.Item(PostResources.id.L2, application.getString(LibResources.string.Y8)))
    } else {
      items.add(ThemedPopupMenu.Item(PostResources.id.S2, application.getString(LibResources.string.a9)))
    }
  }

  private fun addGroupAdminItems(post: WallPost, items: MutableList<ThemedPopupMenu.Item>, groups: List<Group>) {
    val groupId = post.metadata.groupKey
    // A null groupKey, or no group in the list with that id, means no admin items are added.
    val group = if (groupId != null) groups.firstOrNull { it.id == groupId } else null
    // Read before the admin check, but it only matters once that check has passed.
    val canToggleComments = group?.commentingEnabled ?: false
    // Only group admins get the moderation items
    if (group == null || !group.isAdmin) {
      return
    }
    if (post.canBeFeatured) {
      items.add(ThemedPopupMenu.Item(PostResources.id.W2, application.getString(LibResources.string.Ob)))
    }
    // The label reflects the current pin state, and the item id stays the same for both labels.
    val pinLabel = if (post.metadata.pinned) {
      application.getString(LibResources.string.Nb)
    } else {
      application.getString(LibResources.string.n8)
    }
    items.add(ThemedPopupMenu.Item(PostResources.id.R2, pinLabel))
    if (canToggleComments) {
      // The comments item appears only when the group allows commenting; its label follows the
      // post's commentable flag.
      val commentsLabel = if (post.metadata.commentable) {
        application.getString(LibResources.string.W1)
      } else {
        application.getString(LibResources.string.u2)
      }
      items.add(ThemedPopupMenu.Item(PostResources.id.V2, commentsLabel))
    }
  }

  /**
   * An instance with every field at its default is the reset value posted after a share is
   * consumed.
   */
  data class OnShare(
    val title: String? = null,
    val content: String? = null,
    val link: String? = null,
    val onConsumed: (() -> Unit)? = null
  )

  /**
   * An instance with every field at its default is the cleared menu event.
   */
  data class OnLoadMoreMenu(
    val showProgress: Boolean? = null,
    val menuItems: List<ThemedPopupMenu.Item>? = null,
    val onConsumed: (() -> Unit)? = null
  )

  // ------- Poll UI ---------

  fun collapsePoll() {
    /**
     * Hides the results but keeps the poll data.
     */
    val data = pollUiData.value ?: return
    pollUiData.value = data.withShowResult(false)
  }

  fun onPollItemClicked(itemData: PollItemViewData) {
    val poll = pollUiData.value ?: return
    // Selection polls vote with the question id; any other poll raises the paywall request.
    if (poll.isSelection) {
      voteOnPoll(itemData.question.id)
    } else {
      paywallRequest.value = true
    }
  }

  fun onPollDismissed() {
    val data = pollUiData.value ?: return
    // The status checks below read data from before the toggle.
    pollUiData.value = data.toggleResultView()

    // Trigger paywall on state when closed or has no subscription
    if (data.status == PollWidgetStatus.SHOW_POLL_CLOSED ||
        data.status == PollWidgetStatus.SHOW_POLL_HIDDEN_STATUS
    ) {
      paywallRequest.value = true
    }
  }

  fun isProcessing(): Boolean {
    return postState.value?.isLoading ?: false
  }

  fun isFlagged(): Boolean {
    return postState.value?.metadata?.commentable ?: false
  }

  /**
   * Rebinds the author data with the pin state of the post toggled.
   */
  fun toggleFlag(post: WallPost) {
    // Changes only authorData; postState, socialState and the feed components keep the old pin
    // state.
    bindAuthor(
        post.copy(
            metadata = post.metadata.copy(
                pinned = post.metadata.pinned.not()
            )
        )
    )
  }

  fun toggleLike() {
    val wp = postState.value ?: return
    val pid = wp.id
    val wps = socialState.value ?: return

    // A busy message is shown while a like is in flight. Otherwise the metadata's liked flag picks
    // which repository call runs, and a success rebinds the whole post.
    if (wps.likeProgressVisible) {
      val busyMessage = application.getString(LibResources.string.A9)
      message.value = MessagePipe.Message.TextMessage(busyMessage)
    } else {
      setLikeProgressVisible(true)
      val isRemoveLiked = wps.metadata.liked
      val addLikeRequest = if (isRemoveLiked) {
        postsRepository.getPostById(pid)
      } else {
        postsRepository.getRepostedPost(pid)
      }
      addLikeRequest
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeBy(
              onSuccess = { onPostRefreshed(it) },
              onError = { onPostFailed(it) }
          ).addTo(disposables)
    }
  }

  fun toggleBookmark() {
    val post = postState.value ?: return
    val state = socialState.value ?: return

    // This is guarded by the share progress flag. It is the only request here that subscribes on
    // the io scheduler.
    if (state.shareProgressVisible) {
      val busyMessage = application.getString(LibResources.string.A9)
      message.value = MessagePipe.Message.TextMessage(busyMessage)
    } else {
      setShareProgressVisible(true)

      // Request for link, and reset it once the share has been done
      postsRepository.getShareLink(post.id)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeBy(
              onSuccess = {
                onShareLinkReady(post, it)
              },
              onError = {
                onShareError()
              }
          )
          .addTo(disposables)
    }
  }

  /** When the user has purchased a plan, or the purchase changes, reevaluate required purchases. */
  fun refreshPaywallState(hasPurchase: Boolean, paywallPlans: List<Paywall.Plan>) {
    val post = getCurrentPost() ?: return
    // We have required plans, but do we have a matching purchases?
    val requiredPlans = post.requiredPlans.map { it.name }.toSet()

    // Set of plans we've purchased
    val postPlans = paywallPlans
        .filter { it.isPurchased }
        .map { it.name }
        .toSet()

    // Check if we have any matches
    val hasRequiredPurchase = requiredPlans.toMutableSet()
        .apply {
          retainAll(postPlans)
        }
        .isNotEmpty()

    // The required plans are cleared only when there is a purchase and a matching plan. Either way
    // the rebind replaces socialState.
    bindPost(
        if (hasPurchase && hasRequiredPurchase) {
          // User has the plan. Clear the list of required plans.
          post.copy(requiredPlans = listOf())
        } else {
          post
        }
    )
  }

}
