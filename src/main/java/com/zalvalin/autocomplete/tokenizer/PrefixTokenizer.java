/*
 * Splits text into tokens for MultiAutoCompleteTextView, where a token begins at one of the
 * configured prefix characters and runs to the next space or newline. findTokenStart scans
 * backwards from the cursor for a prefix, findTokenEnd scans forwards for whitespace, and
 * terminateToken appends one space after a chosen completion while keeping any spans.
 */
package com.zalvalin.autocomplete.tokenizer;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

import java.util.Arrays;

public class PrefixTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    public final char[] prefixChars;

    /**
     * A null array throws NullPointerException when its length is read; with no prefix characters,
     * findTokenStart never finds a token.
     */
    public PrefixTokenizer(char... prefixChars) {
        // Copies the array, so later changes to the caller's array do not change which prefixes
        // are recognised.
        this.prefixChars = Arrays.copyOf(prefixChars, prefixChars.length);
    }

    @Override
    public final int findTokenStart(CharSequence text, int cursor) {
        if (text.length() == 0) {
            return 0;
        }

        // a prefix char only starts a token at the beginning or after whitespace
        for (int i = cursor - 1; i >= 0; i--) {
            for (char prefixChar : prefixChars) {
                if (text.charAt(i) == prefixChar) {
                    if (i == 0) {
                        return i;
                    }
                    char c = text.charAt(i - 1);
                    if (c == ' ' || c == '\n') {
                        return i;
                    }
                    break;
                }
            }
        }

        // No valid prefix was found, so start equals cursor and the token is empty.
        return cursor;
    }

    @Override
    public final int findTokenEnd(CharSequence text, int cursor) {
        int len = text.length();

        // Empty text yields 0 whatever the cursor is.
        if (len == 0) {
            return 0;
        }

        // For "@bob hi" with cursor 1, the scan stops at the space at index 4, giving the token
        // [0, 4), that is "@bob".
        for (int i = cursor; i < len; i++) {
            char c = text.charAt(i);
            if (c == ' ' || c == '\n') {
                // The token ends just before the space or newline.
                return i;
            }
        }

        // No whitespace follows the cursor, so the token runs to the end of the text.
        return len;
    }

    @Override
    public final CharSequence terminateToken(CharSequence text) {
        int i = text.length();

        // Empty text is returned unchanged, and text already ending in a space is returned as is,
        // so no second space is added.
        if (i != 0) {
            if (i > 0) {
                char c = text.charAt(i - 1);
                if (c == ' ') {
                    return text;
                }
            }
            // Concatenating with a space yields a plain String without spans, so the spans are
            // copied onto the new SpannableString at the same offsets over the original length.
            if (text instanceof Spanned) {
                SpannableString sp = new SpannableString(text + String.valueOf(' '));
                TextUtils.copySpansFrom(
                    (Spanned) text, 0, text.length(), Object.class, sp, 0);
                return sp;
            }
            // Plain text becomes a String with one trailing space, e.g. "@bob" becomes "@bob ".
            return text + String.valueOf(' ');
        }
        return text;
    }
}
