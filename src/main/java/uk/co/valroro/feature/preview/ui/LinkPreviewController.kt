/*
 * Connects an EditText to a LinkPreviewCard: a text watcher spots a url in newly entered text,
 * asks the view model to load its preview, and the view model's state drives the card. The
 * controller is a lifecycle observer; ON_CREATE wires the watcher and LiveData observers,
 * ON_RESUME retries the last query and ON_DESTROY detaches the watcher. Each posted state carries
 * an onConsumed callback that the controller calls after applying it, letting the view model post
 * a follow-up state without the one-shot parts.
 */
package uk.co.valroro.feature.preview.ui

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.preview.domain.GetLinkPreview
import uk.co.valroro.feature.preview.domain.LinkPreview
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.observeEvents
import uk.co.valroro.lib.resources.R
import uk.co.valroro.ui.Snackbars

class LinkPreviewController(
    private val viewModel: PreviewViewModel,
    private val linkPreviewCard: LinkPreviewCard,
    private val editText: EditText
) : LifecycleEventObserver {

    fun hideCard() {
        linkPreviewCard.hide()
    }

    /**
     * Read from the current state, so it is null whenever that state holds no data, such as while
     * loading or after reset.
     */
    fun getPreviewLink(): String? = viewModel.previewUrl

    fun clear() {
        viewModel.reset()
        hideCard()
    }

    private var textWatcher: TextWatcher? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                addTextWatcher()

                val snackbars = Snackbars(editText)

                viewModel.state.observe(source) { state ->
                    applyState(snackbars, state)
                }

                // Closing the card from the view resets the view model, dropping the query so a
                // later resume does not reload it.
                linkPreviewCard.onClose.observeEvents(
                    source
                ) { viewModel.reset() }
            }
            Lifecycle.Event.ON_RESUME -> {
                // Reloads the last queried url, if any, each time the owner resumes.
                viewModel.retry()
            }
            Lifecycle.Event.ON_DESTROY -> {
                removeTextWatcher()
            }
            else -> Unit
        }
    }

    /**
     * Every emitted state, follow-ups included, becomes a new event whose data is null unless the
     * state holds a loaded preview.
     */
    val previewEvents: LiveData<SingleUseEvent<LinkPreview?>>
        get() = viewModel.state.map { state -> SingleUseEvent(state.data) }

    //region -- ViewModel callbacks ---------------------------------------

    private fun applyState(snackbars: Snackbars, state: PreviewViewModel.State) {

        // Order matters for errors: an error state has isLoading true, so updateLoading turns
        // loading on and showError then turns it off again after the snackbar.
        showPreview(state)
        updateLoading(state)
        handleClose(state)
        showError(state, snackbars)
        // Called last so the follow-up state is only posted after this one has been applied to the
        // card.
        state.onConsumed?.invoke()
    }

    private fun showPreview(state: PreviewViewModel.State) {
        state.data?.let { linkPreview ->
            linkPreviewCard.bind(linkPreview)
        }
    }

    private fun updateLoading(state: PreviewViewModel.State) {
        state.isLoading?.let { linkPreviewCard.isLoading = it }
    }

    private fun handleClose(state: PreviewViewModel.State) {
        if (state.closePreview != null) {
            linkPreviewCard.hide()
        }
    }

    private fun showError(state: PreviewViewModel.State, snackbars: Snackbars) {
        state.throwable?.let {
            snackbars.showSnackbar(editText.context.getString(R.string.error_link_preview))
            linkPreviewCard.isLoading = false
        }
    }

    //endregion

    //region -- Model --------------------------------------------------------

    @HiltViewModel
    class PreviewViewModel @Inject constructor(
        private val linkPreviewUseCase: GetLinkPreview
    ) : ViewModel() {

        private val stateLiveData = MutableLiveData<State>()

        /**
         * Starts disposed so dispose() can be called before the first load.
         */
        private var subscription: Disposable = Disposables.disposed()

        private var query: String? = null

        data class State(
            val data: LinkPreview? = null,
            val isLoading: Boolean? = null,
            val closePreview: Boolean? = null,
            val throwable: Throwable? = null,
            val onConsumed: (() -> State)? = null
        )

        val state: MutableLiveData<State>
            get() = stateLiveData

        val previewUrl: String?
            get() {
                return state.value?.data?.url
            }

        //region -- Lifecycle callbacks -------------------------------------

        public override fun onCleared() {
            subscription.dispose()
        }

        //endregion

        //region -- Update state -------------------------------------------

        private fun applyStateUpdate(
            updateState: () -> State
        ): State {
            // The follow-up has no onConsumed of its own, so the chain stops after one step.
            val newState = updateState().copy(onConsumed = null)
            stateLiveData.postValue(newState)
            return newState
        }

        // Posts the state; once it is consumed, the state built by updateState is posted.
        private fun updateState(state: State, updateState: () -> State) {
            stateLiveData.postValue(
                state.copy(onConsumed = { applyStateUpdate(updateState) })
            )
        }

        //endregion

        fun reset() {
            // Clearing query stops retry from reloading, and disposing drops any result still in
            // flight.
            query = null
            subscription.dispose()
            val state = State()
            updateState(state) { state }
        }

        fun loadPreview(query: String) {
            this.query = query

            subscription.dispose()
            // Disposing the previous subscription first means only the latest query can change the
            // state; a value gives the loaded state, an error the error state and completion
            // without a value the close state.
            subscription = linkPreviewUseCase
                .fetchLinkPreview(query)
                .doOnSubscribe(::showLoading)
                .subscribeBy(
                    onError = ::showPreviewError,
                    onComplete = ::closePreview,
                    onSuccess = ::showLoadedState
                )
        }

        fun retry() {
            query?.let(::loadPreview)
        }

        //region -- Update state chain -------------------------------------

        private fun showLoading(disposable: Disposable) {
            val state = State(isLoading = true)
            updateState(state) { state }
        }

        private fun closePreview() {
            val state = State(closePreview = true)
            // The follow-up clears closePreview so a later delivery of the latest state does not
            // hide the card again.
            updateState(state) { state.copy(closePreview = null) }
        }

        private fun showLoadedState(linkPreview: LinkPreview) {
            val state = State(data = linkPreview)
            updateState(state) { state }
        }

        private fun showPreviewError(throwable: Throwable) {
            val state = State(isLoading = true, throwable = throwable)
            // The follow-up drops isLoading and throwable, so the snackbar appears once and
            // delivering the follow-up applies nothing.
            updateState(state) { state.copy(isLoading = null, throwable = null) }
        }

        //endregion
    }

    //endregion

    //region --Text Watcher----------------------------------------------------

    private fun matchByRegex(start: Int, count: Int, editable: CharSequence) {

        // Only the inserted text is searched: start and count mark the characters just added, so
        // pasting "see example.com" at start 0 with count 15 checks the whole string.
        val matcher = Patterns.WEB_URL.matcher(editable.toString().substring(start, start + count))

        if (matcher.find()) {
            val url = matcher.group()
            Timber.d("matchByRegEx: url=$url")
            viewModel.loadPreview(url!!)
        } else {
            Timber.d("matchByRegEx: NOMATCHES")
            matchBySpace(start, count, editable)
        }
    }

    private fun matchBySpace(start: Int, count: Int, editable: CharSequence) {
        val string: String = editable.toString()
        // When count is 0, as on a deletion, this points at the character before start, clamped to
        // 0 at the start of the text.
        var lastIndex = start + count - 1
        if (lastIndex < 0) {
            lastIndex = 0
        }
        val lastChar: Char = string[lastIndex]
        // Typing a space after "hi foo.com" gives start 10 and count 1: lastIndex is 10, the
        // previous space is at 2, and the slice " foo.com" trims to "foo.com".
        if (lastChar == ' ') {
            // The word typed before the space is taken as the url
            val spaceIndex = string.substring(0, lastIndex).lastIndexOf(" ")
            val url: String = string.substring(if (spaceIndex < 0) 0 else spaceIndex, lastIndex)
                .trim { it <= ' ' }
            viewModel.loadPreview(url)
            Timber.d("matchBySpace: url=$url")
        } else {
            Timber.d("matchBySpace: NOMATCHES")
        }
    }

    private fun addTextWatcher() {
        val watcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(editable: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(editable: CharSequence?, start: Int, before: Int, count: Int) {
                Timber.d("editable=$editable, start=$start, count=$count")

                // Blank text is ignored, so clearing the field does not start a load.
                if (!editable.isNullOrBlank()) {
                    matchByRegex(start, count, editable)
                }
            }
        }
        editText.addTextChangedListener(watcher)
        // Kept so removeTextWatcher can detach this same instance on ON_DESTROY.
        textWatcher = watcher
    }

    private fun removeTextWatcher() {
        textWatcher?.let(editText::removeTextChangedListener)
        textWatcher = null
    }

    //endregion
}
