/*
 * Turns typing in a MultiAutoCompleteTextView into a stream of completion tokens. Each text change
 * is cut down to the token ending at the cursor, using the same tokenizer set on the view; repeats
 * and empty tokens are dropped, the first matching prefix is found, and too-short tokens are left
 * out.
 */
package uk.co.valroro.feature.mention.ui

import android.text.Selection
import android.widget.MultiAutoCompleteTextView
import com.jakewharton.rxbinding3.widget.textChanges
import com.zalvalin.autocomplete.tokenizer.PrefixTokenizer
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.internal.operators.maybe.MaybeFromCallable

private const val MIN_TOKEN_LENGTH = 1

fun MultiAutoCompleteTextView.autoCompleteTokens(
    prefixes: CharArray,
    minTokenLength: Int = MIN_TOKEN_LENGTH
): Observable<AutoCompletionToken> =
    // ensure we have sensible value here:
    minTokenLength.coerceAtLeast(MIN_TOKEN_LENGTH).let { minLength ->
        val tokenizer = PrefixTokenizer(*prefixes)
        this.setTokenizer(tokenizer)
        this
            .textChanges()
            .map { text -> currentTokenText(tokenizer, text) }
            .distinctUntilChanged()
            .filter { sequence -> sequence.length > 0 }
            .flatMapMaybe { constraint -> constraint.findPrefixMaybe(prefixes) }
            .filter { token -> minLength.isLongEnough(token) }
    }

private fun currentTokenText(prefix: PrefixTokenizer, text: CharSequence): CharSequence {
    // A selection end of 0 on non-blank text is treated as the end: for "@jo" the cursor becomes
    // 3.
    val currentCursorPosition = Selection.getSelectionEnd(text)
        .let { selection -> if (text.isNotBlank() && selection == 0) text.length else selection }

    // findTokenStart walks back from the cursor; the range excludes the cursor position itself.
    val tokenRange = prefix.findTokenStart(text, currentCursorPosition) until currentCursorPosition

    return text.subSequence(tokenRange)
}

/**
 * A null result from the callable gives an empty Maybe, so texts without any prefix emit nothing.
 */
private fun CharSequence.findPrefixMaybe(prefixes: CharArray): MaybeSource<AutoCompletionToken> =
    MaybeFromCallable<AutoCompletionToken> { findTokenPrefix(prefixes) }

private fun CharSequence.findTokenPrefix(prefixes: CharArray): AutoCompletionToken? {
    val len = prefixes.size
    for (i in 0 until len) {
        val tokenChar = prefixes[i]
        if (tokenChar in this) {
            return AutoCompletionToken(tokenChar, removeTokenPrefix(tokenChar, this))
        }
    }
    return null
}

// Drops the prefix character when the sequence starts with it
private fun removeTokenPrefix(prefix: Char, sequence: CharSequence?): String =
    if (!sequence.isNullOrBlank()) {
        if (prefix == sequence[0]) sequence.toString().substring(1) else sequence.toString()
    } else {
        ""
    }

private val Int.isLongEnough: (AutoCompletionToken) -> Boolean
    get() = { token -> (token.constraint?.length ?: 0) >= this }
