/*
 * Wraps one Bookmark as a Function1 that takes a Boolean and hands both to a BookmarkViewModel
 * helper: kind 0 calls bookmarkPair, and every other kind calls mapPair.
 */
package uk.co.valroro.feature.bookmark.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.bookmark.domain.Bookmark;

public final class BookmarkBooleanFunction implements Function1 {
    // Selects which BookmarkViewModel callback this function runs.
    public final int kind;
    public final Bookmark bookmark;

    public BookmarkBooleanFunction(Bookmark bookmark, int kind) {
        this.kind = kind;
        this.bookmark = bookmark;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument is cast to Boolean, so any other type throws ClassCastException before
        // either helper runs.
        switch (this.kind) {
            case 0:
                return BookmarkViewModel.bookmarkPair(this.bookmark, ((Boolean)p1));
            default:
                return BookmarkViewModel.mapPair(this.bookmark, ((Boolean)p1));
        }
    }
}
