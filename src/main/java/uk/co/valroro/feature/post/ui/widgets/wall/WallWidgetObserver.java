/*
 * Connects observed data streams of a WallWidget to its render handlers through the androidx
 * Observer interface. Each instance carries the widget and an id. onChanged casts each emitted
 * value to the type that id expects and hands it to the matching observeData handler. An id paired
 * with the wrong stream therefore throws ClassCastException on its first emission.
 */
package uk.co.valroro.feature.post.ui.widgets.wall;

import androidx.lifecycle.Observer;

import java.util.List;

import uk.co.valroro.feature.post.domain.WallPost;
import uk.co.valroro.feature.post.ui.widgets.poll.PollWidgetUiData;
import uk.co.valroro.feature.post.ui.widgets.social.SocialState;

public final class WallWidgetObserver implements Observer {
    // Selects which lambda body this instance dispatches to
    public final int id;
    public final WallWidget widget;

    public WallWidgetObserver(WallWidget wallWidget, int id) {
        this.id = id;
        this.widget = wallWidget;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.id) {
            case 0:
                WallWidget.lambda$observeData$31(this.widget, (CharSequence) obj);
                return;
            case 1:
                WallWidget.lambda$observeData$34(this.widget, (SocialState) obj);
                return;
            case 2:
                WallWidget.lambda$observeData$35(this.widget, (WallWidgetVM.OnLoadMoreMenu) obj);
                return;
            case 3:
                WallWidget.lambda$observeData$37(this.widget, (WallWidgetVM.OnShare) obj);
                return;
            case 4:
                WallWidget.lambda$observeData$32(this.widget, (AuthorData) obj);
                return;
            case 5:
                WallWidget.lambda$observeData$33(this.widget, (List) obj);
                return;
            case 6:
                WallWidget.lambda$observeData$36(this.widget, (PollWidgetUiData) obj);
                return;
            case 7:
                // The Boolean is unboxed before the call, so a null emission throws
                // NullPointerException here rather than reaching the handler.
                WallWidget.lambda$observeData$38(this.widget, ((Boolean) obj).booleanValue());
                return;
            // Any id other than 0 to 7 treats the emitted value as a WallPost.
            default:
                WallWidget.lambda$observeData$30(this.widget, (WallPost) obj);
                return;
        }
    }
}
