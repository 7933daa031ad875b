/*
 * Publishes pages of GIF results from the repository through LiveData. The constructor subscribes
 * to the repository's observeGifs stream and copies each list into results, while search and
 * refresh start loads whose disposables join the same bag. Each of them also stores a retry action
 * that loads the next page of that same listing, and onCleared disposes everything at once.
 */
package uk.co.valroro.feature.gif.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import timber.log.Timber

import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.gif.data.GifResult
import uk.co.valroro.feature.gif.data.GiphyRepository

@HiltViewModel
class GiphyViewModel @Inject constructor(
    private val giphyRepository: GiphyRepository,
) : ViewModel() {

    /**
     * Holds the stream subscription and every load started by search, refresh or retry.
     */
    private val disposables = CompositeDisposable()

    // Loads the next page of whichever listing was requested last.
    var retryAction: () -> Unit = doNothing

    /**
     * Assigned directly with value, which LiveData allows only on the main thread.
     */
    val results: MutableLiveData<EndlessList<GifResult>> = MutableLiveData()

    init {
        disposables += giphyRepository.observeGifs()
            .subscribeBy(
                onError = logError,
                onNext = updateResultsAction(this)
            )
    }

    /**
     * After search("cats"), retry calls searchNextPage("cats").
     */
    fun search(string: String?) {
        retryAction = searchGifsAction(this, string)

        disposables += giphyRepository.search(string)
    }

    /**
     * Swaps retry over to the trending next page, replacing any earlier search retry.
     */
    fun refresh() {
        retryAction = loadTrendingAction(this)

        disposables += giphyRepository.trending()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Does nothing until search or refresh has run once.
     */
    fun retry(): Unit = retryAction()


    companion object {
        private val doNothing = { }

        // The returned closures read the view model's repository and disposables when called, not
        // when built.
        private fun loadTrendingAction(viewModel: GiphyViewModel): () -> Unit {
            return { viewModel.disposables += viewModel.giphyRepository.trendingNextPage() }
        }

        private fun searchGifsAction(viewModel: GiphyViewModel, query: String?): () -> Unit {
            return { viewModel.disposables += viewModel.giphyRepository.searchNextPage(query) }
        }

        private val logError = { throwable: Throwable ->
            Timber.e(throwable, "GiphyViewModel#init")
        }

        private fun updateResultsAction(viewModel: GiphyViewModel): (EndlessList<GifResult>) -> Unit {
            return { list: EndlessList<GifResult> ->
                viewModel.results.value = list
            }
        }
    }
}
