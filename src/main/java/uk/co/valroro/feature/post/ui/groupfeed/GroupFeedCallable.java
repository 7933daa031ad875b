/*
 * Wraps a two-argument static call as a Callable, so the work runs only when call() is invoked,
 * not at construction. The kind chosen at construction picks the target. The target and argument
 * are captured at that point and cast, on every call, to the types that target expects.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import io.reactivex.internal.operators.single.SingleMap;

import java.util.concurrent.Callable;

import uk.co.valroro.feature.group.domain.Group;
import uk.co.valroro.feature.post.domain.Post;
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel;
import uk.co.valroro.feature.upload.data.NetworkFileUpload;
import uk.co.valroro.lib.network.RedirectHeadRequest;

public final class GroupFeedCallable implements Callable {
    public final int kind;
    /**
     * Held as Object because its real type depends on kind: a Group for kind 0, a
     * PostVideoPlayerViewModel for kind 1, and so on.
     */
    public final Object target;
    public final Object argument;

    public GroupFeedCallable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.kind;
        Object obj = this.target;
        Object obj2 = this.argument;
        // Kinds 0 to 2 are explicit, and any other value resolves the redirect. Both captured
        // objects must then be a RedirectHeadRequest and a String, or the casts throw
        // ClassCastException.
        switch (i) {
            case 0:
                return GroupFeedViewModel.buildGroupSingle((Group) obj, (SingleMap) obj2);
            case 1:
                return PostVideoPlayerViewModel.applyStoreFlags((PostVideoPlayerViewModel) obj, (Post) obj2);
            case 2:
                return NetworkFileUpload.findFile((NetworkFileUpload) obj, (String) obj2);
            default:
                return RedirectHeadRequest.resolveRedirect((RedirectHeadRequest) obj, (String) obj2);
        }
    }
}
