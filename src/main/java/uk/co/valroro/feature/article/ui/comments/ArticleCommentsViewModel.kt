/*
 * Loads an article asset by the file id held in the saved state, pairs it with the first emitted
 * account, and publishes the outcome as a State result; on success it fetches the article's
 * comments into a CommentsListManager. The manager's responseRelay drives a second pipeline that
 * takes one configuration and one account per response and builds UIReadyListData with like and
 * comment permissions. Loading and page-error LiveData carry an onConsume callback that resets
 * them to an all-null value, so each event is cleared once handled. All subscriptions share one
 * CompositeDisposable that is disposed in onCleared.
 */
package uk.co.valroro.feature.article.ui.comments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.article.domain.ArticleAsset
import uk.co.valroro.feature.article.domain.ArticleRepository
import uk.co.valroro.feature.comment.domain.CommentEntityId
import uk.co.valroro.feature.comment.domain.CommentsElementsResponse
import uk.co.valroro.feature.comment.domain.CommentsRepository
import uk.co.valroro.feature.comment.ui.CommentPermission
import uk.co.valroro.feature.comment.ui.CommentsListManager
import uk.co.valroro.feature.comment.ui.UIReadyListData
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration

@HiltViewModel
class ArticleCommentsViewModel @Inject constructor(
    private val configurationProvider: GetConfiguration,
    private val observeAccount: ObserveAccount,
    private val articleRepository: ArticleRepository,
    private val savedStateHandle: SavedStateHandle,
    private val commentsRepository: CommentsRepository,
    private val uiReadyListDataFactory: UIReadyListData.Factory,
) : ViewModel() {

    /**
     * Both fields null marks an already consumed event; a non-null value always comes with an
     * onConsume that restores that empty form.
     */
    data class OnLoading(
        val loading: Boolean? = null,
        val onConsume: (() -> Unit)? = null
    )

    data class OnPageLoadingError(
        val error: Throwable? = null,
        val onConsume: (() -> Unit)? = null
    )

    data class State(
        val isEmailConfirmed: Boolean,
        val articleAsset: ArticleAsset,
        val commentEntityId: CommentEntityId,
    )

    companion object {
        /**
         * The saved-state key that articleFileId reads the article id from.
         */
        const val articleFileIdKey = "ARTICLE_FILE_ID"
    }

    /**
     * Assigned only in handleAccountAndAsset, and read by buildListData, so list data can be built
     * only after an article has loaded.
     */
    private lateinit var articleAsset: ArticleAsset

    private val disposables = CompositeDisposable()

    val commentsListManager: CommentsListManager = CommentsListManager()

    val stateLiveData: MutableLiveData<Result<State>> = MutableLiveData<Result<State>>()

    val loadingLiveData: MutableLiveData<OnLoading> = MutableLiveData<OnLoading>()

    val pageErrorLiveData: MutableLiveData<OnPageLoadingError> = MutableLiveData<OnPageLoadingError>()

    val listDataLiveData: MutableLiveData<UIReadyListData> =
        MutableLiveData<UIReadyListData>()

    /**
     * Both subscriptions start at construction; retry re-runs only loadArticle, while the relay
     * subscription made here stays in place.
     */
    init {
        loadArticle()
        observeCommentsListEvents()
    }

    /**
     * A missing key throws here, and because loadArticle evaluates this while building its chain,
     * the exception is thrown directly instead of reaching emitStateError.
     */
    private val articleFileId: String
        get() = savedStateHandle.get<String>(articleFileIdKey) ?: throw IllegalArgumentException(
            "Required value was null."
        )

    val commentEntityId: CommentEntityId
        get() {
            // Succeeds only after a successful State was published; a failure Result or no value
            // yet throws.
            return stateLiveData.value?.getOrNull()?.commentEntityId
                ?: throw IllegalArgumentException("failed to access commentEntityId. Ensure that asset is loaded in the view model")
        }

    private fun showPageLoadingError(cause: Throwable) {
        hideLoading()
        pageErrorLiveData.value = OnPageLoadingError(cause) {
            resetPageError()
        }
    }

    private fun resetPageError() {
        pageErrorLiveData.value = OnPageLoadingError()
    }

    private fun hideLoading() {
        loadingLiveData.value = OnLoading(false) {
            consumeLoadingState()
        }
    }

    private fun consumeLoadingState() {
        loadingLiveData.value = OnLoading()
    }

    private fun showLoading() {
        loadingLiveData.value = OnLoading(true) {
            consumeLoadingState()
        }
    }

    /**
     * If the asset Maybe completes empty, neither callback runs and stateLiveData keeps its
     * previous value. Each call adds a new disposable, and earlier ones stay in the composite.
     */
    private fun loadArticle() {
        disposables.add(
            articleRepository
                .loadAssetMaybe(articleFileId)
                .flatMap(::observeAccountForAsset)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = ::emitStateError,
                    onSuccess = ::handleAccountAndAsset
                )
        )
    }

    /**
     * Only the first account is used; if observeAccount completes without emitting, firstOrError
     * fails with NoSuchElementException, which ends up in emitStateError.
     */
    private fun observeAccountForAsset(asset: ArticleAsset): Maybe<Pair<Account, ArticleAsset>> =
        observeAccount()
            .take(1)
            .firstOrError()
            .map { acc -> createAccountAssetPair(asset, acc) }
            .toMaybe()

    private fun createAccountAssetPair(asset: ArticleAsset, acc: Account) = Pair(acc, asset)
    private fun emitStateError(error: Throwable) {
        stateLiveData.value = Result.failure(error)
    }

    /**
     * The asset is stored before the State is published, so buildListData can read it. Comments
     * are then loaded by asset.id, not by the saved-state id.
     */
    private fun handleAccountAndAsset(accountAssetPair: Pair<Account, ArticleAsset>) {
        val (account, asset) = accountAssetPair
        articleAsset = asset
        val state = State(
            isEmailConfirmed = account.isEmailVerificationSatisfied,
            articleAsset = asset,
            commentEntityId = CommentEntityId.Article(id = asset.id)
        )
        stateLiveData.value = Result.success(state)
        loadComments(asset.id)
    }

    /**
     * doOnSubscribe runs on the subscribing thread, which is the main thread here because
     * handleAccountAndAsset is delivered there, so the setValue in showLoading runs on the main
     * thread.
     */
    private fun loadComments(articleFileId: String) {
        disposables.add(
            commentsRepository
                .loadArticleComments(articleFileId)
                .doOnSubscribe { showLoading() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = this::handleOnPageLoadingError,
                    onSuccess = ::applyCommentsResponse
                )
        )
    }

    /**
     * Clearing first makes the response replace earlier comments, for example after retry, instead
     * of adding to them.
     */
    private fun applyCommentsResponse(response: CommentsElementsResponse) {
        commentsListManager.clear()
        commentsListManager.mergeComments(response)
        hideLoading()
    }

    private fun handleOnPageLoadingError(throwable: Throwable) {
        showPageLoadingError(throwable)
    }

    /**
     * Takes one configuration snapshot per response; flatMap lets several responses be in flight
     * at once.
     */
    private fun fetchCommentsObservable(
        commentsElementsResponse: CommentsElementsResponse
    ): Observable<UIReadyListData> {
        return configurationProvider.invoke()
            .take(1)
            .firstOrError()
            .flatMap { config ->
                fetchCommentsWithAccount(commentsElementsResponse, config)
            }
            .toObservable()
    }

    private fun fetchCommentsWithAccount(
        commentsElementsResponse: CommentsElementsResponse,
        config: Configuration,
    ): Single<UIReadyListData> {
        return observeAccount()
            .take(1)
            .firstOrError()
            .map { account ->
                buildListData(config, commentsElementsResponse, account)
            }
    }

    private fun buildListData(
        config: Configuration,
        commentsElementsResponse: CommentsElementsResponse,
        account: Account,
    ): UIReadyListData {
        // A missing file counts as neither commentable nor likeable. For example, commentable true
        // with threadedCommentsEnabled false gives canComment false, while likeable does not
        // depend on the configuration.
        val commentable = articleAsset.file?.commentable ?: false
        val likeable = articleAsset.file?.likeable ?: false
        val canComment = commentable && config.threadedCommentsEnabled
        val permission = CommentPermission(likeable, canComment)
        return uiReadyListDataFactory.createListData(
            commentsElementsResponse,
            permission,
            account,
            commentsListManager.expandedCommentIdsView
        )
    }

    /**
     * After logging, an error ends this subscription, so later relay emissions are no longer
     * turned into list data.
     */
    private fun observeCommentsListEvents() {
        val d = commentsListManager.responseRelay
            .flatMap(::fetchCommentsObservable)
            .subscribeBy(
                onError = { t -> logObserveError(t) },
                onNext = { commentsData -> onListData(commentsData) }
            )
        disposables.add(d)
    }

    private fun logObserveError(t: Throwable) {
        Timber.e(t, "observeLoadingEvents")
    }

    private fun onListData(commentsData: UIReadyListData) {
        publishListData(commentsData)
    }

    /**
     * Loading is cleared before the new list is published.
     */
    private fun publishListData(commentsData: UIReadyListData) {
        hideLoading()
        listDataLiveData.value = commentsData
    }

    /**
     * Repeats the whole chain: the asset, then the account, then the State, then the comments.
     */
    fun retry() {
        loadArticle()
    }

    /**
     * Disposing the composite stops every pending chain, including each one added by retry.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
