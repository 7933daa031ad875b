/*
 * View binding for a web-view screen that holds a CoordinatorLayout root, an AppToolbar and an
 * AppWebView, and getRoot returns the root.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.webview.AppWebView;
import uk.co.valroro.lib.design.appbar.AppToolbar;

public final class FragmentWebViewBinding
implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final AppToolbar toolbar;
    public final AppWebView webView;

    /**
     * The parameters run root, web view, toolbar, which differs from the field order, so callers
     * must pass the web view second.
     */
    public FragmentWebViewBinding(CoordinatorLayout coordinatorLayout, AppWebView appWebView, AppToolbar appToolbar) {
        this.rootView = coordinatorLayout;
        this.webView = appWebView;
        this.toolbar = appToolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
