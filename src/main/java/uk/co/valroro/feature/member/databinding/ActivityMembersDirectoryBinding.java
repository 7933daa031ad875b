/*
 * Turns the inflated activity_members_directory layout into one object of typed view references.
 * inflate and inflateAttached inflate the layout and pass its root to bind. bind looks up nine
 * children in the id order g, m, n, V, g0, k0, m0, r0, x0 and casts the root to CoordinatorLayout.
 * A child that is not found stops the chain with an exception naming its id. Otherwise a single
 * instance is built with every field set.
 */
package uk.co.valroro.feature.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.feature.member.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.AppBarBannerAnchorLayout;
import uk.co.valroro.lib.design.banner.BottomBannerAnchorLayout;
import uk.co.valroro.view.DiscipleRecyclerView;

/**
 * Holds typed references to the views of R.layout.activity_members_directory. rootView and coordinatorLayout are always the
 * same object, taken from the cast root.
 */
public final class ActivityMembersDirectoryBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AppBarBannerAnchorLayout appBarBanner;

    @NonNull
    public final BottomBannerAnchorLayout bottomBanner;

    /**
     * Public handle on the root, the same object getRoot returns.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final TextView noResults;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final DiscipleRecyclerView recyclerView;

    /**
     * Private and exposed only through getRoot, typed as CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final AppToolbar toolbar;

    @NonNull
    public final TextView loadingLabel;

    /**
     * loadingLabel and noResults are both TextViews, so swapping their arguments compiles silently.
     * R.id.V must reach loadingLabel and R.id.g0 must reach noResults.
     */
    private ActivityMembersDirectoryBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout, @NonNull AppBarBannerAnchorLayout appBarBannerAnchorLayout, @NonNull BottomBannerAnchorLayout bottomBannerAnchorLayout, @NonNull CoordinatorLayout coordinatorLayout2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ProgressBar progressBar, @NonNull DiscipleRecyclerView discipleRecyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppToolbar appToolbar) {
        this.rootView = coordinatorLayout;
        this.appBar = appBarLayout;
        this.appBarBanner = appBarBannerAnchorLayout;
        this.bottomBanner = bottomBannerAnchorLayout;
        this.coordinatorLayout = coordinatorLayout2;
        this.loadingLabel = textView;
        this.noResults = textView2;
        this.progressBar = progressBar;
        this.recyclerView = discipleRecyclerView;
        this.swipeRefresh = swipeRefreshLayout;
        this.toolbar = appToolbar;
    }

    @NonNull
    public static ActivityMembersDirectoryBinding bind(@NonNull View view) {
        // i always holds the id being looked up. For example, if R.id.k0 is missing, the
        // progressBar lookup returns null, i is R.id.k0, and the exception below names it; the
        // later lookups never run.
        int i = R.id.g;
        // findChildViewById searches below the root but never the root itself. recyclerView and
        // swipeRefresh are therefore each found from the root, whatever their nesting in the
        // layout.
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i);
        if (appBarLayout != null) {
            i = R.id.m;
            AppBarBannerAnchorLayout appBarBannerAnchorLayout = (AppBarBannerAnchorLayout) ViewBindings.findChildViewById(view, i);
            if (appBarBannerAnchorLayout != null) {
                i = R.id.n;
                BottomBannerAnchorLayout bottomBannerAnchorLayout = (BottomBannerAnchorLayout) ViewBindings.findChildViewById(view, i);
                if (bottomBannerAnchorLayout != null) {
                    // The root is cast after the three app bar lookups. A non-CoordinatorLayout
                    // root throws ClassCastException here rather than the missing-view message.
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                    i = R.id.V;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.g0;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = R.id.k0;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                            if (progressBar != null) {
                                i = R.id.m0;
                                DiscipleRecyclerView discipleRecyclerView = (DiscipleRecyclerView) ViewBindings.findChildViewById(view, i);
                                if (discipleRecyclerView != null) {
                                    i = R.id.r0;
                                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, i);
                                    if (swipeRefreshLayout != null) {
                                        i = R.id.x0;
                                        AppToolbar appToolbar = (AppToolbar) ViewBindings.findChildViewById(view, i);
                                        if (appToolbar != null) {
                                            // coordinatorLayout is passed in both the first and
                                            // fifth positions, filling rootView and the public
                                            // field. The two TextViews go in lookup order: the
                                            // R.id.V view first, then the R.id.g0 view.
                                            return new ActivityMembersDirectoryBinding(coordinatorLayout, appBarLayout, appBarBannerAnchorLayout, bottomBannerAnchorLayout, coordinatorLayout, textView, textView2, progressBar, discipleRecyclerView, swipeRefreshLayout, appToolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. getResourceName gives the readable name of the id left
        // in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityMembersDirectoryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is passed, so the root has no parent-supplied layout params and is not
        // attached.
        return inflateAttached(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityMembersDirectoryBinding inflateAttached(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so the returned view is the layout root that bind expects. The
        // parent, when present, only provides layout params.
        View inflate = layoutInflater.inflate(R.layout.activity_members_directory, viewGroup, false);
        // When z is true, viewGroup must be non-null, because addView is called on it directly.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the same object as the public coordinatorLayout field.
        return this.rootView;
    }
}
