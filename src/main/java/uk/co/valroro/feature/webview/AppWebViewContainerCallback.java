/*
 * Forwards a single argument, together with a bound AppWebViewContainer, to one of four static
 * AppWebViewContainer handlers chosen by a kind code.
 */
package uk.co.valroro.feature.webview;

import kotlin.jvm.functions.Function1;

public final class AppWebViewContainerCallback implements Function1 {
    public final int kind;
    public final AppWebViewContainer container;

    public AppWebViewContainerCallback(AppWebViewContainer appWebViewContainer, int i) {
        this.kind = i;
        this.container = appWebViewContainer;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        AppWebViewContainer appWebViewContainer = this.container;
        // Kinds 0 and 2 route WebChromeEvent and WebViewClientEvent objects to their handlers.
        // Kind 1 routes a Throwable to onWebChromeEventError, and every other value, 3 included,
        // routes a Throwable to onWebViewClientEventError. A mismatched argument type throws
        // ClassCastException.
        switch (i) {
            case 0:
                return AppWebViewContainer.handleWebChromeEvent(appWebViewContainer, (WebChromeEvent) obj);
            case 1:
                return AppWebViewContainer.onWebChromeEventError(appWebViewContainer, (Throwable) obj);
            case 2:
                return AppWebViewContainer.handleWebViewClientEvent(appWebViewContainer, (WebViewClientEvent) obj);
            default:
                return AppWebViewContainer.onWebViewClientEventError(appWebViewContainer, (Throwable) obj);
        }
    }
}
