/*
 * Runs an autocomplete popup for @-mentions and #-hashtags typed into an edit text, driven by
 * lifecycle events: ON_CREATE builds the list and adapters, ON_RESUME subscribes to the token
 * streams, and ON_PAUSE or ON_DESTROY cancels the animation and drops every subscription. Tokens
 * pass the suppressed flag and an optional filter, are debounced, then split by handle into a user
 * search or a hashtag search. Results fill one of two adapters and slide the container in. Empty
 * results, handle changes, empty text, cursor moves and picks slide it out. The suppressed flag is
 * shared by text replacement and hide handling, so the text changes they cause start no new
 * search.
 */
package uk.co.valroro.domain.mentions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.widget.textChangeEvents
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.hashtag.domain.SearchHashtags
import uk.co.valroro.feature.message.domain.SearchMentionUser
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.connectivity.Network
import uk.co.valroro.feature.mention.ui.AutoCompletionToken
import uk.co.valroro.lib.recyclerview.createItemDecoration
import uk.co.valroro.lib.widget.onAutoCompletionToken
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.view.EditTextSelectable

/**
 * Dependencies are only stored here; nothing is wired until the lifecycle events in onStateChanged
 * arrive.
 */
class AtMentionWatcherImpl(
    rootView: View,
    editText: EditTextSelectable,
    searchMentionUser: SearchMentionUser,
    searchHashtags: SearchHashtags,
    getConfiguration: GetConfiguration,
    network: Network,
    searchScope: String?
) : AtMentionWatcher, LifecycleEventObserver {
    /**
     * Holds every stream subscription; it is cleared on pause and refilled on the next resume, so
     * subscriptions never pile up across resumes.
     */
    private val disposables = CompositeDisposable()
    private val rootView = rootView
    private val editText = editText
    private val searchMentionUser = searchMentionUser
    private val searchHashtags = searchHashtags
    private val getConfiguration = getConfiguration
    private val network = network
    private val snackbars = Snackbars(editText)
    private val searchScope = searchScope
    // Set while the text is replaced programmatically, so token events are ignored
    private val suppressed = AtomicBoolean(false)
    /**
     * Set in initViews on ON_CREATE; showing or hiding before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var container: View
    private lateinit var usersAdapter: MentionUsersAdapter
    private lateinit var hashtagsAdapter: MentionHashtagsAdapter
    /**
     * The last animation started, cancelled before another starts and on pause or destroy.
     */
    private var containerAnimator: ViewPropertyAnimator? = null
    /**
     * True once a slide-out starts, false once a slide-in starts; lets showContainer restart the
     * slide-in while the container is still visible but leaving.
     */
    private var isHiding = false
    /**
     * Returning false drops a token before the debounce; null lets every token through.
     */
    private var tokenFilter: ((AutoCompletionToken) -> Boolean)? = null
    /**
     * Receives the picked user's id; hashtag picks never call it.
     */
    private var onSelected: ((Long) -> Unit)? = null

    enum class MentionType {
        HASHTAGS, MENTIONS
    }

    companion object {
        const val ANIMATION_SHOWN_LISTENER_DURATION = 300L
        const val ANIMATION_HIDE_LISTENER_DURATION = 300L

        /**
         * Milliseconds that suppressed stays set after a pick replaces the token text.
         */
        const val TOKEN_RELEASE_PERIOD = 100L

        const val FILTER_DEBOUNCE = 250L
    }

    // The token's whole text, handle included: "#cat" for handle '#' and constraint "cat".
    private val AutoCompletionToken.text: CharSequence
        get() = "$handle${constraint ?: ""}"

    private fun setupMentions() {
        val tokens = editText.onAutoCompletionToken(charArrayOf('@', '#'))
            .observeOn(AndroidSchedulers.mainThread())
        // Despite its name this is the filtered, debounced token stream, not a Disposable; the two
        // searches each subscribe to it.
        val disposable = tokens
            .filter { !suppressed.get() }
            .filter { tokenFilter?.invoke(it) ?: true }
            .debounce(FILTER_DEBOUNCE, TimeUnit.MILLISECONDS)

        // Hide handling takes the raw tokens, so a handle change hides the popup at once, before
        // the debounce and regardless of the filters.
        tokens.watchHideEvents()
        disposable.watchMention()
        disposable.watchHashtags()
    }

    private fun initViews() {
        // A hashtag pick writes the item's text over the token, then hides the popup.
        hashtagsAdapter = MentionHashtagsAdapter { item ->
            replaceTokenText(item.text)
            reset()
        }
        // A user pick writes "@" plus the display name, reports the id as a Long, then hides.
        usersAdapter = MentionUsersAdapter { friend ->
            replaceTokenText("@${friend.displayName}")
            onSelected?.invoke(friend.id.toLong())
            reset()
        }
        container = rootView.findViewById(R.id.mentions_list_container)
        container.findViewById<RecyclerView>(R.id.rv_at_mentions).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                context.createItemDecoration {
                    color = ThemeColor.POST_DETAIL.colorInt(context)
                    applyDefaultInsets()
                }
            )
            // Hashtags come first, but the result handlers empty one adapter whenever they fill
            // the other, so only one kind shows.
            adapter = ConcatAdapter(listOf(hashtagsAdapter, usersAdapter))
        }
        // Any cursor move hides the popup.
        editText.onSelectionChanged = {
            reset()
        }
    }

    private fun Observable<AutoCompletionToken>.watchHashtags() {
        // The hashtag query keeps its handle: handle '#' with constraint "cat" queries "#cat".
        // Queries with a space or newline are dropped, and repeats of the last query are skipped.
        val queryObservable = filter { mentionTypeByToken(it) == MentionType.HASHTAGS }
            .map { it.text.toString() }
            .filter { !it.contains(' ') && !it.contains('\n') }
            .distinctUntilChanged()
            .doOnNext {
                Timber.d("Querying hashtag by '$it'")
            }
            .switchMapSingle { query ->
                searchHashtags.search(query)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { error ->
                        Timber.e(error, "Failed to find hash tags")
                    }
                    .doOnError {
                        // A failed search shows the no-connection snackbar only when offline and
                        // none is showing, then resumes with an empty list. This keeps the stream
                        // alive and hides the popup.
                        if (!network.isConnected() && !snackbars.isSnackbarShown()) {
                            snackbars.showNoConnection()
                        }
                    }
                    .onErrorResumeNext { _: Throwable -> Single.just(emptyList()) }
            }

        // Each configuration emission switches streams: hashtags off gives an empty stream and no
        // searches, on resubscribes to the queries.
        getConfiguration.invoke()
            .map {
                it.areHashtagsEnabled
            }
            .switchMap {
                if (it) {
                    queryObservable
                } else {
                    Observable.empty()
                }
            }
            .subscribeBy(
                onError = {
                    Timber.e(it, "watchMention(${MentionType.HASHTAGS})")
                },
                onNext = {
                    if (it.isEmpty()) {
                        // No hashtag matches hides the popup; the lists keep their old items.
                        reset()
                    } else {
                        // Clearing users first means only hashtags remain in the shared list.
                        usersAdapter.submitList(emptyList())
                        hashtagsAdapter.submitList(it)
                        showContainer()
                    }
                }
            )
            .addTo(disposables)
    }

    private fun Observable<AutoCompletionToken>.watchMention() {
        // The mention query drops the handle, so "@ann" queries "ann". A lone "@" or "@ " is blank
        // and never searched. Unlike hashtags, spaces are kept.
        filter { mentionTypeByToken(it) == MentionType.MENTIONS }
            .map { it.text.toString().substring(1) }
            .filter { it.isNotBlank() }
            .filter { !it.contains('\n') }
            .distinctUntilChanged()
            .doOnNext {
                Timber.d("Querying user by '$it'")
            }
            .switchMapSingle { query ->
                searchMentionUser.search(SearchMentionUser.Params(query, searchScope))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { error ->
                        Timber.e(error, "Failed to find users")
                    }
                    .doOnError {
                        if (!network.isConnected() && !snackbars.isSnackbarShown()) {
                            snackbars.showNoConnection()
                        }
                    }
                    .onErrorResumeNext { _: Throwable -> Single.just(emptyList()) }
            }
            .subscribeBy(
                onError = {
                    Timber.e(it, "watchMention(${MentionType.MENTIONS})")
                },
                onNext = {
                    if (it.isEmpty()) {
                        reset()
                    } else {
                        // Mirrors the hashtag handler: users fill the list and hashtags are
                        // emptied.
                        usersAdapter.submitList(it)
                        hashtagsAdapter.submitList(emptyList())
                        showContainer()
                    }
                }
            )
            .addTo(disposables)
    }

    private fun Observable<AutoCompletionToken>.watchHideEvents() {
        // Emits when the handle differs from the previous token's, as from '@' to '#'. The very
        // first token also passes distinctUntilChanged.
        val prefixChangedEvent = map { it.handle }
            .distinctUntilChanged()
            .doOnNext {
                Timber.d("Prefix changed to '$it'. Hiding mentions view.")
            }
            .map { }

        // Clearing the whole field also hides the popup.
        val emptyInputEvent = editText.textChangeEvents()
            .filter { it.text.isEmpty() }
            .doOnNext {
                Timber.d("Empty input. Hiding mentions view.")
            }
            .map { }

        // suppressed is set before reset and cleared right after, so token events raised while
        // hiding are dropped by the search filters.
        prefixChangedEvent.mergeWith(emptyInputEvent)
            .doOnNext {
                suppressed.set(true)
            }
            .subscribeBy(
                onError = {
                    Timber.e(it, "watchHideEvents()")
                },
                onNext = {
                    reset()
                    suppressed.set(false)
                }
            )
            .addTo(disposables)
    }

    /**
     * The flag is raised before the text changes, so tokens from the replacement are dropped. It
     * is cleared on the view's queue 100 ms later.
     */
    private fun replaceTokenText(token: String) {
        suppressed.set(true)
        editText.replaceText(token)
        editText.postDelayed({
            suppressed.set(false)
        }, TOKEN_RELEASE_PERIOD)
    }

    override fun getQuery(): String? {
        // Returns the whole field text, or null when the text is null or empty.
        return editText.text?.takeIf { it.isNotEmpty() }?.toString()
    }

    override fun setResultListener(listener: ((AutoCompletionToken) -> Boolean)?) {
        tokenFilter = listener
    }

    /**
     * ON_CREATE must precede ON_RESUME, since the subscriptions touch the adapters and container
     * that initViews creates.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE,
            Lifecycle.Event.ON_DESTROY -> cancelPendingAnimation()
            Lifecycle.Event.ON_CREATE -> initViews()
            Lifecycle.Event.ON_RESUME -> setupMentions()
            else -> { /*ignore*/ }
        }
    }

    private fun cancelPendingAnimation() {
        containerAnimator?.cancel()
        // clear, unlike dispose, leaves the composite usable, so the next resume can add new
        // subscriptions.
        disposables.clear()
    }

    override fun setSelectionListener(listener: (Long) -> Unit) {
        onSelected = listener
    }

    /**
     * Starts from the offset below and animates translationY to 0. A slide-out caught midway is
     * cancelled and restarts from the full offset.
     */
    private fun showContainer() {
        // Already visible and not sliding out means already shown, so nothing restarts here.
        if (container.isVisible && !isHiding) return
        isHiding = false
        container.visibility = View.VISIBLE
        container.translationY = getOffsetHeight()
        containerAnimator?.cancel()
        container.animate()
            .translationY(0F)
            .setDuration(ANIMATION_SHOWN_LISTENER_DURATION)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    container.visibility = View.VISIBLE
                }

                override fun onAnimationStart(animation: Animator) {
                    container.visibility = View.VISIBLE
                }
            })
            .also {
                it.start()
                containerAnimator = it
            }
    }

    private fun hideContainer() {
        // Only a visible container slides out. It ends GONE, which is what later lets
        // showContainer's visibility check run a full slide-in.
        if (container.isVisible) {
            containerAnimator?.cancel()
            isHiding = true
            container.animate()
                .translationY(getOffsetHeight())
                .setDuration(ANIMATION_HIDE_LISTENER_DURATION)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        container.visibility = View.GONE
                    }

                    override fun onAnimationStart(animation: Animator) {
                        container.visibility = View.VISIBLE
                    }
                })
                .also {
                    it.start()
                    containerAnimator = it
                }
        }
    }

    private fun getOffsetHeight(): Float {
        // The same pixel offset is the slide-in start and the slide-out end, so both travel equal
        // distances.
        return container.resources.getDimensionPixelOffset(R.dimen.at_mentions_default_height_px)
            .toFloat()
    }

    private fun mentionTypeByToken(token: AutoCompletionToken): MentionType {
        // setupMentions listens only for '@' and '#', so the else branch covers any other handle.
        return when (token.handle) {
            '@' -> MentionType.MENTIONS
            '#' -> MentionType.HASHTAGS
            else -> throw UnsupportedOperationException("Unsupported handle=${token.handle}")
        }
    }

    override fun reset() {
        // Reset only hides; the adapters keep their lists until the next results arrive.
        hideContainer()
    }
}
