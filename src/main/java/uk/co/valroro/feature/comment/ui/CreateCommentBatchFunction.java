/*
 * Combines a fixed CreateCommentRequest with each upload batch it is given. The selector chooses
 * which of four CommentsViewModel functions builds the result from the two.
 */
package uk.co.valroro.feature.comment.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.CreateCommentRequest;
import uk.co.valroro.feature.upload.domain.UploadFileStatus;

public final class CreateCommentBatchFunction implements Function1 {
    public final int selector;

    public final CreateCommentRequest request;

    public CreateCommentBatchFunction(CreateCommentRequest createCommentRequest, int i) {
        this.selector = i;
        this.request = createCommentRequest;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        CreateCommentRequest createCommentRequest = this.request;
        // The cast happens before the switch, so every selector requires an UploadFileStatus.Batch
        // argument, and a wrong type fails before any handler is chosen. A null argument passes
        // the cast and is handed on.
        UploadFileStatus.Batch batch = (UploadFileStatus.Batch) obj;
        switch (selector) {
            case 0:
                return CommentsViewModel.appendUploadedUrls(createCommentRequest, batch);
            case 1:
                return CommentsViewModel.mapRequestUpload(createCommentRequest, batch);
            case 2:
                return CommentsViewModel.appendVideoUrlsAlt(createCommentRequest, batch);
            default:
                return CommentsViewModel.withUploadedBatch(createCommentRequest, batch);
        }
    }
}
