/*
 * Serves as the single View.OnClickListener type for a WallWidget's clickable parts, such as
 * avatar, group name, like, comment, share, media, hashtags, mentions and menu. Each instance
 * holds the widget and an id and no other state. onClick forwards the clicked view to the
 * WallWidget handler that the id selects.
 */
package uk.co.valroro.feature.post.ui.widgets.wall;

import android.view.View;

public final class WallWidgetClickListener implements View.OnClickListener {
    // Selects which lambda body this instance dispatches to
    public final int id;
    public final WallWidget widget;

    public WallWidgetClickListener(WallWidget wallWidget, int id) {
        this.id = id;
        this.widget = wallWidget;
    }

    /**
     * The routing happens on every click. Ids 0 to 12 each map to one handler, and any other value
     * falls through to the menu handler instead of failing.
     */
    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                WallWidget.lambda$getAvatarClick$11(this.widget, view);
                return;
            case 1:
                WallWidget.lambda$getEditClick$19(this.widget, view);
                return;
            case 2:
                WallWidget.lambda$getRetryClickListener$25(this.widget, view);
                return;
            case 3:
                WallWidget.lambda$getGroupNameClick$13(this.widget, view);
                return;
            case 4:
                WallWidget.lambda$getMediaClickListener$22(this.widget, view);
                return;
            case 5:
                WallWidget.lambda$getDownloadClickListener$23(this.widget, view);
                return;
            case 6:
                WallWidget.lambda$getDetailsClickListener$24(this.widget, view);
                return;
            case 7:
                WallWidget.lambda$getCommentClick$3(this.widget, view);
                return;
            case 8:
                WallWidget.lambda$getLikeClick$6(this.widget, view);
                return;
            case 9:
                WallWidget.lambda$getShareClick$9(this.widget, view);
                return;
            case 10:
                WallWidget.lambda$getShowMoreClick$7(this.widget, view);
                return;
            case 11:
                WallWidget.lambda$getHashTagClick$0(this.widget, view);
                return;
            case 12:
                WallWidget.lambda$getMentionClick$1(this.widget, view);
                return;
            default:
                WallWidget.lambda$getMenuClick$17(this.widget, view);
                return;
        }
    }
}
