/*
 * Lets one `Function1` class stand for ten one-argument callbacks into `ArchiveViewModel`.
 * `invoke` casts its argument to the type the selected function needs and returns that function's
 * result.
 */
package uk.co.valroro.feature.folder.ui.main;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.folder.data.AssetDownloadTask;
import uk.co.valroro.feature.folder.domain.Folder;

/**
 * `type` selects the target function and `viewModel` is passed as the first argument to every
 * branch.
 */
public final class ArchiveViewModelCallback implements Function1 {
    public final int type;
    public final ArchiveViewModel viewModel;

    public ArchiveViewModelCallback(ArchiveViewModel archiveViewModel, int i) {
        this.type = i;
        this.viewModel = archiveViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        ArchiveViewModel archiveViewModel = this.viewModel;
        // The argument types differ by code: 0, 5, 6, 8 and the default expect a `Folder`; 1
        // expects a kotlin `Pair`; 3 an `AssetDownloadTask`; 2, 4 and 7 a `Throwable`. Any code
        // outside 0 to 8 runs `onFolderUpdated`. For example, type 4 with an `IOException` calls
        // `onFolderLoadError(vm, e)`. A mismatched argument fails at the cast.
        switch (i) {
            case 0:
                return ArchiveViewModel.onFolderViewed(archiveViewModel, (Folder) obj);
            case 1:
                return ArchiveViewModel.selectArchiveSource(archiveViewModel, (Pair) obj);
            case 2:
                return ArchiveViewModel.onRemoveDownloadFailed(archiveViewModel, (Throwable) obj);
            case 3:
                return ArchiveViewModel.onDownloadTaskRefresh(archiveViewModel, (AssetDownloadTask) obj);
            case 4:
                return ArchiveViewModel.onFolderLoadError(archiveViewModel, (Throwable) obj);
            case 5:
                return ArchiveViewModel.onFolderLoaded(archiveViewModel, (Folder) obj);
            case 6:
                return ArchiveViewModel.createRootPaging(archiveViewModel, (Folder) obj);
            case 7:
                return ArchiveViewModel.handlePdfError(archiveViewModel, (Throwable) obj);
            case 8:
                return ArchiveViewModel.createFolderPagingLiveData(archiveViewModel, (Folder) obj);
            default:
                return ArchiveViewModel.onFolderUpdated(archiveViewModel, (Folder) obj);
        }
    }
}
