/*
 * Turns the inflated activity_members_filters layout into one object of typed view references.
 * inflate and inflateAttached inflate the layout and hand its root to bind. bind looks up seven
 * children in the id order h, s, F, f0, q0, t0, y0. It casts the root to CoordinatorLayout between
 * the f0 and q0 lookups. The first child not found ends the chain with an exception naming it.
 * Otherwise the constructor receives the views in that same lookup order.
 */
package uk.co.valroro.feature.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.feature.member.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.theme.widget.text.DTextView;

/**
 * Holds typed references to the views of R.layout.activity_members_filters. rootView and coordinatorLayout are always the
 * same object, taken from the cast root.
 */
public final class ActivityMembersFiltersBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final DTextView filterText;

    @NonNull
    public final LinearLayout filtersContainer;

    @NonNull
    public final RelativeLayout filtersLayout;

    @NonNull
    public final TextView resultsText;

    /**
     * Private and exposed only through getRoot, typed as CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppToolbar toolbar;

    /**
     * Parameters follow bind's lookup order, with the root both first and sixth. filtersLayout,
     * looked up last, is the last argument even though its field is declared earlier.
     */
    private ActivityMembersFiltersBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout, @NonNull DTextView dTextView, @NonNull LinearLayout linearLayout, @NonNull NestedScrollView nestedScrollView, @NonNull CoordinatorLayout coordinatorLayout2, @NonNull TextView textView, @NonNull AppToolbar appToolbar, @NonNull RelativeLayout relativeLayout) {
        this.rootView = coordinatorLayout;
        this.appBar = appBarLayout;
        this.filterText = dTextView;
        this.filtersContainer = linearLayout;
        this.scrollView = nestedScrollView;
        this.coordinatorLayout = coordinatorLayout2;
        this.resultsText = textView;
        this.toolbar = appToolbar;
        this.filtersLayout = relativeLayout;
    }

    @NonNull
    public static ActivityMembersFiltersBinding bind(@NonNull View view) {
        // i holds the id of the current lookup. For example, if R.id.y0 is missing, the
        // relativeLayout lookup returns null with i equal to R.id.y0, and the exception names it.
        int i = R.id.h;
        // findChildViewById searches only below the root, so the root itself is never matched by
        // these ids.
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i);
        if (appBarLayout != null) {
            i = R.id.s;
            DTextView dTextView = (DTextView) ViewBindings.findChildViewById(view, i);
            if (dTextView != null) {
                i = R.id.F;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = R.id.f0;
                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, i);
                    if (nestedScrollView != null) {
                        // A root that is not a CoordinatorLayout throws ClassCastException here,
                        // after four successful lookups and before the last three.
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                        i = R.id.q0;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = R.id.t0;
                            AppToolbar appToolbar = (AppToolbar) ViewBindings.findChildViewById(view, i);
                            if (appToolbar != null) {
                                i = R.id.y0;
                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                if (relativeLayout != null) {
                                    return new ActivityMembersFiltersBinding(coordinatorLayout, appBarLayout, dTextView, linearLayout, nestedScrollView, coordinatorLayout, textView, appToolbar, relativeLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. The message carries the resource name of the id left
        // in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityMembersFiltersBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAttached(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityMembersFiltersBinding inflateAttached(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the returned view is the layout root. The parent, if any, only
        // supplies layout params.
        View inflate = layoutInflater.inflate(R.layout.activity_members_filters, viewGroup, false);
        // When z is true, viewGroup must be non-null, because addView is called on it without a
        // check.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
