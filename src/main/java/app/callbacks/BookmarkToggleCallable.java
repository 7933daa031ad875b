/*
 * Packages one bookmark change as a Callable so it can run later: call() hands the stored bookmark
 * and NetworkToggleBookmark instance to a static helper, and the selector fixed at construction
 * chooses add or remove.
 */
package app.callbacks;

import java.util.concurrent.Callable;

import uk.co.valroro.feature.bookmark.data.NetworkToggleBookmark;
import uk.co.valroro.feature.bookmark.domain.Bookmark;

public final class BookmarkToggleCallable implements Callable {
    public final int classId;
    public final Bookmark bookmark;
    public final NetworkToggleBookmark toggleBookmark;

    public BookmarkToggleCallable(Bookmark bookmark, NetworkToggleBookmark networkToggleBookmark, int i) {
        this.classId = i;
        this.bookmark = bookmark;
        this.toggleBookmark = networkToggleBookmark;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.classId;
        NetworkToggleBookmark networkToggleBookmark = this.toggleBookmark;
        Bookmark bookmark = this.bookmark;
        // Only a selector of 0 adds; every other value, negative or large, removes.
        switch (i) {
            case 0:
                return NetworkToggleBookmark.addBookmark(bookmark, networkToggleBookmark);
            default:
                return NetworkToggleBookmark.removeBookmark(bookmark, networkToggleBookmark);
        }
    }
}
