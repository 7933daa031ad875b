/*
 * Backs a screen that composes a new wall post or edits an existing one, publishing immutable
 * State snapshots through LiveData. Construction reads the screen arguments from the
 * SavedStateHandle, seeds any live-stream attachment, then loads account, groups, configuration,
 * toggle options and, in edit mode, the post being edited. Text, link and schedule setters keep
 * their values in fields or the handle and republish state, so hasChanges is recomputed each time.
 * Submitting either uploads pending attachments and then creates the post, or creates it directly;
 * editing updates the post and then refreshes it. Success and error results reach the UI as
 * one-shot lambdas in State that clear themselves when invoked.
 */
package uk.co.valroro.feature.post.ui.create

import android.app.Application
import android.text.Spannable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.attachment.ui.AttachmentPreviewItem
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.mention.ui.Highlight
import uk.co.valroro.feature.mention.ui.HighlightClickableSpan
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.post.data.CreatePost
import uk.co.valroro.feature.post.data.EditPost
import uk.co.valroro.feature.post.domain.CreatePostOptions
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostsRepository
import uk.co.valroro.feature.post.domain.UpdatePostOptions
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.feature.upload.domain.BatchFileUpload
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.feature.upload.domain.UploadId
import uk.co.valroro.lib.dialog.TextSwitch
import uk.co.valroro.lib.pagination.domain.Page
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import javax.inject.Inject

@HiltViewModel
class PostOnWallViewModel @Inject internal constructor(
  application: Application,
  private val savedStateHandle: SavedStateHandle,
  private val postsRepository: PostsRepository,
  private val createPost: CreatePost,
  private val onPostCreate: OnPostCreate,
  private val editPost: EditPost,
  private val onPostEdit: OnPostEdit,
  private val batchFileUpload: BatchFileUpload,
  private val uploadFileFactory: UploadFile.Factory,
  private val createPostOptionsFactory: CreatePostOptions.Factory,
  private val observeAccountGroups: ObserveAccountGroups,
  private val postCogwheel: PostCogwheel,
  private val observeAccount: ObserveAccount,
  private val getConfiguration: GetConfiguration,
  private val getPaywall: GetPaywall
) : ViewModel() {

  /**
   * Null means "use the group key from the arguments"; updateGroupKey stores null whenever the
   * chosen key equals that argument.
   */
  private var groupKey: String? = null

  /**
   * Submit, mention extraction and canSubmit read the text from this field, not from
   * State.contentSpan, which is only filled from a loaded post.
   */
  private var contentSpan: CharSequence? = null
  private var linkUrl: String? = null

  private val colorFamilyPost = ColorFamily.Post(application)
  private val highlightMapper = Highlight.Mapper()
  private val textDecorator = Highlight.TextDecorator(colorFamilyPost)

  /**
   * Written only through postState, which uses postValue, so states can be published from
   * background threads.
   */
  private val stateLiveData = MutableLiveData<State>()
  private val disposables = CompositeDisposable()

  val states: LiveData<State> = stateLiveData
  /**
   * Backed by the SavedStateHandle, so a chosen schedule survives process recreation;
   * saveScheduledAt and setScheduledTime write it.
   */
  val scheduledAt: LiveData<ZonedDateTime> = savedStateHandle.getLiveData<ZonedDateTime>(SCHEDULED_AT_KEY)

  /**
   * Holds the current toggle selections that isSubscriberOnly and isSharingDisabled read at submit
   * time; it is reset when the group changes.
   */
  private var cogwheelGroup = TextSwitch.Group(emptyMap())

  /**
   * Both steps call postCreateArgs, so the arguments must already be in the handle under
   * INTERNAL_ARGS_KEY or construction throws.
   */
  init {
    initFromArgs()
    loadDefaultState()
  }

  private fun initFromArgs() {
    // Only a live stream id in the arguments adds an attachment here, and it replaces any existing
    // attachment list.
    postCreateArgs().liveStreamId?.let { liveStreamId ->
      addAttachments(listOf(AttachmentPreviewItem.LiveStream(liveStreamId)))
    }
  }

  private fun loadDefaultState() {

    // Each source uses only its first emission; a source that completes empty makes firstOrError
    // fail the whole load, which is then only logged.
    val accountSource = observeAccount()
      .take(1)
      .firstOrError()

    // Unlike account and configuration, an empty groups stream is tolerated and yields
    // Page.empty(), leaving no groups to select.
    val groupsSource = observeAccountGroups()
      .take(1)
      .firstElement()
      .toSingle(Page.empty())

    val configurationSource = getConfiguration()
      .take(1)
      .firstOrError()

    // Outside edit mode this is empty, so the chain below passes the state through unchanged via
    // toSingle(state).
    val postSource = getEditablePostId()
      ?.let { postId -> postsRepository.getPostById(postId).toMaybe() }
      ?: Maybe.empty()

    // Builds on whatever currentState holds when all three arrive, then adds toggle options,
    // applies the edited post if any, and stores its schedule before the single postState.
    val defaultState = Single.zip(accountSource, groupsSource, configurationSource) { account, page, configuration ->
      currentState.copy(
        account = account,
        accountGroups = page.data,
        gifUploadEnabled = configuration.gifUploadEnabled
      )
    }
      .flatMap { state -> state.loadCogwheelOptionsForState() }
      .flatMap { state ->
        postSource.map { post -> state.applyPostToState(post) }
          .toSingle(state)
          .flatMap { modifiedState -> modifiedState.saveScheduledAt() }
      }

    // There is no observeOn; postState is reached on whichever thread the sources finish on, which
    // postValue permits.
    disposables += defaultState
      .subscribeBy(
        onError = { error -> Timber.e(error, "Failed to load account and groups") },
        onSuccess = ::postState
      )
  }

  private fun State.loadCogwheelOptionsForState(): Single<State> {
    // The state's own selectedGroup decides the options; with no matching group the list is empty.
    return loadCogwheelOptions(cogwheelGroup, selectedGroup)
      .map { options -> copy(cogwheelOptions = options) }
  }

  /* The saved state handle is updated on the main thread */
  private fun State.saveScheduledAt(): Single<State> {
    // fromCallable delays the write until subscription; when there is no post it writes null,
    // clearing any stored schedule.
    return Single.fromCallable {
      savedStateHandle[SCHEDULED_AT_KEY] = post?.scheduledAt
      this
    }
      .subscribeOn(AndroidSchedulers.mainThread())
  }

  fun updateGroupKey(key: String) {
    // For arguments with groupKey "g1", passing "g1" stores null and passing "g2" stores "g2";
    // getGroupKey returns the effective key either way.
    groupKey = key.takeUnless(postCreateArgs().groupKey::equals)

    // Selections made for the previous group are dropped before options are rebuilt for the new
    // one.
    cogwheelGroup = TextSwitch.Group(emptyMap())

    val state = currentState.copy(groupKey = getGroupKey())

    disposables += loadCogwheelOptions(cogwheelGroup, state.selectedGroup)
      .map { options -> state.copy(cogwheelOptions = options) }
      .subscribeBy(
        onError = { error -> Timber.e(error, "Failed to load cogwheel options") },
        onSuccess = ::postState
      )
  }

  /**
   * With no group the paywall is not fetched; otherwise its result feeds buildCogwheelItems
   * together with currentState.account.
   */
  private fun loadCogwheelOptions(group: TextSwitch.Group, accountGroup: Group?): Single<List<TextSwitch>> {
    return when {
      accountGroup == null -> Single.just(emptyList())
      else -> getPaywall()
        .map { paywall -> postCogwheel.buildCogwheelItems(group, paywall, accountGroup, currentState.account) }
    }
  }

  fun getGroupKey(): String = groupKey ?: postCreateArgs().groupKey

  private fun State.applyPostToState(post: Post): State {

    // Mentions are added before hashtags; both come from the post's stored indices and are applied
    // to its text as decorated spans.
    val highlights = mutableListOf<Highlight>().apply {
      addAll(highlightMapper.toMentions(post.mentions))
      addAll(highlightMapper.toHashTags(post.hashtagIndices))
    }
    // A post without content is decorated as an empty string.
    val content = post.content?.toString().orEmpty()
    val span = textDecorator.decorate(content, highlights)

    return copy(
      contentSpan = span,
      post = post
    )
  }

  private fun createPostForBatch(options: CreatePostOptions, batch: UploadFileStatus.Batch): Completable {
    // If any upload ended terminated, no post is created and this completes normally;
    // reduceUploadStatus has already offered onUploadsTerminated to the UI.
    if (batch.isAnyTerminated().not()) {
      return submitPost(createPostOptionsFactory.withUploadStatuses(options, currentState.attachments, batch))
    }

    Timber.d("Some of downloads terminated $batch")

    return Completable.complete()
  }

  private fun submitPost(options: CreatePostOptions): Completable {
    return createPost.createPost(options)
      .flatMapCompletable { postId -> onPostCreated(postId) }
  }

  private fun onPostCreated(postId: String): Completable {
    // The follow-up onPostCreate step must complete before the UI is told; if it fails,
    // subscribeBy routes the error to onPostCreateFailed.
    val postInfo = OnPostCreate.PostInfo(postId, getGroupKey())

    val state = currentState.copy(postId = postId)

    return onPostCreate.createPost(postInfo)
      .doOnComplete {
        // onPostCreated is a one-shot callback: invoking it posts the same state without it, so
        // isPostSaved becomes true only until the UI consumes it.
        postState(
          state.copy(
            postId = postId,
            onPostCreated = { postState(state.copy(onPostCreated = null)) }
          )
        )
      }
  }

  private fun onPostCreateFailed(error: Throwable) {
    Timber.e(error)

    val state = currentState.copy(postCreateError = error)

    // The error callback also clears uploadProgress, so acknowledging a failure hides the progress
    // indicator.
    postState(
      state.copy(
        onPostCreateError = {
          postState(state.copy(uploadProgress = null, postCreateError = null, onPostCreateError = null))
        }
      )
    )
  }

  private fun getUploadableAttachments(): List<AttachmentPreviewItem.Uploadable> {
    return currentState.attachments.filterIsInstance<AttachmentPreviewItem.Uploadable>()
  }

  /**
   * Called on every batch emission; items that are not Image, Video or File, such as a live
   * stream, are dropped from the attachment list here.
   */
  private fun reduceUploadStatus(batch: UploadFileStatus.Batch) {

    val state = currentState

    /* Only attachments with a known upload status are kept */
    val attachments = state.attachments.mapNotNull { item ->
      when (item) {
        is AttachmentPreviewItem.Image ->
          batch.uploads[item.id]?.let { uploadStatus -> item.copy(uploadFileStatus = uploadStatus) }
        is AttachmentPreviewItem.Video ->
          batch.uploads[item.id]?.let { uploadStatus -> item.copy(uploadFileStatus = uploadStatus) }
        is AttachmentPreviewItem.File ->
          batch.uploads[item.id]?.let { uploadStatus -> item.copy(uploadFileStatus = uploadStatus) }
        else -> null
      }
    }

    val newState = state.copy(
      attachments = attachments,
      uploadProgress = batch.uploadProgress
    )

    // The callback is offered only when the batch both reports a terminated upload and is
    // completed; invoking it removes itself from state.
    val action: (() -> Unit)? = when {
      batch.isAnyTerminated().not() -> null
      batch.isCompleted().not() -> null
      else -> { { postState(newState.copy(onUploadsTerminated = null)) } }
    }

    postState(newState.copy(onUploadsTerminated = action))
  }

  /**
   * Appends only when the state already holds images and every incoming item is an image; at the
   * first other case the list is replaced by the incoming list. Example: [Image a] plus [Image b]
   * gives [a, b], while [Video v] plus [Image b] gives [b].
   */
  fun addAttachments(attachments: List<AttachmentPreviewItem>) {

    val newAttachment = currentState.attachments.toMutableList()
    attachments.forEach { attachment ->
      if (states.value?.attachments.orEmpty().filterIsInstance<AttachmentPreviewItem.Image>().isNotEmpty() && attachment is AttachmentPreviewItem.Image) {
        newAttachment += attachment
      } else {
        postState(currentState.copy(attachments = attachments))
        return
      }
    }

    postState(currentState.copy(attachments = newAttachment))
  }

  /**
   * Being inline and reified, it may only touch public members, hence states rather than
   * stateLiveData.
   */
  inline fun <reified T : AttachmentPreviewItem> attachmentsOfType(): List<T> {
    return (states.value?.attachments ?: emptyList()).filterIsInstance<T>()
  }

  fun removeAttachment(item: AttachmentPreviewItem) {
    val attachments = currentState.attachments
    // indexOf relies on equals and finds the first match; an item not present leaves the state
    // unpublished.
    val index = attachments.indexOf(item).takeIf { i -> -1 != i }
      ?: return

    val newAttachments = attachments.toMutableList()
    newAttachments.removeAt(index)

    val newState = currentState.copy(attachments = newAttachments.toList())
    postState(newState)
  }

  fun setCogwheelGroup(options: TextSwitch.Group) {

    // Stored before the reload, so submit uses these selections even if rebuilding the option list
    // fails.
    cogwheelGroup = options

    disposables += loadCogwheelOptions(options, currentState.selectedGroup)
      .subscribeBy(
        onError = { error -> Timber.e(error, "Failed to create cogwheel options") },
        onSuccess = { cogwheelOptions -> postState(currentState.copy(cogwheelOptions = cogwheelOptions)) }
      )
  }

  fun submitCreatePost() {
    val uploadable = getUploadableAttachments()

    val options = CreatePostOptions(
      getGroupKey(),
      contentSpan,
      scheduledAt = scheduledAt.value,
      mentions = extractMentions(),
      subscriberOnly = isSubscriberOnly(),
      sharingDisabled = isSharingDisabled()
    )

    // The link is set after the factory call, so the preview-derived options never overwrite
    // externalUrl.
    val createPostOptions = createPostOptionsFactory.withAttachmentPreviews(options, currentState.attachments)
      .copy(externalUrl = linkUrl)

    val task = uploadable
            /* If post has no uploadable attachments just create the post */
            .takeIf(List<AttachmentPreviewItem.Uploadable>::isNotEmpty)
            ?.let { list -> uploadThenCreatePost(createPostOptions, list) }
            ?: submitPost(createPostOptions)

    // Success has no handler here; it reaches the UI only through the onPostCreated callback in
    // state.
    disposables += task.subscribeBy(
      onError = { error -> onPostCreateFailed(error) }
    )
  }

  private fun uploadThenCreatePost(options: CreatePostOptions, list: List<AttachmentPreviewItem.Uploadable>): Completable {
    // The first completed batch ends the upload stream via take(1), so createPostForBatch runs
    // exactly once.
    return uploadAll(list)
            .doOnNext(::reduceUploadStatus)
            /* Allow to finish on upload terminated or completed */
            .filter { batch -> batch.isCompleted() }
            .take(1)
            /* End upload / create post pipeline */
            .flatMapCompletable { batch -> createPostForBatch(options, batch) }
  }

  private fun uploadAll(list: List<AttachmentPreviewItem.Uploadable>): Observable<UploadFileStatus.Batch> {
    // Building the file set inside defer repeats the partition on every subscription, taking item
    // statuses as they are then.
    return Observable.defer {
      Observable.defer {

        val files = mutableSetOf<UploadFile>()
        val memo = mutableMapOf<UploadId, UploadFileStatus>()

        for (item in list) {

          val uploadStatus = item.status

          // Never-uploaded items are queued, finished ones are remembered in memo and not sent
          // again, and any other status is queued for retry.
          if (uploadStatus == null) {
            files += item.toUploadFile()
            continue
          }

          if (uploadStatus.isComplete) {
            memo[uploadStatus.uploadFile.id] = uploadStatus
            continue
          }

          /* Enqueue items which did not complete upload successfully */
          files += item.toUploadFile()
        }

        // memo is merged into every batch emission, so earlier completed uploads still appear in
        // batch.uploads alongside new ones.
        batchFileUpload(files).map { status -> status.withUploads(memo) }
      }
        .subscribeOn(Schedulers.io())
    }
  }

  private fun AttachmentPreviewItem.Uploadable.toUploadFile(): UploadFile {
    // Copying the attachment id onto the upload file keys batch.uploads by attachment id, which
    // reduceUploadStatus looks up.
    return uploadFileFactory.create(fileUri)
      .copy(id = id)
  }

  private fun extractMentions(): List<String> {
    // Plain, unstyled text yields no mentions; only Spannable content carries
    // HighlightClickableSpan.
    val spannable = contentSpan as? Spannable ?: return emptyList()

    return spannable.getSpans(0, spannable.length, HighlightClickableSpan::class.java)
      .mapNotNull { span ->
        when (val highlight = span.highlight) {
          is Highlight.HashTag -> null
          is Highlight.Mention -> highlight.mentionId
        }
      }
  }

  fun updatePost() {
    // Reading the id inside fromCallable turns a missing id into onError, which onPostEditFailed
    // handles, instead of an exception thrown at the caller.
    disposables += Single.fromCallable { getPostIdOrThrow() }
      .flatMap { postId -> editPost(postId) }
      .subscribeBy(
        onError = { error -> onPostEditFailed(error) },
        onSuccess = { postId -> onPostEdited(postId) }
      )
  }

  /**
   * Emits the id only after both the edit and the refresh complete; either failing goes to
   * onPostEditFailed.
   */
  private fun editPost(postId: String): Single<String> =
    editPost.editPost(
      UpdatePostOptions(
        getGroupKey(),
        postId,
        contentSpan,
        scheduledAt.value,
        extractMentions(),
        isSubscriberOnly(),
        isSharingDisabled()
      )
    )
      .andThen(onPostEdit.createRefreshCompletable(postId))
      .toSingle { postId }

  private fun onPostEdited(postId: String) {
    val state = currentState.copy(postId = postId)

    postState(state.copy(onPostEdited = { postState(state.copy(onPostEdited = null)) }))
  }

  private fun onPostEditFailed(error: Throwable) {
    Timber.e(error)

    val state = currentState.copy(postEditError = error)

    postState(
      state.copy(
        onPostEditError = { postState(state.copy(postEditError = null, onPostEditError = null)) }
      )
    )
  }

  /**
   * Snapshot posted to the UI; the nullable lambdas are one-shot events that clear themselves when
   * called.
   */
  data class State(
    val account: Account,
    val groupKey: String,
    val contentSpan: CharSequence? = null,
    val post: Post? = null,
    val accountGroups: List<Group> = emptyList(),
    val cogwheelOptions: List<TextSwitch> = emptyList(),
    val attachments: List<AttachmentPreviewItem> = emptyList(),
    val hasChanges: Boolean = false,
    val gifUploadEnabled: Boolean = false,
    val uploadProgress: Int? = null,
    val postId: String? = null,
    val postCreateError: Throwable? = null,
    val onPostCreateError: (() -> Unit)? = null,
    val postEditError: Throwable? = null,
    val onPostEditError: (() -> Unit)? = null,
    val onUploadsTerminated: (() -> Unit)? = null,
    val onPostCreated: (() -> Unit)? = null,
    val onPostEdited: (() -> Unit)? = null
  ) {
    /**
     * Null until groups are loaded or when groupKey matches no group id.
     */
    val selectedGroup: Group?
      get() = accountGroups.find { group -> group.id == this.groupKey }

    val canScheduleIn: Boolean
      get() {
        val group = selectedGroup
        // Needs both the account role and admin rights in the selected group; no selected group
        // means false.
        return (group?.isAdmin ?: false) && account.isAdminOrArtist
      }

    // Going live is offered to the accounts that may post as the group's voice.
    val canGoLive: Boolean
      get() = account.isAdminOrArtist

    /**
     * True only while a creation or edit callback is pending and an id exists.
     */
    val isPostSaved: Boolean
      get() = !postId.isNullOrBlank() && (onPostCreated != null || onPostEdited != null)
  }

  private fun defaultState(): State = State(
    account = Account.EMPTY,
    groupKey = getGroupKey()
  )

  val currentState: State
    get() = stateLiveData.value ?: defaultState()

  private fun publishCurrentState() = postState(currentState)

  private fun postState(state: State) {
    // hasChanges is recomputed on every post; when several posts happen before the main thread
    // runs, LiveData delivers only the last.
    val newState = state.copy(hasChanges = canSubmit(state))
    Timber.d(newState.toString())
    stateLiveData.postValue(newState)
  }

  /**
   * Characters up to space are trimmed, so whitespace or control-only text counts as empty.
   */
  private fun hasContent(): Boolean = !contentSpan
          ?.toString()
          ?.trim { char -> char <= ' ' }
          .isNullOrBlank()

  private fun isContentModified(): Boolean =
          contentSpan?.toString() != currentState.post?.content

  private fun isSharingDisabled(): Boolean = cogwheelGroup.isChecked("COGWHEEL_ITEM_SHARING_DISABLED")

  private fun isSubscriberOnly(): Boolean = cogwheelGroup.isChecked("COGWHEEL_ITEM_SUBSCRIBER_ONLY")

  private fun canSubmit(state: State): Boolean {

    return when (getEditablePostId()) {
      // Equivalent to hasContent() || hasAttachments || hasLinkUrl(): any text, attachment or link
      // enables creating.
      null -> !(!hasContent() && !state.hasAttachments() && !hasLinkUrl())

      else -> {
        // In edit mode, unchanged text with no attachments or link enables saving only if the
        // schedule differs from the loaded post's.
        val equalsScheduled = state.post?.scheduledAt == scheduledAt.value
        when {
          hasContent() && isContentModified() -> true
          state.hasAttachments() -> true
          hasLinkUrl() -> true
          !equalsScheduled -> true
          else -> false
        }
      }
    }
  }

  private fun State.hasAttachments(): Boolean = attachments.isNotEmpty()

  private fun hasLinkUrl(): Boolean = !linkUrl.isNullOrBlank()

  fun getEditablePostId(): String? = postCreateArgs().postId

  fun isEditMode(): Boolean = getEditablePostId() != null

  fun isScheduled(): Boolean = scheduledAt.value != null

  val args: PostOnWallArgs
    get() = postCreateArgs()

  /**
   * A scheduled post does not show in the feed it was written from, so the screen goes home.
   */
  val navigatesHomeAfterPost: Boolean
    get() = isScheduled()

  /**
   * A missing entry raises IllegalStateException; an entry of another type fails the cast.
   */
  private fun postCreateArgs(): PostOnWallArgs = savedStateHandle.get<Any>(INTERNAL_ARGS_KEY)
          ?.let { it as PostOnWallArgs }
          ?: error("make sure to instantiate fragment args with key=$INTERNAL_ARGS_KEY")

  private fun getPostIdOrThrow(): String = getEditablePostId() ?: error("Can not modify post without ID")

  override fun onCleared() {
    // clear disposes in-flight loads, uploads and submissions, so their results are never posted
    // after the screen goes.
    disposables.clear()
  }

  fun setContent(content: CharSequence?) {
    this.contentSpan = content

    publishCurrentState()
  }

  fun setLinkUrl(url: String?) {
    this.linkUrl = url

    publishCurrentState()
  }

  fun setScheduledTime(time: LocalDateTime?) {

    // Stored with the device's current zone; 10:00 local in London becomes 10:00 Europe/London,
    // and null clears the schedule.
    savedStateHandle.set(SCHEDULED_AT_KEY, time?.atZone(ZoneId.systemDefault()))

    publishCurrentState()
  }

  fun hasMaxImages(): Boolean {
    // True at five or more images, counted only among Image attachments.
    return states.value?.attachments.orEmpty().filterIsInstance<AttachmentPreviewItem.Image>().size >= MAX_IMAGE_COUNT
  }

  companion object {
    const val MAX_IMAGE_COUNT = 5

    const val INTERNAL_ARGS_KEY = "internal_args"
    const val SCHEDULED_AT_KEY = "scheduled_at"
  }
}
