/*
 * Holds the article screen's state. Loading an article fills asset, then a second fetch of the
 * like count fills likesCount and liked together. The like and unlike actions call the repository
 * and, on success, start the same count fetch using the returned asset's likesCount. Every
 * subscription is observed on the main thread, because the callbacks set LiveData.value directly.
 * Each one is added to one CompositeDisposable that is cleared in onCleared, and failures are only
 * logged.
 */
package uk.co.valroro.feature.article.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.article.domain.ArticleAsset
import uk.co.valroro.feature.article.domain.ArticleRepository

@HiltViewModel
class ArticleVM @Inject constructor(
    private val repository: ArticleRepository
) : ViewModel() {

    /**
     * Owns every subscription started here, so clearing it in onCleared stops callbacks from
     * writing LiveData after the ViewModel is gone.
     */
    private val disposables = CompositeDisposable()
    /**
     * Stays null until a count fetch succeeds or onCreateLikeSuccess runs.
     */
    val liked = MutableLiveData<Int>()
    val asset = MutableLiveData<ArticleAsset>()
    /**
     * Stays null until a count fetch succeeds.
     */
    val likesCount = MutableLiveData<Int>()

    /**
     * This is a Maybe: if it completes empty, neither callback runs, so asset stays unset and no
     * count fetch starts.
     */
    fun loadArticle(articleId: String) {
        disposables.add(repository
            .loadAssetMaybe(articleId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { onArticleLoaded(it) },
                onError = { logGetArticleError(articleId, it) }
            )
        )
    }

    /**
     * The asset returned on success supplies the likes value that is passed on to loadLikes.
     */
    fun removeLike(assetId: String, articleId: String) {
        disposables.add(repository
            .likeAsset(assetId, articleId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { onRemoveLikeSuccess(assetId, it) },
                onError = { logRemoveLikeError(assetId, articleId, it) }
            )
        )
    }

    fun createLike(assetId: String, articleId: String) {
        disposables.add(repository
            .unlikeAsset(assetId, articleId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { onCreateLikeSuccess(assetId, it) },
                onError = { logCreateLikeError(assetId, articleId, it) }
            )
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Callbacks set LiveData.value directly, so they are observed on the main thread. On error only
     * a log is written and both like fields stay unchanged.
     */
    private fun loadLikes(postId: String, likes: Int) {
        disposables.add(repository
            .getLikesCount(postId).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onSuccess = { updateLikes(likes, it) },
                onError = { logLikesCountError(postId, likes, it) }
            )
        )
    }

    private fun logLikesCountError(postId: String, likes: Int, throwable: Throwable) {
        Timber.e(throwable, "Failed to getLikesCount($postId, $likes)")
    }

    /**
     * Both fields change together and only after the count fetch succeeds: likesCount takes the
     * count passed in, liked the fetched one (the account's own likes).
     */
    private fun updateLikes(likes: Int, count: Int) {
        likesCount.value = likes
        liked.value = count
    }

    /**
     * Sets asset before the counts arrive, so observers may see the article while likesCount and
     * liked are still stale or null.
     */
    private fun onArticleLoaded(article: ArticleAsset) {
        asset.value = article
        // The count is fetched under the article's own id. For example, likesCount 5 with a
        // fetched count of 2 gives likesCount 5 and liked 2.
        loadLikes(article.id, article.likesCount)
    }

    /**
     * Only the count fetch follows, so liked keeps its old value until that fetch succeeds.
     */
    private fun onRemoveLikeSuccess(assetId: String, it: ArticleAsset) {
        loadLikes(assetId, it.likesCount)
    }

    /**
     * liked is set at once from the article's count, then set to the account's own likes when the
     * count fetch succeeds.
     */
    private fun onCreateLikeSuccess(assetId: String, it: ArticleAsset) {
        liked.value = it.likesCount
        loadLikes(assetId, it.likesCount)
    }

    private fun logCreateLikeError(assetId: String, articleId: String, throwable: Throwable) {
        Timber.e(throwable, "Failed to createLike($assetId, $articleId)")
    }

    private fun logRemoveLikeError(assetId: String, articleId: String, throwable: Throwable) {
        Timber.e(throwable, "Failed to removeLike($assetId, $articleId)")
    }

    private fun logGetArticleError(articleId: String, throwable: Throwable) {
        Timber.e(throwable, "Failed to getArticle($articleId)")
    }

}
