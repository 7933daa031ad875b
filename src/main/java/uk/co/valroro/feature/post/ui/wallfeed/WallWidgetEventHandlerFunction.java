/*
 * Exposes a WallWidgetEventHandler's two refresh handlers as Function1 callbacks that take a
 * String. The id chosen at construction fixes which handler runs. invoke passes the handler and
 * the string through and returns the handler's result.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import kotlin.jvm.functions.Function1;

public final class WallWidgetEventHandlerFunction implements Function1 {
    // Selects which lambda body this instance dispatches to
    public final int id;
    public final WallWidgetEventHandler eventHandler;

    public WallWidgetEventHandlerFunction(WallWidgetEventHandler wallWidgetEventHandler, int id) {
        this.id = id;
        this.eventHandler = wallWidgetEventHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return WallWidgetEventHandler.onRefreshCallback$lambda$1(this.eventHandler, (String) obj);
            // Reached for every id other than 0.
            default:
                return WallWidgetEventHandler.onRefreshInvoke$lambda$0(this.eventHandler, (String) obj);
        }
    }
}
