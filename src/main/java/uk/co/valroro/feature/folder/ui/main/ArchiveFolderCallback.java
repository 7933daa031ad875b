/*
 * Lets one `Function1` class act as any of five callbacks on `ArchiveFolderFragment`. The integer
 * `type` is fixed at construction, and `invoke` uses it to pick a fragment method. The argument is
 * cast to whatever that method expects.
 */
package uk.co.valroro.feature.folder.ui.main;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.bookmark.ui.BookmarkViewModel;

public final class ArchiveFolderCallback implements Function1 {
    public final int type;
    public final ArchiveFolderFragment fragment;

    public ArchiveFolderCallback(ArchiveFolderFragment archiveFolderFragment, int i) {
        this.type = i;
        this.fragment = archiveFolderFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Type 0 returns whatever `resultCallback` returns. Types 1 to 3 call a handler and return
        // `Unit`. Every other value, including negatives, falls to the default branch and casts
        // the argument to `OnBookmarkLoaded`, so an argument of another type throws
        // `ClassCastException`.
        switch (this.type) {
            case 0:
                return ArchiveFolderFragment.resultCallback(this.fragment, (Result) obj);
            case 1:
                this.fragment.handleRefreshPage((ArchiveViewModel.OnRefreshPage) obj);
                return Unit.INSTANCE;
            case 2:
                this.fragment.handleRemoveDownload((ArchiveViewModel.OnRemoveDownload) obj);
                return Unit.INSTANCE;
            case 3:
                this.fragment.handleBookmarked((BookmarkViewModel.OnBookmarked) obj);
                return Unit.INSTANCE;
            default:
                this.fragment.handleBookmarkLoaded((BookmarkViewModel.OnBookmarkLoaded) obj);
                return Unit.INSTANCE;
        }
    }
}
