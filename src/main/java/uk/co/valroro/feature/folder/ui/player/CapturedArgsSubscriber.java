/*
 * Carries four captured values into RxJava create-time callbacks and implements both the Single
 * and the Observable subscribe hooks. The Observable hook ignores the kind and always hands its
 * values to the S3 upload routine. The Single hook uses the kind to choose between emitting a
 * media browser item and running a PubNub hereNow query. Each branch casts the untyped fields back
 * to what its static target expects, so the argument order given to the constructor must match the
 * branch that will run.
 */
package uk.co.valroro.feature.folder.ui.player;

import android.os.Bundle;

import androidx.media3.session.MediaBrowser;

import com.amazonaws.services.s3.AmazonS3Client;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.List;

import uk.co.valroro.feature.upload.data.NetworkBatchFileUpload;
import uk.co.valroro.feature.upload.data.S3UploadParametersDto;
import uk.co.valroro.feature.upload.domain.UploadFileStatus;
import uk.co.valroro.lib.pubnub.PubNubClientImpl;
import uk.co.valroro.lib.pubnub.PubNubContext;

public final class CapturedArgsSubscriber implements SingleOnSubscribe, ObservableOnSubscribe {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The kind is the last constructor argument but is stored first. The fields first through
     * fourth keep the order the objects were passed in.
     */
    public CapturedArgsSubscriber(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter emitter) throws FileNotFoundException {
        NetworkBatchFileUpload upload = (NetworkBatchFileUpload) this.first;
        S3UploadParametersDto s3Params = (S3UploadParametersDto) this.second;
        AmazonS3Client s3Client = (AmazonS3Client) this.third;
        UploadFileStatus fileStatus = (UploadFileStatus) this.fourth;
        NetworkBatchFileUpload.uploadToS3(upload, s3Params, s3Client, fileStatus, emitter);
    }

    @Override // io.reactivex.SingleOnSubscribe
    public final void subscribe(SingleEmitter emitter) {
        // Kind 0 emits a media item that the browser looks up by id. Every other kind, not just 1,
        // runs the PubNub presence query with the two captured lists and the map.
        switch (this.kind) {
            case 0:
                Bundle rootHints = (Bundle) this.first;
                MediaBrowser browser = (MediaBrowser) this.second;
                String itemId = (String) this.third;
                MediaBrowserController controller = (MediaBrowserController) this.fourth;
                MediaBrowserController.emitMediaItem(rootHints, browser, itemId, controller, emitter);
                return;
            default:
                PubNubContext context = (PubNubContext) this.first;
                List timetoken = (List) this.second;
                List channels = (List) this.third;
                LinkedHashMap toke = (LinkedHashMap) this.fourth;
                PubNubClientImpl.hereNow(context, timetoken, channels, toke, emitter);
                return;
        }
    }
}
