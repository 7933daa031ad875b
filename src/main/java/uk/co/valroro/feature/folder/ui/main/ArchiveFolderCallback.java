package uk.co.valroro.feature.folder.ui.main;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.bookmark.ui.BookmarkViewModel;

/**
 * Routes a one-argument callback to an ArchiveFolderFragment handler chosen by type. The argument
 * is cast unchecked to that handler's parameter type.
 */
public final class ArchiveFolderCallback implements Function1 {
    public final int type;
    public final ArchiveFolderFragment fragment;

    public ArchiveFolderCallback(ArchiveFolderFragment archiveFolderFragment, int i) {
        this.type = i;
        this.fragment = archiveFolderFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return ArchiveFolderFragment.resultCallback(this.fragment, (Result) obj);
            case 1:
                return ArchiveFolderFragment.refreshPageCallback(this.fragment, (ArchiveViewModel.OnRefreshPage) obj);
            case 2:
                return ArchiveFolderFragment.removeDownloadCallback(this.fragment, (ArchiveViewModel.OnRemoveDownload) obj);
            case 3:
                return ArchiveFolderFragment.bookmarkedCallback(this.fragment, (BookmarkViewModel.OnBookmarked) obj);
            // Every type other than 0 to 3 lands here.
            default:
                return ArchiveFolderFragment.bookmarkLoadedCallback(this.fragment, (BookmarkViewModel.OnBookmarkLoaded) obj);
        }
    }
}
