/*
 * Maps a Folder to the result of one of two repository helpers, passing along the repository and
 * string captured at construction; kind 0 picks the landing helper and any other value the folder
 * helper.
 */
package uk.co.valroro.feature.folder.data;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.folder.domain.Folder;

public final class FolderFunction implements Function1 {
    public final int type;
    public final ArchiveRepository repository;
    public final String value;

    public FolderFunction(ArchiveRepository archiveRepository, String value, int type) {
        this.type = type;
        this.repository = archiveRepository;
        this.value = value;
    }

    @Override
    public final Object invoke(Object object) {
        String value = this.value;
        // The input must be a Folder; this cast throws ClassCastException before either helper
        // runs.
        Folder folder = (Folder)object;
        switch (this.type) {
            case 0:
                return ArchiveRepository.delegateLandingSingle(this.repository, value, folder);
            default:
                return ArchiveRepository.delegateFolderSingle(this.repository, value, folder);
        }
    }
}
