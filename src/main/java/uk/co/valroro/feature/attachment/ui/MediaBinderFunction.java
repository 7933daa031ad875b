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
        // 0 runs bind$lambda$0 and 1 runs bind$lambda$2. Any other value, including negatives,
        // runs bind$lambda$1.
        switch (this.classId) {
            case 0:
                return MediaViewHolder.bind$lambda$0(this.item, manager);
            case 1:
                return MediaViewHolder.bind$lambda$2(this.item, manager);
            default:
                return MediaViewHolder.bind$lambda$1(this.item, manager);
        }
    }
}
