/*
 * Loads GIF results from the trending and search endpoints into one shared endless-list state that
 * callers observe. First-page calls replace the list with setList, and next-page calls use the
 * current item count as the offset and append. Requests run on the io scheduler and are delivered
 * on the Android main thread, where they are converted from the DTO. Both kinds share one list, so
 * a next-page call should follow a first-page call of the same kind and query.
 */
package uk.co.valroro.feature.gif.data

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Url
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.list.EndlessListManager
import uk.co.valroro.disciple.core.kernel.list.EndlessListManagerImpl
import uk.co.valroro.feature.gif.domain.GiphyKey

/**
 * Each public loader subscribes at once and returns its Disposable, and results reach callers only
 * through observeGifs.
 */
class GiphyRepository @Inject internal constructor(
    retrofit: Retrofit,
    private val giphyKeyProvider: GiphyKey.Provider,
    private val giphyConverter: GiphyConverter
) {
    /**
     * The Api method takes a full URL, so every query string is assembled in this class.
     */
    private val api: Api = retrofit.create(Api::class.java)
    private val listManager: EndlessListManager<GifResult> = EndlessListManagerImpl()

    /**
     * Read on each request, so URLs use the provider's current key.
     */
    private val apiKey: String
        get() = giphyKeyProvider.key

    /**
     * A failed request becomes an empty list, which clears the shown results.
     */
    fun trending(): Disposable =
        trendingRequest(0)
            .onErrorReturn { emptyList() }
            .subscribeBy(
                onSuccess = { listManager.setList(it) },
                onError = { error -> Timber.e(error) }
            )

    fun observeGifs(): Observable<EndlessList<GifResult>> =
        listManager.stateSubject

    /**
     * Example: with 100 items loaded, the request uses offset=100 and limit=100, and the results
     * are appended.
     */
    fun trendingNextPage(): Disposable {
        val state = listManager.currentList()
        // The next page starts after the items already loaded
        val alreadyLoaded = state.items.size

        return trendingRequest(offset = alreadyLoaded)
            .subscribeBy(
                onSuccess = { listManager.appendItems(it) },
                onError = { error -> Timber.e(error) }
            )
    }

    /**
     * A null query omits the q parameter.
     */
    fun search(query: String?): Disposable =
        searchRequest(query, offset = 0)
            .subscribeBy(
                onSuccess = { listManager.setList(it) },
                onError = { error -> Timber.e(error) }
            )

    fun searchNextPage(query: String?): Disposable {
        val state = listManager.currentList()
        // The next page starts after the items already loaded
        val alreadyLoaded = state.items.size

        return searchRequest(query, offset = alreadyLoaded)
            .subscribeBy(
                onSuccess = { listManager.appendItems(it) },
                onError = { error -> Timber.e(error) }
            )
    }

    private fun trendingRequest(offset: Int): Single<List<GifResult>> = api
        .search("$TRENDING_URL?limit=100&offset=$offset&api_key=$apiKey")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map { giphyConverter.toGifResults(it) }

    /**
     * The builder encodes the query text, so spaces or ampersands in a search stay inside q.
     */
    private fun searchRequest(query: String?, offset: Int): Single<List<GifResult>> = api
        .search(
            SEARCH_URL
                .toHttpUrl()
                .newBuilder()
                .addQueryParameter("limit", "100")
                .addQueryParameter("offset", offset.toString())
                .addQueryParameter("api_key", apiKey)
                .apply { if (query != null) addQueryParameter("q", query) }
                .toString()
        )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map { giphyConverter.toGifResults(it) }

    internal interface Api {
        @GET
        fun search(@Url url: String): Single<GiphySearchResultDto>
    }

    companion object {
        private const val TRENDING_URL = "https://api.giphy.com/v1/gifs/trending"
        private const val SEARCH_URL = "https://api.giphy.com/v1/gifs/search"
    }
}
