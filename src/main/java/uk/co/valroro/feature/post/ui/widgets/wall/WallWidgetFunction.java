/*
 * Adapts three of a WallWidget's non-click callbacks to Function1: a poll item selection, a popup
 * menu item and a text highlight. invoke casts the argument to PollItemViewData for id 0, to
 * ThemedPopupMenu.Item for id 1 and to Highlight for any other id. It then returns the widget
 * handler's result.
 */
package uk.co.valroro.feature.post.ui.widgets.wall;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.mention.ui.Highlight;
import uk.co.valroro.feature.post.ui.widgets.poll.PollItemViewData;
import uk.co.valroro.lib.design.popup.ThemedPopupMenu;

public final class WallWidgetFunction implements Function1 {
    // Selects which lambda body this instance dispatches to
    public final int id;
    public final WallWidget widget;

    public WallWidgetFunction(WallWidget wallWidget, int id) {
        this.id = id;
        this.widget = wallWidget;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return WallWidget.lambda$new$0$WallWidget(this.widget, (PollItemViewData) obj);
            case 1:
                return WallWidget.lambda$new$2$WallWidget(this.widget, (ThemedPopupMenu.Item) obj);
            default:
                return WallWidget.lambda$new$1$WallWidget(this.widget, (Highlight) obj);
        }
    }
}
