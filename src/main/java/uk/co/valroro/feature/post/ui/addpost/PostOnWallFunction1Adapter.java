/*
 * Adapts a Kotlin one-argument function to one of seventeen static PostOnWallFragment callbacks,
 * chosen by an index fixed at construction. invoke() casts its untyped argument to the type the
 * chosen callback expects and returns that callback's result unchanged. Callers must therefore
 * pair each index with an argument of the matching type.
 */
package uk.co.valroro.feature.post.ui.addpost;

import android.content.DialogInterface;

import androidx.documentfile.provider.DocumentFile;

import java.time.ZonedDateTime;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.attachment.ui.AttachmentPreviewItem;
import uk.co.valroro.feature.gif.ui.GiphyNavigation;
import uk.co.valroro.feature.mediapicker.CapturedFile;
import uk.co.valroro.feature.mediapicker.MediaPickerDialog;
import uk.co.valroro.feature.message.domain.SearchMentionUser;
import uk.co.valroro.feature.preview.domain.LinkPreview;
import uk.co.valroro.lib.dialog.MessageDialogBuilder;
import uk.co.valroro.lib.dialog.TextSwitch;

// Dispatches a one-argument callback to the fragment method selected by callbackIndex.
public final class PostOnWallFunction1Adapter implements Function1 {
    /**
     * 0 photo document, 1 GIF, 2 video document, 3 link preview, 4 and 5 gallery photo and video,
     * 6 mention search, 7 camera photo, 8 camera dismissal, 9 discard dialog, 10 media list, 11
     * attachment removal, 12 switch group, 13 schedule date, 14 camera video, 15 dialog dismissal.
     * Any other value goes to onDiscardConfirmed.
     */
    public final int callbackIndex;
    public final PostOnWallFragment fragment;

    public PostOnWallFunction1Adapter(PostOnWallFragment postOnWallFragment, int i) {
        this.callbackIndex = i;
        this.fragment = postOnWallFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.callbackIndex;
        PostOnWallFragment postOnWallFragment = this.fragment;
        switch (i) {
            // A mismatched argument fails at the cast with ClassCastException; for example, index
            // 0 given a LinkPreview. A null argument passes any cast and reaches the callback as
            // null.
            case 0:
                return PostOnWallFragment.onPhotoDocumentSelected(postOnWallFragment, (DocumentFile) obj);
            case 1:
                return PostOnWallFragment.onGifSelected(postOnWallFragment, (GiphyNavigation.GifImage) obj);
            case 2:
                return PostOnWallFragment.onVideoDocumentSelected(postOnWallFragment, (DocumentFile) obj);
            case 3:
                return PostOnWallFragment.onLinkPreviewChanged(postOnWallFragment, (LinkPreview) obj);
            case 4:
                return PostOnWallFragment.onGalleryPhotoSelected(postOnWallFragment, (MediaPickerDialog.Item) obj);
            case 5:
                return PostOnWallFragment.onGalleryVideoSelected(postOnWallFragment, (MediaPickerDialog.Item) obj);
            case 6:
                return PostOnWallFragment.onMentionSearch(postOnWallFragment, (SearchMentionUser.Params) obj);
            case 7:
                return PostOnWallFragment.onCameraPhotoCaptured(postOnWallFragment, (CapturedFile) obj);
            case 8:
                return PostOnWallFragment.onAddFromCameraDismissed(postOnWallFragment, (DialogInterface) obj);
            case 9:
                return PostOnWallFragment.showDiscardDialog(postOnWallFragment, (MessageDialogBuilder) obj);
            case 10:
                // The list is cast as a raw List, so its element type is not checked here.
                return PostOnWallFragment.onMediaSelected(postOnWallFragment, (List) obj);
            case 11:
                return PostOnWallFragment.onAttachmentRemoved(postOnWallFragment, (AttachmentPreviewItem) obj);
            case 12:
                return PostOnWallFragment.onSwitchGroupChanged(postOnWallFragment, (TextSwitch.Group) obj);
            case 13:
                return PostOnWallFragment.onScheduleDateChanged(postOnWallFragment, (ZonedDateTime) obj);
            case 14:
                return PostOnWallFragment.onCameraVideoCaptured(postOnWallFragment, (CapturedFile) obj);
            case 15:
                return PostOnWallFragment.onDialogDismissed(postOnWallFragment, (DialogInterface) obj);
            // Index 16 and any out-of-range value land here, and the argument is expected to be
            // Unit.
            default:
                return PostOnWallFragment.onDiscardConfirmed(postOnWallFragment, (Unit) obj);
        }
    }
}
