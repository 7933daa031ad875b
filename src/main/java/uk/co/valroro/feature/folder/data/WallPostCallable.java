/*
 * Defers one of two static calls until call runs, passing the stored flag along with the target
 * cast to the type its kind requires.
 */
package uk.co.valroro.feature.folder.data;

import java.util.concurrent.Callable;

import uk.co.valroro.feature.post.domain.PostsRepositoryV2Impl;
import uk.co.valroro.feature.post.domain.WallPost;

public final class WallPostCallable implements Callable {

    public final int kind;
    public final boolean flag;
    public final Object target;

    public WallPostCallable(Object obj, boolean z, int i) {
        this.kind = i;
        this.target = obj;
        this.flag = z;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.kind;
        boolean z = this.flag;
        Object obj = this.target;
        // Kind 0 needs an ArchiveItemDownloader target; any other kind treats it as a WallPost,
        // and a target of the wrong type fails the cast.
        switch (i) {
            case 0:
                return ArchiveItemDownloader.downloadItems((ArchiveItemDownloader) obj, z);
            default:
                return PostsRepositoryV2Impl.withCommentingFlag((WallPost) obj, z);
        }
    }
}
