/*
 * Binds a WebViewContainer and a kind code into a one-argument function that forwards to one of
 * five static WebViewContainer bridge methods.
 */
package uk.co.valroro.feature.webview;

import kotlin.jvm.functions.Function1;

public final class WebViewContainerCallback implements Function1 {
    public final int kind;
    public final WebViewContainer container;

    public WebViewContainerCallback(WebViewContainer obj, int i) {
        this.kind = i;
        this.container = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        WebViewContainer webViewContainer = this.container;
        // Kinds 0, 2 and the default each route a Throwable to a different error bridge, so the
        // kind must match the intended handler. Kind 1 expects a String.
        switch (i) {
            case 0:
                return WebViewContainer.forwardUrlErrorBridge(webViewContainer, (Throwable) obj);
            case 1:
                return WebViewContainer.loadUrlCompletableBridge(webViewContainer, (String) obj);
            case 2:
                return WebViewContainer.forwardErrorBridge(webViewContainer, (Throwable) obj);
            case 3:
                // Only this branch passes the argument first and the container second.
                return WebViewContainer.loadDataCompletableBridge((LoadDataInfo) obj, webViewContainer );
            default:
                return WebViewContainer.notifyErrorBridge(webViewContainer, (Throwable) obj);
        }
    }
}
