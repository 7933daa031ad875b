/*
 * Binds one UploadFile and a kind code into a single-argument callback routed to static upload
 * methods.
 */
package uk.co.valroro.feature.upload.data;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.upload.domain.UploadFile;
import uk.co.valroro.feature.upload.domain.UploadFileStatus;

public final class UploadFileCallback implements Function1 {
    public final int kind;
    public final UploadFile file;

    public UploadFileCallback(UploadFile uploadFile, int i) {
        this.kind = i;
        this.file = uploadFile;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        UploadFile uploadFile = this.file;
        // Kind 0 passes a Throwable to NetworkBatchFileUpload.logFailed, kind 1 passes a
        // Disposable to logStart, and any other value, such as 2 or -1, passes a Batch to
        // NetworkFileUpload.findStatus. An argument of the wrong type throws ClassCastException.
        switch (i) {
            case 0:
                return NetworkBatchFileUpload.logFailed(uploadFile, (Throwable) obj);
            case 1:
                return NetworkBatchFileUpload.logStart(uploadFile, (Disposable) obj);
            default:
                return NetworkFileUpload.findStatus(uploadFile, (UploadFileStatus.Batch) obj);
        }
    }
}
