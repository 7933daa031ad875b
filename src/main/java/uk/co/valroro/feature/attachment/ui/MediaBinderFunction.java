package uk.co.valroro.feature.attachment.ui;

import com.bumptech.glide.RequestManager;

import kotlin.jvm.functions.Function1;

public final class MediaBinderFunction implements Function1 {
    public final int classId;
    public final AttachmentPreviewItem item;

    public MediaBinderFunction(AttachmentPreviewItem attachmentPreviewItem, int i) {
        this.classId = i;
        this.item = attachmentPreviewItem;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a RequestManager, or the cast throws ClassCastException.
        RequestManager manager = (RequestManager) obj;
        // 0 loads a Gif's url and 1 a Video's file URI, as bind's previews do. Any other value,
        // including negatives, loads an Image's file URI.
        switch (this.classId) {
            case 0:
                return manager.load(((AttachmentPreviewItem.Gif) this.item).getUrl());
            case 1:
                return manager.load(((AttachmentPreviewItem.Video) this.item).getFileUri());
            default:
                return manager.load(((AttachmentPreviewItem.Image) this.item).getFileUri());
        }
    }
}
