/*
 * Backs an account's profile feed. It loads the account with its badges and custom user fields,
 * pages the account's wall posts, lists that account's posts that are still processing, and
 * uploads a new avatar. Each account emission is posted to accountLiveData, which rebuilds the
 * pager through switchMap and triggers a badge fetch. The same emission is fed into a
 * BehaviorSubject that is zipped with the configured social icons to build user-field data.
 * Account-driven subscriptions sit in accountDisposables and are cleared on every reload, while
 * the rest accumulate in disposables until onCleared.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import android.app.Application
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import kotlin.math.roundToInt
import timber.log.Timber
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.account.domain.BadgesResponse
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.account.domain.onboarding.OnAvatarUpload
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.invalidateCache
import uk.co.valroro.feature.post.domain.GetWallPosts
import uk.co.valroro.feature.post.domain.WallPost
import uk.co.valroro.feature.post.domain.WallType
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.feature.post.ui.create.ProcessingPosts
import uk.co.valroro.feature.post.ui.wallfeed.WallPostPagingSource
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField
import uk.co.valroro.feature.upload.domain.FileUpload
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.lib.resources.R

@HiltViewModel
class AccountFeedViewModel @Inject constructor(
    private val getConfiguration: GetConfiguration,
    private val accountRepository: AccountRepository,
    private val observeAccount: ObserveAccount,
    private val fileUpload: FileUpload,
    private val onAvatarUpload: OnAvatarUpload,
    private val application: Application,
    private val widgetCustomFieldFactory: WidgetCustomField.Factory,
    private val getWallPosts: GetWallPosts,
    private val wallItemFactory: WallItem.Factory,
    private val processingPosts: ProcessingPosts
) : ViewModel(), MessagePipe.Holder {

    /**
     * Handed to every paging source and card so items can post messages, and also used here to
     * surface fetch errors.
     */
    override val messagePipe: MessagePipe = MessagePipe.create()

    /**
     * Holds one upload state at a time: a progress value, an error with a reset callback, or the
     * empty idle state.
     */
    val imageUploadLiveData = MutableLiveData<OnImageUpload>()
    val accountLiveData = MutableLiveData<Account>()
    val userFieldsLiveData = MutableLiveData<WidgetCustomField.Data>()
    val badgesLiveData = MutableLiveData<List<Badge>>()
    val hasCustomFieldsLiveData = MutableLiveData<Boolean>()
    private val disposables = CompositeDisposable()
    /**
     * Kept apart from disposables so loadAccount can clear only the account subscriptions; clear,
     * unlike dispose, leaves the composite usable for the next reload.
     */
    private val accountDisposables = CompositeDisposable()
    /**
     * Every value posted to accountLiveData, including a re-post of the same account, builds a
     * fresh Pager, and cachedIn keeps its pages cached for the life of this ViewModel.
     */
    val pagingData: LiveData<PagingData<WallItem>> = accountLiveData.switchMap { account ->
        createPager(account).liveData.cachedIn(this)
    }

    // emits account scoped posts that are processing
    val wallItemsLiveData = MutableLiveData<List<WallItem>>()

    /**
     * filterAccountPosts reads accountLiveData.value, which postValue sets later, so early
     * processing-post emissions may be filtered against a null account id.
     */
    init {
        loadAccount()
        observeProcessingPosts()
    }

    override fun onCleared() {
        disposables.dispose()
        accountDisposables.dispose()
    }

    fun reloadAccount() {
        loadAccount()
    }

    /**
     * Re-emits the cached account without fetching it again, which also rebuilds the pager; does
     * nothing when there is no current account.
     */
    fun publishCurrentAccount() {
        accountRepository.currentAccount?.let {
            accountLiveData.postValue(it)
        }
    }

    /**
     * Returns without starting an upload when no account is cached.
     */
    fun uploadImage(selectedImage: DocumentFile) {
        val account = accountRepository.currentAccount ?: return
        val path: String = selectedImage.uri.toString()
        // Every status updates progress, but only the last one decides the outcome; singleOrError
        // fails if the upload emits no status at all, and success triggers a full account refresh.
        disposables += fileUpload(path)
            .doOnSubscribe { onUploadStarted() }
            .doOnNext { uploadStatus -> onUploadProgress(uploadStatus) }
            .takeLast(1)
            .singleOrError()
            .flatMapCompletable { uploadStatus -> uploadCompletable(account, uploadStatus) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error -> uploadError(error) },
                onComplete = { refreshAccount() }
            )
    }

    /**
     * With pageSize 10 and prefetchDistance 58, the next page starts loading once the user is
     * within 58 items of the loaded end.
     */
    private fun createPager(account: Account): Pager<String, WallItem> {
        return Pager(
            config = PagingConfig(pageSize = 10, prefetchDistance = 58),
            pagingSourceFactory = {
                WallPostPagingSource(
                    getWallPosts,
                    WallType.Account(account.id),
                    wallItemFactory,
                    messagePipe.message
                )
            }
        )
    }

    /**
     * A new subject per call gives each reload its own replay source for the user-field stream.
     */
    private fun loadAccount() {

        // replays the observed account to the user fields stream
        val subject = BehaviorSubject.create<Account>()
        // Disposes the previous account and user-field subscriptions first, so repeated reloads do
        // not stack duplicate streams.
        accountDisposables.clear()
        // doOnNext feeds the subject before onNext handles the account, so the user-field zip
        // receives every emitted account.
        accountDisposables += observeAccount()
            .doOnNext { subject.onNext(it) }
            .subscribeBy(
                onError = { error ->
                    Timber.e(error, "loadAccount()")
                    messagePipe.postErrorText(application.getString(R.string.configuration_error_fetch_failed))
                },
                onNext = { account -> onAccountLoaded(account) },
            )

        // Subscribed after the account stream has started; the BehaviorSubject replays the latest
        // account, so one emitted before the custom fields arrive is not lost.
        loadUserFields(subject)
    }

    private fun onAccountLoaded(account: Account) {
        accountLiveData.postValue(account)
        loadBadges(account.id)
    }

    private fun loadBadges(accountUuid: String) {
        disposables += accountRepository.getBadges(accountUuid)
            .subscribeBy(
                onError = { error -> Timber.e(error) },
                onSuccess = { response -> onBadgesLoaded(response) }
            )
    }

    private fun onBadgesLoaded(response: BadgesResponse) {
        badgesLiveData.postValue(response.badges)
    }

    private fun loadUserFields(observable: Observable<Account>) {

        accountDisposables += accountRepository.fetchCustomUserFields()
            .doOnSuccess { onCustomFieldsLoaded(it) }
            .flatMapObservable { customFields ->

                val config = getConfiguration()
                    .map { config -> config.socialIcons }

                val account = observable

                // zip pairs accounts and configuration emissions by position, so user-field data
                // is rebuilt only as many times as both streams have emitted.
                Observables.zip(account, config) { currentAccount, socialIcons ->
                    widgetCustomFieldFactory.buildData(customFields, currentAccount.customUserValues, socialIcons)
                }
            }
            .subscribeBy(
                onError = { error ->
                    Timber.e(error, "loadUserFields()")
                    messagePipe.postErrorText(application.getString(R.string.configuration_error_fetch_failed))
                },
                onNext = { userFields -> userFieldsLiveData.postValue(userFields) }
            )
    }

    /**
     * Posts true for any non-empty field list and false for an empty one.
     */
    private fun onCustomFieldsLoaded(userFields: List<*>) {
        hasCustomFieldsLiveData.postValue(userFields.isNotEmpty())
    }

    private fun observeProcessingPosts() {
        disposables += processingPosts.observePosts()
            .map { data -> filterAccountPosts(data) }
            .subscribeBy(
                onError = { Timber.e(it, "Error while observing processing posts") },
                onNext = { wallItemsLiveData.postValue(it) }
            )
    }

    /**
     * Keeps posts whose author id equals the current account id. For example, with account id
     * "a1", posts by "a1" become cards and a post by "b2" is dropped.
     */
    private fun filterAccountPosts(data: List<WallPost>): List<WallItem> {
        val account = accountLiveData.value
        return data.filter { post -> post.author?.id == account?.id }
            .map { wallItemFactory.createCard(it, messagePipe.message) }
    }

    /**
     * The cache is invalidated before reloading so observeAccount returns the account with its
     * updated avatar.
     */
    private fun refreshAccount() {
        resetImageUpload()
        observeAccount.invalidateCache()
        loadAccount()
    }

    private fun resetImageUpload() {
        imageUploadLiveData.postValue(OnImageUpload())
    }

    private fun onUploadStarted() {
        imageUploadLiveData.postValue(OnImageUpload(progress = 0))
    }

    /**
     * Progress is rounded to an Int, so 42.6 becomes 43.
     */
    private fun onUploadProgress(status: UploadFileStatus) {
        imageUploadLiveData.postValue(OnImageUpload(progress = status.progress.roundToInt()))
    }

    /**
     * The onError callback lets the UI clear the error by posting the empty idle state.
     */
    private fun uploadError(error: Throwable) {
        Timber.e(error)
        imageUploadLiveData.postValue(
            OnImageUpload(
                error = error,
                onError = { resetImageUpload() }
            )
        )
    }

    /**
     * A complete status updates the avatar using its awsName. Otherwise it fails with the Failed
     * state's throwable, or with an IllegalStateException carrying the localized message when the
     * state is not Failed or has no throwable.
     */
    private fun uploadCompletable(account: Account, uploadStatus: UploadFileStatus): Completable {
        return if (uploadStatus.isComplete) {
            val path = uploadStatus.awsName
            onAvatarUpload.updateAvatar(path, account.id).ignoreElement()
        } else {
            val state = uploadStatus.state
            val errorMessage = application.getString(R.string.upload_file_status_can_not_complete_upload)
            val unknownError = IllegalStateException(errorMessage)
            val error = if (state is UploadFileStatus.State.Failed) state.throwable else unknownError
            Completable.error(error ?: unknownError)
        }
    }

    /**
     * All fields null means idle, a progress value means an upload in progress, and an error means
     * a failure the UI can dismiss through onError.
     */
    data class OnImageUpload(
        val progress: Int? = null,
        val error: Throwable? = null,
        val onError: (() -> Unit)? = null
    )
}
