/*
 * View binding for a web-view screen that holds a CoordinatorLayout root, an AppToolbar and an
 * AppWebView, and getRoot returns the root.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.disciple.R;

import uk.co.valroro.feature.webview.AppWebView;
import uk.co.valroro.lib.design.appbar.AppToolbar;

public final class FragmentWebViewBinding
implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final AppToolbar toolbar;
    public final AppWebView appWebView;

    /**
     * The parameters run root, web view, toolbar, which differs from the field order, so callers
     * must pass the web view second.
     */
    public FragmentWebViewBinding(CoordinatorLayout coordinatorLayout, AppWebView appWebView, AppToolbar appToolbar) {
        this.rootView = coordinatorLayout;
        this.appWebView = appWebView;
        this.toolbar = appToolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Looks up the toolbar and web view by id under the given root; a missing one names its id in
     * the exception.
     */
    @NonNull
    public static FragmentWebViewBinding bind(@NonNull View rootView) {
        int id = R.id.appWebView;
        AppWebView appWebView = ViewBindings.findChildViewById(rootView, id);
        if (appWebView != null) {
            id = R.id.toolbar;
            AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                return new FragmentWebViewBinding((CoordinatorLayout) rootView, appWebView, toolbar);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
