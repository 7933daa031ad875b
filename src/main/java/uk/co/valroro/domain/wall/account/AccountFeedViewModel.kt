/*
 * Backs an account's own wall: it loads the account, its custom fields, badges and posts, and
 * combines the posts with the account into the list the screen shows. Construction wires a
 * FeedControllerImpl into a PostsSubVM that share one MessagePipe, then subscribes to app-wide
 * events (new or deleted posts, post refresh, subscription state) and finally starts the account
 * load. Each account emission starts loadUserFields, loadBadges and refreshPosts in that order.
 * Every subscription made here is added to requestTrash.trash, which onCleared hands to e()
 * together with the posts sub-view-model's disposables. Avatar upload reports its progress through
 * uploadProgress and reloads the account once the upload completes.
 */
package uk.co.valroro.domain.wall.account

import android.app.Application
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import kotlin.math.roundToInt
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.trash.RequestTrash
import uk.co.valroro.domain.RxBus
import uk.co.valroro.domain.RxEvent
import uk.co.valroro.domain.wall.PostsSubVM
import uk.co.valroro.domain.wall.WallType
import uk.co.valroro.domain.wall.adapter.WallItem
import uk.co.valroro.domain.wall.controller.FeedControllerImpl
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.account.domain.OnAvatarUpload
import uk.co.valroro.feature.configuration.domain.clearCache
import uk.co.valroro.feature.feed.analytics.FeedType
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.startup.domain.SubscriptionRepository
import uk.co.valroro.feature.upload.domain.FileUpload
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.heptic.Heptic
import uk.co.valroro.lib.resources.R
import uk.co.valroro.widgets.account.WidgetCustomField
import uk.co.valroro.widgets.empty.EmptyVM
import uk.co.valroro.widgets.wall.FeedController
import uk.co.valroro.widgets.wall.wrapFeedController

/**
 * postsRepository, application, getPaywall and heptic are plain constructor parameters, used only
 * while building the feed controller and postsVM or, for application, copied into the property
 * below.
 */
@HiltViewModel
class AccountFeedViewModel @Inject constructor(
    postsRepository: PostsRepositoryV2,
    private val accountRepository: AccountRepository,
    private val observeAccount: ObserveAccount,
    private val fileUpload: FileUpload,
    private val onAvatarUpload: OnAvatarUpload,
    application: Application,
    private val discipleEventBus: DiscipleEventBus,
    private val subscriptionRepository: SubscriptionRepository,
    widgetCustomFieldFactory: WidgetCustomField.Factory,
    getPaywall: GetPaywall,
    heptic: Heptic
) : ViewModel() {

    /**
     * The same pipe reaches FeedControllerImpl (through its message stream) and PostsSubVM, and
     * the generic error strings are posted on it here.
     */
    val messagePipe: MessagePipe = MessagePipe.create()

    /**
     * Keeps the constructor's application as a property so the error handlers in the subscriptions
     * can call getString long after construction.
     */
    private val application: Application = application

    /**
     * Has no initializer, so it must be assigned in init before loadAccount runs, because an
     * account emission calls loadUserFields.
     */
    private val widgetCustomFieldFactory: WidgetCustomField.Factory

    /**
     * Holds OnImageUpload(0) when an upload starts, then the rounded progress, then either an
     * error state or an empty OnImageUpload() when it finishes.
     */
    val uploadProgress = MutableLiveData<OnImageUpload>()

    val accountLiveData = MutableLiveData<Account>()

    val userFieldsLiveData = MutableLiveData<WidgetCustomField.Data>()

    val badgesLiveData = MutableLiveData<List<Badge>>()

    /**
     * The feed controller gets a lambda returning this instance, so it reaches the same trash that
     * this class adds its subscriptions to.
     */
    private val requestTrash = RequestTrash.create()

    /**
     * Kept so loadAccount can drop the previous account stream before it subscribes again.
     */
    private var accountDisposable: Disposable? = null

    val postsVM: PostsSubVM

    val feedController: FeedController

    val displayList: LiveData<List<WallItem>>

    /**
     * Kotlin runs property initializers and init blocks in textual order, so every LiveData and
     * requestTrash above already exist if loadAccount emits synchronously at the end of this
     * block.
     */
    init {
        this.widgetCustomFieldFactory = widgetCustomFieldFactory

        // The wrapped controller is the one given to postsVM and the one whose deleteEvents are
        // observed below.
        feedController = wrapFeedController(FeedControllerImpl(
            application,
            postsRepository,
            messagePipe.message,
            { requestTrash },
            false,
            FeedType.GROUP,
            ""
        ))

        postsVM = PostsSubVM(
            application = application,
            getPaywall = getPaywall,
            heptic = heptic,
            postsRepository = postsRepository,
            feedController = feedController,
            subType = "",
            mPostLoadingListener = null,
            messagePipe = messagePipe,
            wallType = WallType.ACCOUNT
        )

        // An empty post list is replaced by a single empty-state item
        displayList = postsVM.postsListData.switchMap { list ->
            accountLiveData.map { account ->
                if (list.isEmpty()) {
                    // The inner map only emits once accountLiveData holds a value, so nothing is
                    // shown before the account arrives, and a new account re-maps the current post
                    // list. Each empty emission builds a fresh EmptyVM.
                    val emptyVM = EmptyVM().apply {
                        text.value = account.emptyWallText
                    }
                    listOf(WallItem.Empty(emptyVM))
                } else {
                    list
                }
            }
        }

        // Runs before the observers and loadAccount, so postsVM is started before refreshPosts
        // calls loadPosts on it.
        postsVM.viewCreated()
        observeDiscipleEventBus()
        observePostDeletedEvent()
        observePostRefreshEvent()
        observeSubscriptionStateChange()

        // Called last, after every event observer is in place.
        loadAccount()
    }

    /**
     * Both NewPost and DeletePost reload the account and its fields; all other events are ignored.
     * Delivery happens on the main thread, where refreshAccount reads accountLiveData.value.
     */
    private fun observeDiscipleEventBus() {
        discipleEventBus
            .observe()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { e -> Timber.f(e, "Failed to observe disciple event bus") },
                onNext = {
                    when (it) {
                        is InAppEvent.NewPost -> {
                            refreshAccount()
                        }
                        is InAppEvent.DeletePost -> {
                            refreshAccount()
                        }
                    }
                }
            )
            .addTo(requestTrash.trash)
    }

    /**
     * Each emitted post id is removed from postsVM's list. There is no observeOn here, so removal
     * runs on whichever thread emits.
     */
    private fun observePostDeletedEvent() {
        feedController.deleteEvents
            .subscribeBy(
                onError = { Timber.f(it, "Failed to observe post deleted event") },
                onNext = { postId -> postsVM.removePost(postId) }
            )
            .addTo(requestTrash.trash)
    }

    /**
     * A RefreshPost event hands its post to postsVM to replace the matching entry.
     */
    private fun observePostRefreshEvent() {
        RxBus.observe(RxEvent.RefreshPost::class.java)
            .subscribeBy(
                onError = { Timber.f(it, "Failed to observe post refresh event") },
                onNext = { event ->
                    postsVM.refreshPost(event.post)
                }
            )
            .addTo(requestTrash.trash)
    }

    /**
     * The subscription flag is delivered on the main thread and passed straight to
     * postsVM.updatePostVisibility.
     */
    private fun observeSubscriptionStateChange() {
        subscriptionRepository
            .getSubscriptionState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.f(it, "Failed to observe subscription state change") },
                onNext = { isSubscribed ->
                    postsVM.updatePostVisibility(isSubscribed)
                }
            )
            .addTo(requestTrash.trash)
    }

    private fun loadAccount() {
        // CompositeDisposable.remove also disposes the removed item, so the old account stream
        // stops. Without this, each refresh would leave another observer re-running all three
        // loads on every emission.
        accountDisposable?.let { requestTrash.trash.remove(it) }
        accountDisposable = observeAccount()
            .subscribeBy(
                onError = {
                    Timber.f(it, "loadAccount()")
                    messagePipe.postMessage(
                        application.getString(R.string.generic_error)
                    )
                },
                onNext = { account ->
                    accountLiveData.postValue(account)

                    loadUserFields(account)
                    loadBadges(account.id)
                    refreshPosts(account.id)
                }
            )
            .addTo(requestTrash.trash)
    }

    /**
     * getBadges completes once (onSuccess); only the badges list of the response is posted.
     */
    private fun loadBadges(accountId: String) {
        accountRepository
            .getBadges(accountId)
            .subscribeBy(
                onError = { e -> Timber.e(e) },
                onSuccess = { badgesResponse -> badgesLiveData.postValue(badgesResponse.badges) }
            )
            .addTo(requestTrash.trash)
    }

    /**
     * postsVM loads the account's posts into postsListData, which feeds displayList.
     */
    private fun refreshPosts(accountId: String) {
        postsVM.loadPosts(accountId)
    }

    /**
     * The factory turns account.customFields into a stream of WidgetCustomField.Data; a failure
     * logs and posts the generic error message.
     */
    private fun loadUserFields(account: Account) {
        widgetCustomFieldFactory
            .create(account.customFields)
            .subscribeBy(
                onError = {
                    Timber.f(it, "loadUserFields()")

                    messagePipe.postMessage(
                        application.getString(R.string.generic_error)
                    )
                },
                onNext = { data ->
                    userFieldsLiveData.postValue(data)
                }
            )
            .addTo(requestTrash.trash)
    }

    /**
     * Each call replaces the account subscription. The user-fields subscription it adds is released
     * only in onCleared.
     */
    fun refreshAccount() {
        // accountLiveData.value is read right after loadAccount, so it is whatever account was
        // already set (postValue may not have landed yet). On the very first call it is null and
        // only loadAccount runs.
        loadAccount()

        accountLiveData.value?.let { account ->
            loadUserFields(account)
        }
    }

    /**
     * Nothing is posted when the repository has no cached account.
     */
    fun loadCachedAccount() {
        accountRepository.getCachedAccount()?.let {
            accountLiveData.postValue(it)
        }
    }

    /**
     * Returns without reporting anything when no cached account exists. For example, a status
     * progress of 42.6 is posted as 43. takeLast(1).singleOrError keeps only the final status and
     * errors if the upload stream emits none.
     */
    fun uploadAvatar(selectedImage: DocumentFile) {
        val account = accountRepository.getCachedAccount() ?: return

        val uploadAction = fileUpload(selectedImage.uri.toString())
            .doOnSubscribe {
                uploadProgress.postValue(OnImageUpload(0))
            }
            .doOnNext { status ->
                val progress = status.progress.roundToInt()
                uploadProgress.postValue(OnImageUpload(progress))
            }
            .takeLast(1)
            .singleOrError()
            .flatMapCompletable { uploadStatus ->
                if (uploadStatus.isSuccessful) {
                    onAvatarUpload.upload(url = uploadStatus.url, accountId = account.id).v()
                } else {
                    // Any non-successful state other than Failed also ends in fallbackError.
                    val state = uploadStatus.state
                    val fallbackError = IllegalStateException(
                        application.getString(R.string.upload_failed)
                    )
                    // A failed state without its own error falls back to the generic one
                    Completable.error(
                        (if (state is UploadFileStatus.State.Failed) {
                            state.error
                        } else {
                            fallbackError
                        }) ?: fallbackError
                    )
                }
            }

        // On error, the posted state carries a callback that resets uploadProgress to an empty
        // OnImageUpload. On completion, the cache is cleared before the reload so the new avatar
        // is fetched rather than served from memory.
        uploadAction
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    uploadProgress.postValue(
                        OnImageUpload(
                            error = it,
                            onError = {
                                uploadProgress.postValue(OnImageUpload())
                            }
                        )
                    )
                },
                onComplete = {
                    uploadProgress.postValue(OnImageUpload())
                    // Clear the in-memory account cache before reloading.
                    observeAccount.clearCache()
                    loadAccount()
                }
            )
            .addTo(requestTrash.trash)
    }

    /**
     * accountDisposable is inside requestTrash.trash, so it is covered by the first call.
     */
    override fun onCleared() {
        requestTrash.trash.e()
        postsVM.disposables.e()
    }

    /**
     * All fields null means idle or finished; progress is set only while uploading; error and
     * onError are set together after a failure.
     */
    data class OnImageUpload(
        val progress: Int? = null,
        val error: Throwable? = null,
        val onError: (() -> Unit)? = null
    )
}
