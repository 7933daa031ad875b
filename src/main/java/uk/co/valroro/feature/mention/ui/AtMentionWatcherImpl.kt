/*
 * Watches the edit text for tokens that start with '@' or '#', searches users or hashtags for the
 * text after the handle, and shows the results in a list inside the container, which slides up
 * into view and slides back down before being hidden. Lifecycle events drive setup and teardown:
 * ON_CREATE builds the adapters, ON_RESUME subscribes to input, and ON_PAUSE or ON_DESTROY drops
 * every subscription. Choosing a result replaces the token in the edit text with styled, clickable
 * text. The isSuppressed flag is set while text is changed programmatically, so that change does
 * not start a new search. hideAnimator and isHiding hold the state of whichever slide animation is
 * running.
 */
package uk.co.valroro.feature.mention.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.widget.textChangeEvents
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.hashtag.domain.HashtagItem
import uk.co.valroro.feature.hashtag.domain.SearchHashtags
import uk.co.valroro.feature.mention.R
import uk.co.valroro.feature.message.domain.SearchMentionUser
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.connectivity.Network
import uk.co.valroro.lib.recyclerview.createItemDecoration
import uk.co.valroro.theme.ThemeDrawables
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.view.EditTextSelectable

class AtMentionWatcherImpl(
    private val container: View,
    private val editText: EditTextSelectable,
    private val searchMentionUser: SearchMentionUser,
    private val searchHashtags: SearchHashtags,
    private val getConfiguration: GetConfiguration,
    private val network: Network
) : AtMentionWatcher,
    LifecycleEventObserver {

    /**
     * Called with the friend's id only when a user mention is inserted; inserting a hashtag never
     * calls it.
     */
    private var onSelectedListener: ((String) -> Unit)? = null
    /**
     * Assigned in setUpAdapters on ON_CREATE, which must run before any search result reaches
     * applyUserResults or applyHashtagResults.
     */
    private lateinit var mentionHashtagsAdapter: MentionHashtagsAdapter
    private lateinit var mentionUsersAdapter: MentionUsersAdapter
    /**
     * Holds the most recently started slide, whether showing or hiding. It is cancelled before a
     * new slide starts and on pause.
     */
    private var hideAnimator: ViewPropertyAnimator? = null
    /**
     * True from the start of a hide slide until showMentions runs again. It lets showMentions tell
     * a panel that is sliding out apart from one that is fully shown.
     */
    private var isHiding = false
    /**
     * When null, every token passes (see passesTokenFilter). It is read again for each token, so a
     * new filter applies from the next keystroke.
     */
    private var tokenFilter: ((AutoCompletionToken) -> Boolean)? = null
    /**
     * Cleared rather than disposed on pause, so the same container accepts new subscriptions when
     * ON_RESUME subscribes again.
     */
    private val disposables = CompositeDisposable()
    private val snackbars = Snackbars(editText)

    // Set while the text is changed programmatically so that the change is not taken as new input.
    private val isSuppressed = AtomicBoolean(false)

    /**
     * observeOn comes before the error handlers, so logging and the snackbar run on the main
     * thread. A failure becomes an empty list, so the switchMapSingle stream in watchHashtag never
     * errors and keeps running, and the empty list hides the panel.
     */
    private fun searchHashtagsByQuery(query: String): SingleSource<List<HashtagItem>> =
        searchHashtags
            .search(query)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { logHashtagSearchError(it) }
            .doOnError { showOfflineSnackbar() }
            .onErrorResumeNext { emptyHashtagsOnError(it) }

    /**
     * Same error handling as the hashtag search: log, maybe show the offline snackbar, then emit
     * an empty list so watchMention keeps its subscription.
     */
    private fun searchUsersFor(query: String): SingleSource<List<Friend>> =
        searchMentionUser
            .search(SearchMentionUser.Params(query))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { logUserSearchError(it) }
            .doOnError { showOfflineSnackbar() }
            .onErrorResumeNext { emptyUsersOnError(it) }

    /**
     * The error is ignored here; it has already been logged in the doOnError steps.
     */
    private fun emptyHashtagsOnError(error: Throwable): SingleSource<List<HashtagItem>> =
        Single.just(emptyList())

    private fun emptyUsersOnError(error: Throwable): SingleSource<List<Friend>> =
        Single.just(emptyList())

    override fun setTokenFilter(filter: ((AutoCompletionToken) -> Boolean)?) {
        tokenFilter = filter
    }

    override fun setOnSelectedListener(onSelected: (String) -> Unit) {
        onSelectedListener = onSelected
    }

    /**
     * A pause followed by a resume subscribes again with watchInput, because disposeAll only
     * clears the container. Adapters are built once, on ON_CREATE.
     */
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> setUpAdapters()
            Lifecycle.Event.ON_RESUME -> watchInput()
            Lifecycle.Event.ON_PAUSE -> disposeAll()
            Lifecycle.Event.ON_DESTROY -> disposeAll()
            else -> {
                // Intentionally empty
            }
        }
    }

    override fun hide() {
        hideView()
    }

    private fun watchInput() {
        // Hide events use these unfiltered tokens. As a result, a change of handle hides the panel
        // even while suppression or the token filter is blocking searches.
        val tokens: Observable<AutoCompletionToken> =
            editText.autoCompleteTokens(charArrayOf('@', '#'))
                .observeOn(AndroidSchedulers.mainThread())
        // Suppression and the filter are checked before debounce, so a token dropped here never
        // starts a timer. Only a token that stays unchanged for 250 ms reaches the searches;
        // typing "@j", "@jo", "@jon" quickly searches once, for "jon".
        val searchTokens: Observable<AutoCompletionToken> =
            tokens
                .filter { token -> isNotSuppressed(token) }
                .filter { token -> passesTokenFilter(token) }
                .debounce(DEBOUNCE_MS, TimeUnit.MILLISECONDS)

        watchHideEvents(tokens)
        watchMention(searchTokens)
        watchHashtag(searchTokens)
    }

    /**
     * How far below its resting place the panel sits when hidden, converted from a dimension
     * resource to whole pixels.
     */
    private fun getTranslationDistance(): Float {
        val resources = container.resources
        return resources.getDimensionPixelOffset(R.dimen.mentions_translation_distance_dimen).toFloat()
    }

    /**
     * Always starts from the full offset, so a panel caught halfway through hiding jumps down and
     * slides up again from the bottom.
     */
    private fun showMentions() {
        // Already visible and not sliding out means already shown, so nothing restarts here.
        if (container.visibility == View.VISIBLE && !isHiding) {
            return
        }

        isHiding = false
        container.visibility = View.VISIBLE
        container.translationY = getTranslationDistance()

        // Stops any hide slide before starting the show slide. The start callback sets VISIBLE
        // again, so the panel ends up visible even if a previous callback changed its visibility.
        hideAnimator?.cancel()
        hideAnimator =
            container
                .animate()
                .translationY(DEFAULT_TRANSLATION)
                .setDuration(ANIMATION_DURATION_MS)
                .setListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            container.visibility = View.VISIBLE
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            container.visibility = View.VISIBLE
                        }
                    }
                )
                .also { animator ->
                    animator.start()
                }
    }

    /**
     * Returns early unless the panel is VISIBLE, so hiding an already gone panel costs nothing.
     * Otherwise the panel slides down from its current translation and becomes GONE only when the
     * slide ends.
     */
    private fun hideView() {
        if (container.visibility != View.VISIBLE) {
            return
        }

        hideAnimator?.cancel()
        isHiding = true
        hideAnimator =
            container
                .animate()
                .translationY(getTranslationDistance())
                .setDuration(ANIMATION_DURATION_MS)
                .setListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            container.visibility = View.VISIBLE
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            container.visibility = View.GONE
                        }
                    }
                )
                .also { animator ->
                    animator.start()
                }
    }

    /**
     * Shows the persistent error only when there is no connection and no snackbar is already on
     * screen, so repeated search failures do not stack snackbars.
     */
    private fun showOfflineSnackbar() {
        if (!network.isConnected() && !snackbars.isSnackbarShown()) {
            snackbars.showPersistentError()
        }
    }

    private fun disposeAll() {
        hideAnimator?.cancel()
        disposables.clear()
    }

    /**
     * Hashtags come first in the ConcatAdapter. The apply methods empty one list whenever they
     * fill the other, so only one kind of result is shown at a time.
     */
    private fun setUpAdapters() {
        mentionHashtagsAdapter = MentionHashtagsAdapter {
            insertHashtag(this, it)
        }
        mentionUsersAdapter =
            MentionUsersAdapter(ThemeDrawables(container.context).postFamily) {
                insertMention(this, it)
            }

        // The !! throws if the container has no view with this id.
        container.findViewById<RecyclerView>(R.id.recyclerViewId)!!.also { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.addItemDecoration(
                recyclerView.context.createItemDecoration {
                    color = ThemeColor.POST_DETAIL.colorInt(recyclerView.context)
                }
            )
            recyclerView.adapter = ConcatAdapter(mentionHashtagsAdapter, mentionUsersAdapter)
        }

        // Any cursor or selection movement closes the panel, since the current token may no longer
        // be under the cursor.
        editText.onSelectionChanged = {
            hide()
        }
    }

    private fun watchHideEvents(tokens: Observable<AutoCompletionToken>) {
        val disposable =
            tokens
                .map { token -> tokenPrefix(token) }
                .distinctUntilChanged()
                .doOnNext { prefix -> logPrefixChanged(prefix) }
                .map { Unit }
                .mergeWith(
                    editText
                        .textChangeEvents()
                        .filter { event -> event.text.isEmpty() }
                        .doOnNext { logEmptyInput() }
                        .map { Unit }
                )
                .doOnNext { isSuppressed.set(true) }
                .subscribeBy(
                    onError = { throwable -> Timber.e(throwable, "watchHideEvents()") },
                    onNext = { clearAndHide() }
                )

        disposables += disposable
    }

    /**
     * A handle other than '#' or '@' throws, which ends the calling stream through its onError
     * logger.
     */
    private fun resolveMentionType(token: AutoCompletionToken): MentionType {
        return when (token.handle) {
            '#' -> MentionType.HASHTAGS
            '@' -> MentionType.MENTIONS
            else -> throw UnsupportedOperationException("Unsupported handle=${token.handle}")
        }
    }

    /**
     * An empty result hides the panel instead of showing an empty list. A non-empty result also
     * empties the hashtag list before sliding the panel in.
     */
    private fun applyUserResults(users: List<Friend>) {
        if (users.isEmpty()) {
            hide()
        } else {
            mentionUsersAdapter.submitList(users)
            mentionHashtagsAdapter.submitList(emptyList())
            showMentions()
        }
    }

    private fun applyHashtagResults(hashTags: List<HashtagItem>) {
        if (hashTags.isEmpty()) {
            hide()
        } else {
            mentionUsersAdapter.submitList(emptyList())
            mentionHashtagsAdapter.submitList(hashTags)
            showMentions()
        }
    }

    /**
     * Drops queries longer than 26 characters or containing a newline. distinctUntilChanged
     * compares only consecutive queries, so "jo", "jon", "jo" searches three times, while "jo",
     * "jo" searches once. switchMapSingle discards a pending search when a newer query arrives, so
     * stale results never replace fresh ones.
     */
    private fun watchMention(tokens: Observable<AutoCompletionToken>) {
        val disposable =
            tokens
                .filter { token -> isMentionTokenFor(this, token) }
                .map { token -> tokenQuery(token) }
                .filter { query -> isShortEnough(query) }
                .filter { query -> isSingleLine(query) }
                .distinctUntilChanged()
                .doOnNext { query -> logUserQuery(query) }
                .switchMapSingle { query -> searchUsersFor(query) }
                .subscribeBy(
                    onError = { throwable ->
                        Timber.e(throwable, "watchMention(${MentionType.MENTIONS})")
                    },
                    onNext = { users -> applyUserResults(users) }
                )

        disposables += disposable
    }

    private fun logEmptyInput() {
        Timber.d("Empty input. Hiding mentions view.")
    }

    private fun logPrefixChanged(prefix: Char) {
        Timber.d("Prefix changed to '$prefix'. Hiding mentions view.")
    }

    /**
     * No length limit applies here; instead a space or newline ends hashtag search, because
     * lacksSpaceAndNewline rejects the query.
     */
    private fun watchHashtag(tokens: Observable<AutoCompletionToken>) {
        val hashtagResults: Observable<List<HashtagItem>> =
            tokens
                .filter { token -> isHashtagTokenFor(this, token) }
                .map { token -> tokenQuery(token) }
                .filter { query -> lacksSpaceAndNewline(query) }
                .distinctUntilChanged()
                .doOnNext { query -> logHashtagQuery(query) }
                .switchMapSingle { query -> searchHashtagsByQuery(query) }

        // The hashtag search stream is subscribed only while the configuration reports hashtags as
        // enabled. switchMap disposes it when that value turns false and subscribes again when it
        // turns true.
        val disposable =
            getConfiguration()
                .map(Configuration::areHashtagsEnabled)
                .switchMap { areHashtagsEnabled ->
                    if (!areHashtagsEnabled) {
                        Observable.empty()
                    } else {
                        hashtagResults
                    }
                }
                .subscribeBy(
                    onError = { throwable ->
                        Timber.e(throwable, "watchMention(${MentionType.HASHTAGS})")
                    },
                    onNext = { result -> applyHashtagResults(result) }
                )

        disposables += disposable
    }

    private fun insertMention(impl: AtMentionWatcherImpl, userItem: Friend) {
        SpannableStringBuilder()
            .apply {
                val accentSpan = StyleSpan(Typeface.BOLD)
                val accentSpanStart = length

                val mention = Highlight.Mention(0, 0, userItem.displayName, userItem.id)
                val foregroundColor =
                    ThemeColor.POST_TEXT.colorInt(impl.container.context)
                val foregroundColorSpan = ForegroundColorSpan(foregroundColor)
                val foregroundColorStart = length

                setSpan(
                    HighlightClickableSpan(mention),
                    length,
                    append("@${userItem.displayName}").length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    foregroundColorSpan,
                    foregroundColorStart,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    accentSpan,
                    accentSpanStart,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            .also { spannable ->
                impl.insertMentionText(spannable)

                impl.onSelectedListener?.invoke(userItem.id)

                impl.hide()
            }
    }

    /**
     * Appends the hashtag text as given, without adding '#', and applies the same three spans as
     * insertMention. It does not call onSelectedListener.
     */
    private fun insertHashtag(impl: AtMentionWatcherImpl, hashTagItem: HashtagItem) {
        SpannableStringBuilder()
            .apply {
                val accentSpan = StyleSpan(Typeface.BOLD)
                val accentSpanStart = length

                val hashTag = Highlight.HashTag(0, 0, hashTagItem.text)
                val foregroundColor =
                    ThemeColor.POST_TEXT.colorInt(impl.container.context)
                val foregroundColorSpan = ForegroundColorSpan(foregroundColor)
                val foregroundColorStart = length

                setSpan(
                    HighlightClickableSpan(hashTag),
                    length,
                    append(hashTagItem.text).length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    foregroundColorSpan,
                    foregroundColorStart,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    accentSpan,
                    accentSpanStart,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            .also { spannable ->
                impl.insertMentionText(spannable)

                impl.hide()
            }
    }

    /**
     * The token argument is unused; the only thing checked is the shared suppression flag.
     */
    private fun isNotSuppressed(token: AutoCompletionToken): Boolean = !isSuppressed.get()

    private fun passesTokenFilter(token: AutoCompletionToken): Boolean = tokenFilter?.invoke(token) ?: true

    private fun isHashtagTokenFor(impl: AtMentionWatcherImpl, token: AutoCompletionToken): Boolean =
        impl.resolveMentionType(token) == MentionType.HASHTAGS

    private fun isMentionTokenFor(impl: AtMentionWatcherImpl, token: AutoCompletionToken): Boolean =
        impl.resolveMentionType(token) == MentionType.MENTIONS

    private fun tokenQuery(token: AutoCompletionToken): String = token.constraint.toString()

    private fun tokenPrefix(token: AutoCompletionToken): Char = token.handle

    private fun logUserQuery(query: String) {
        Timber.d("Querying user by '$query'")
    }

    private fun logHashtagQuery(query: String) {
        Timber.d("Querying hashtag by '$query'")
    }

    private fun logUserSearchError(throwable: Throwable) {
        Timber.e(throwable, "Failed to find user mentions")
    }

    private fun logHashtagSearchError(throwable: Throwable) {
        Timber.e(throwable, "Failed to find hash tags")
    }

    /**
     * The limit is inclusive: a 26-character query passes and a 27-character query is dropped.
     */
    private fun isShortEnough(query: String): Boolean = query.length <= MAX_QUERY_LENGTH

    private fun isSingleLine(query: String): Boolean = !query.contains(NEWLINE_CHAR)

    /**
     * Hiding comes first, so suppression stays set until the hide has started.
     */
    private fun clearAndHide() {
        hide()
        clearSuppression()
    }

    private fun clearSuppression() {
        isSuppressed.set(false)
    }

    /**
     * Suppression is raised before replaceText, so the token change caused by the inserted text is
     * dropped before it reaches debounce. The flag is cleared by a post to the edit text's queue
     * after 100 ms, and typing within that window starts no search.
     */
    private fun insertMentionText(mentionText: SpannableStringBuilder) {
        isSuppressed.set(true)

        editText.replaceText(mentionText)

        editText.postDelayed({
            clearSuppression()
        }, POST_DELAY_MS)
    }

    /**
     * For example, "summer fun" is rejected because it contains a space, while "summer" is
     * searched.
     */
    private fun lacksSpaceAndNewline(query: String): Boolean {
        return !query.contains(SPACE_CHAR) && !query.contains(NEWLINE_CHAR)
    }

    enum class MentionType {
        HASHTAGS, MENTIONS
    }

    /**
     * DEFAULT_TRANSLATION is the panel's resting translationY when shown. ANIMATION_DURATION_MS is
     * used for both slides, and POST_DELAY_MS is how long suppression lasts after an insertion.
     */
    private companion object {
        const val DEFAULT_TRANSLATION = 0.0f
        const val ANIMATION_DURATION_MS = 300L
        const val NEWLINE_CHAR = '\n'
        const val SPACE_CHAR = ' '

        const val MAX_QUERY_LENGTH = 26

        const val DEBOUNCE_MS = 250L

        const val POST_DELAY_MS = 100L
    }
}
