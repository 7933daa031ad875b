/*
 * Releases one of three resource kinds when an RxJava emitter is cancelled or disposed. The
 * selector fixed at construction picks the release helper, and the stored resource is cast to the
 * type that helper expects.
 */
package uk.co.valroro.feature.account.ui.openid;

import androidx.media3.ui.PlayerView;

import io.reactivex.functions.Cancellable;

import java.io.IOException;
import java.io.InputStream;

import net.openid.appauth.AuthorizationService;

import uk.co.valroro.feature.post.ui.video.PlayerViewRxKt;
import uk.co.valroro.feature.upload.data.NetworkBatchFileUpload;

public final class ResourceCancellable implements Cancellable {
    public final int id;
    public final Object resource;

    public ResourceCancellable(Object obj, int i) {
        this.id = i;
        this.resource = obj;
    }

    @Override // io.reactivex.functions.Cancellable
    public final void cancel() throws IOException {
        int i = this.id;
        Object obj = this.resource;
        // 0 handles an AuthorizationService and 1 a PlayerView. Any other value treats the
        // resource as an InputStream, which is why cancel declares IOException.
        switch (i) {
            case 0:
                SSOViewModel.onCleared$lambda$4((AuthorizationService) obj);
                return;
            case 1:
                PlayerViewRxKt.releaseOnDispose$lambda$5((PlayerView) obj);
                return;
            default:
                NetworkBatchFileUpload.createCancellable$lambda$1$lambda$0((InputStream) obj);
                return;
        }
    }
}
