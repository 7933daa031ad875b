/*
 * Binds a view tree rooted at a CoordinatorLayout that holds an app bar, a content frame, a
 * toolbar, a WebView and an included button layout, which is wrapped in its own
 * FragmentWelcomeGetstartedButtonBinding. bind looks up each child by id and stops with a
 * NullPointerException naming the first one missing. It hands the included layout's view to the
 * nested binding's bind rather than storing the view itself.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.disciple.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;

public final class FragmentTermsAndPolicyBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final AppBarLayout headerAppBar;

    /**
     * A nested binding rather than a view; the included layout's root is reached through
     * getStartedButton.getRoot().
     */
    @NonNull
    public final FragmentWelcomeGetstartedButtonBinding getStartedButton;

    @NonNull
    public final WebView webView;

    @NonNull
    public final AppToolbar toolbar;

    public FragmentTermsAndPolicyBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout headerAppBar, @NonNull FrameLayout contentFrame,
            @NonNull FragmentWelcomeGetstartedButtonBinding getStartedButton,
            @NonNull AppToolbar toolbar, @NonNull WebView webView) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.headerAppBar = headerAppBar;
        this.getStartedButton = getStartedButton;
        this.webView = webView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Can fail in two ways: a missing id here throws with that id's name, while a missing view
     * inside the included layout throws from the nested bind and names an id of that layout
     * instead.
     */
    @NonNull
    public static FragmentTermsAndPolicyBinding bind(@NonNull View rootView) {
        // Each lookup leaves its id in 'id', so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.c0;
            AppBarLayout headerAppBar = ViewBindings.findChildViewById(rootView, id);
            if (headerAppBar == null) {
                break missingId;
            }

            id = R.id.B0;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.K0;
            View getStartedButton = ViewBindings.findChildViewById(rootView, id);
            if (getStartedButton == null) {
                break missingId;
            }
            // Runs before the toolbar and WebView lookups, so a failure inside the included layout
            // is reported even if later ids here are also missing; the nested bind also requires
            // this view to be a DRelativeLayout.
            FragmentWelcomeGetstartedButtonBinding binding_getStartedButton = FragmentWelcomeGetstartedButtonBinding.bind(getStartedButton);

            id = R.id.s6;
            AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.S6;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new FragmentTermsAndPolicyBinding((CoordinatorLayout) rootView, headerAppBar,
                    contentFrame, binding_getStartedButton, toolbar, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
