/*
 * Turns the text changes of a MultiAutoCompleteTextView into a stream of tokens for completion.
 * Each change is cut to the text between the tokenizer's token start and the cursor, then repeats
 * and empty cuts are dropped. A cut that contains one of the prefixes becomes a token holding that
 * prefix and the stripped remainder, and the token passes only when it meets the minimum length.
 */
package uk.co.valroro.lib.widget

import android.text.Selection
import android.widget.MultiAutoCompleteTextView
import com.jakewharton.rxbinding3.widget.textChanges
import com.zalvalin.autocomplete.tokenizer.PrefixTokenizer
import io.reactivex.Maybe
import io.reactivex.Observable
import uk.co.valroro.feature.mention.ui.AutoCompletionToken

fun MultiAutoCompleteTextView.onAutoCompletionToken(
    prefixes: CharArray,
    minimumLength: Int = 1
): Observable<AutoCompletionToken> {
    // A zero or negative minimum becomes 1, so an empty remainder never passes the final filter.
    val safeMinimumLength = if (minimumLength <= 0) 1 else minimumLength
    val tokenizer = PrefixTokenizer(*prefixes)
    setTokenizer(tokenizer)
    return textChanges()
        .map {
            var selectionEnd = Selection.getSelectionEnd(it)
            if (!it.isBlank()) {
                if (selectionEnd == 0) {
                    // With the cursor at 0 in non-blank text, the cut runs to the end instead,
                    // e.g. "@bob" gives end 4.
                    selectionEnd = it.length
                }
            }
            val selectionStart = tokenizer.findTokenStart(it, selectionEnd)
            return@map it.subSequence(selectionStart, selectionEnd)
        }
        .distinctUntilChanged()
        .filter { it.isNotEmpty() }
        .flatMapMaybe { constraint ->
            Maybe.fromCallable<AutoCompletionToken> {
                // This matches the first listed prefix found anywhere in the cut, not only at its
                // start.
                val prefix = prefixes.find {
                    constraint.contains(it)
                }
                // A null result makes Maybe.fromCallable complete empty, so cuts with no prefix
                // emit nothing.
                return@fromCallable if (prefix != null) {
                    AutoCompletionToken(prefix, constraint.stripPrefix(prefix))
                } else {
                    null
                }
            }
        }
        .filter { it.constraint?.count() ?: 0 >= safeMinimumLength }
}

private fun CharSequence?.stripPrefix(prefix: Char): String = when {
    this.isNullOrBlank() -> ""
    // Only a leading prefix is removed, e.g. "@bob" with '@' gives "bob" while "x@bob" stays
    // whole.
    prefix == this[0] -> this.toString().substring(1)
    else -> this.toString()
}
