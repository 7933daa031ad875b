/*
 * Captures a folder, an `ArchiveViewModel` and a `PagingConfig`, then produces one of two sources
 * on demand. Type 0 calls `createAssetsSource` and any other type calls `createFoldersSource`. The
 * three values are fixed at construction, so every `invoke` works on the same folder and config.
 */
package uk.co.valroro.feature.folder.ui.main;

import androidx.paging.PagingConfig;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.folder.domain.Folder;

public final class FolderPagerProvider implements Function0 {
    public final int type;
    public final Folder folder;
    public final ArchiveViewModel viewModel;
    public final PagingConfig pagingConfig;

    public FolderPagerProvider(Folder folder, ArchiveViewModel archiveViewModel, PagingConfig pagingConfig, int i) {
        this.type = i;
        this.folder = folder;
        this.viewModel = archiveViewModel;
        this.pagingConfig = pagingConfig;
    }

    @Override
    public final Object invoke() {
        // Both static functions take the folder first, then the view model, then the config. Each
        // `invoke` calls the function again rather than reusing an earlier result.
        switch (this.type) {
            case 0:
                return ArchiveViewModel.createAssetsSource(this.folder, this.viewModel, this.pagingConfig);
            default:
                return ArchiveViewModel.createFoldersSource(this.folder, this.viewModel, this.pagingConfig);
        }
    }
}
