/*
 * Zero-argument callback object that stores an id and two captured values. When invoked, it casts
 * both values to the types its branch needs and returns the result of the static method it calls.
 * Branches span the video fragment's share flow, wall feed paging, widget binding, link preview, a
 * text dialog and permission handling.
 */
package uk.co.valroro.feature.post.ui.video;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.post.ui.wallfeed.WallFeedViewModel;
import uk.co.valroro.feature.post.ui.widgets.account.BadgesSectionWidget;
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget;
import uk.co.valroro.feature.preview.ui.LinkPreviewController;
import uk.co.valroro.lib.dialog.TextSwitchDialogFragment;
import uk.co.valroro.lib.permission.PermissionRequestHandler;

// Shared Function0 holder: lambdaId selects which body runs for the two captured values.
public final class PagingSourceFactory implements Function0 {
    public final int lambdaId;
    public final Object first;
    /**
     * What first and second mean depends on lambdaId; for example, id 2 expects a Context first
     * and a BadgesSectionWidget second.
     */
    public final Object second;

    public PagingSourceFactory(int i, Object obj, Object obj2) {
        this.lambdaId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                // Id 0 pairs the video fragment with the ShareType it should act on.
                return PostVideoPlayerFragment.onShareTypeSelected((PostVideoPlayerFragment) this.first, (ShareType) this.second);
            case 1:
                return WallFeedViewModel.createPagingSource((WallFeedViewModel) this.first, (MutableLiveData) this.second);
            case 2:
                return BadgesSectionWidget.createBinding((Context) this.first, (BadgesSectionWidget) this.second);
            case 3:
                return WallWidget.bindImageAdapterBridge((WallWidget) this.first, (RecyclerView.Adapter) this.second);
            case 4:
                return LinkPreviewController.PreviewViewModel.applyUpdate((Function0) this.first, (LinkPreviewController.PreviewViewModel) this.second);
            case 5:
                return TextSwitchDialogFragment.onSaveClick((TextSwitchDialogFragment) this.first, (ViewModelLazy) this.second);
            default:
                // Id 6 and above land here, and the argument order flips: second is cast to
                // Activity and passed first, while first is cast to PermissionRequestHandler and
                // passed second.
                return PermissionRequestHandler.dialogConfigurerFor((Activity) this.second, (PermissionRequestHandler) this.first);
        }
    }
}
