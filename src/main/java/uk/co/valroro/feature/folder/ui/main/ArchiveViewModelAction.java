/*
 * Lets one `Function0` class stand for seven no-argument operations on `ArchiveViewModel`. The
 * `type` code is chosen at construction. `invoke` returns whatever the selected static function
 * returns, unchanged.
 */
package uk.co.valroro.feature.folder.ui.main;

import kotlin.jvm.functions.Function0;

public final class ArchiveViewModelAction implements Function0 {
    public final int type;
    public final ArchiveViewModel viewModel;

    public ArchiveViewModelAction(ArchiveViewModel archiveViewModel, int i) {
        this.type = i;
        this.viewModel = archiveViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        ArchiveViewModel archiveViewModel = this.viewModel;
        // Types 0 to 5 map to the named functions in order. Any other value, including 6 or a
        // negative, runs `clearRefreshPage`. For example, `new ArchiveViewModelAction(vm,
        // 4).invoke()` calls `resetOpenPdfEvent(vm)`.
        switch (i) {
            case 0:
                return ArchiveViewModel.createOfflineFoldersSource(archiveViewModel);
            case 1:
                return ArchiveViewModel.onFolderResultReady(archiveViewModel);
            case 2:
                return ArchiveViewModel.clearRemoveDownloadSignal(archiveViewModel);
            case 3:
                return ArchiveViewModel.resetRemoveDownloadEvent(archiveViewModel);
            case 4:
                return ArchiveViewModel.resetOpenPdfEvent(archiveViewModel);
            case 5:
                return ArchiveViewModel.resetPdfEvent(archiveViewModel);
            default:
                return ArchiveViewModel.clearRefreshPage(archiveViewModel);
        }
    }
}
