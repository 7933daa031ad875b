/*
 * Binds a folder and a string key into a one-argument function over Configuration.Navigation,
 * forwarding to one of two static ArchiveRepository methods.
 */
package uk.co.valroro.feature.folder.data;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.folder.domain.Folder;

public final class FolderNavigationFunction implements Function1 {

    public final int kind;
    public final Folder folder;
    public final String key;

    /**
     * Putting the folder first selects kind 0; the other constructor, with the string first,
     * selects kind 1, so argument order alone decides the branch.
     */
    public FolderNavigationFunction(Folder folder, String str) {
        this.kind = 0;
        this.folder = folder;
        this.key = str;
    }

    public FolderNavigationFunction(String str, Folder folder) {
        this.kind = 1;
        this.key = str;
        this.folder = folder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Any argument that is not a Configuration.Navigation fails the cast with a
                // ClassCastException.
                return ArchiveRepository.selectLandingFolder(this.key, this.folder, (Configuration.Navigation) obj);
            default:
                return ArchiveRepository.setLandingSectionFolder(this.key, this.folder, (Configuration.Navigation) obj);
        }
    }
}
