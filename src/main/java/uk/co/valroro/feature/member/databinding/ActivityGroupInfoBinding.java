/*
 * Turns the inflated activity_group_info layout into one object of typed view references. inflate
 * and inflateAttached inflate the layout and hand its root to bind. bind resolves eleven children
 * in the id order a, g, m, n, K, N, L, M, R, S, x0. That order matches neither the field order nor
 * the constructor's parameter order. The first child not found aborts the chain with an exception
 * naming it. Otherwise the root itself is cast and used twice, once as rootView and once as
 * coordinatorLayout.
 */
package uk.co.valroro.feature.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.feature.member.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.AppBarBannerAnchorLayout;
import uk.co.valroro.lib.design.banner.BottomBannerAnchorLayout;
import uk.co.valroro.lib.design.member.MembersGroupView;

/**
 * Holds typed references to the views of R.layout.activity_group_info. rootView and coordinatorLayout are always the
 * same object, because bind passes the cast root view for both.
 */
public final class ActivityGroupInfoBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AppBarBannerAnchorLayout appBarBanner;

    @NonNull
    public final BottomBannerAnchorLayout bottomBanner;

    /**
     * Public handle on the root view, the same object that getRoot returns.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final TextView groupDescription;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ContentLoadingProgressBar loadingBar;

    @NonNull
    public final MembersGroupView groupAdmins;

    @NonNull
    public final MembersGroupView groupNewMembers;

    @NonNull
    public final MembersGroupView groupMembers;

    /**
     * Private and exposed only through getRoot, whose return type is CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppToolbar toolbar;

    @NonNull
    public final TextView about;

    /**
     * Parameter order differs from field order. Two TextViews and three MembersGroupViews share a
     * type, so swapping arguments still compiles but mixes up views. R.id.a goes to about and
     * R.id.N to groupDescription. R.id.K, R.id.L and R.id.M go to groupAdmins, groupNewMembers and
     * groupMembers.
     */
    private ActivityGroupInfoBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView textView, @NonNull AppBarLayout appBarLayout, @NonNull AppBarBannerAnchorLayout appBarBannerAnchorLayout, @NonNull BottomBannerAnchorLayout bottomBannerAnchorLayout, @NonNull CoordinatorLayout coordinatorLayout2, @NonNull MembersGroupView membersGroupView, @NonNull TextView textView2, @NonNull MembersGroupView membersGroupView2, @NonNull MembersGroupView membersGroupView3, @NonNull LinearLayout linearLayout, @NonNull ContentLoadingProgressBar contentLoadingProgressBar, @NonNull AppToolbar appToolbar) {
        this.rootView = coordinatorLayout;
        this.about = textView;
        this.appBar = appBarLayout;
        this.appBarBanner = appBarBannerAnchorLayout;
        this.bottomBanner = bottomBannerAnchorLayout;
        this.coordinatorLayout = coordinatorLayout2;
        this.groupAdmins = membersGroupView;
        this.groupDescription = textView2;
        this.groupNewMembers = membersGroupView2;
        this.groupMembers = membersGroupView3;
        this.contentLayout = linearLayout;
        this.loadingBar = contentLoadingProgressBar;
        this.toolbar = appToolbar;
    }

    @NonNull
    public static ActivityGroupInfoBinding bind(@NonNull View view) {
        // i tracks the id of the lookup in progress. For example, if everything through R.id.M is
        // found but R.id.R is absent, i is R.id.R when the chain falls through, so the message
        // names R.id.R.
        int i = R.id.a;
        // findChildViewById searches the root's descendants but not the root, which is why the
        // root is taken separately below.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.g;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i);
            if (appBarLayout != null) {
                i = R.id.m;
                AppBarBannerAnchorLayout appBarBannerAnchorLayout = (AppBarBannerAnchorLayout) ViewBindings.findChildViewById(view, i);
                if (appBarBannerAnchorLayout != null) {
                    i = R.id.n;
                    BottomBannerAnchorLayout bottomBannerAnchorLayout = (BottomBannerAnchorLayout) ViewBindings.findChildViewById(view, i);
                    if (bottomBannerAnchorLayout != null) {
                        // The cast sits midway, after the two banners are found. A root that is
                        // not a CoordinatorLayout throws ClassCastException here, before the
                        // remaining seven lookups run.
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                        i = R.id.K;
                        MembersGroupView membersGroupView = (MembersGroupView) ViewBindings.findChildViewById(view, i);
                        if (membersGroupView != null) {
                            i = R.id.N;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                i = R.id.L;
                                MembersGroupView membersGroupView2 = (MembersGroupView) ViewBindings.findChildViewById(view, i);
                                if (membersGroupView2 != null) {
                                    i = R.id.M;
                                    MembersGroupView membersGroupView3 = (MembersGroupView) ViewBindings.findChildViewById(view, i);
                                    if (membersGroupView3 != null) {
                                        i = R.id.R;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                        if (linearLayout != null) {
                                            i = R.id.S;
                                            ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(view, i);
                                            if (contentLoadingProgressBar != null) {
                                                i = R.id.x0;
                                                AppToolbar appToolbar = (AppToolbar) ViewBindings.findChildViewById(view, i);
                                                if (appToolbar != null) {
                                                    // Arguments follow the constructor's parameter
                                                    // order, not the lookup order. The view from R.id.a
                                                    // comes second, and the root appears both first and
                                                    // sixth.
                                                    return new ActivityGroupInfoBinding(coordinatorLayout, textView, appBarLayout, appBarBannerAnchorLayout, bottomBannerAnchorLayout, coordinatorLayout, membersGroupView, textView2, membersGroupView2, membersGroupView3, linearLayout, contentLoadingProgressBar, appToolbar);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. The message uses the resource name of i
        // rather than its number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passing no parent means the root gets no parent-supplied layout params and nothing is
        // attached.
        return inflateAttached(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityGroupInfoBinding inflateAttached(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so that the returned view is the layout root, which bind needs.
        // The parent, if given, only supplies layout params here.
        View inflate = layoutInflater.inflate(R.layout.activity_group_info, viewGroup, false);
        // Attachment is done by hand after inflation. When z is true, viewGroup must be non-null
        // or addView throws.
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
