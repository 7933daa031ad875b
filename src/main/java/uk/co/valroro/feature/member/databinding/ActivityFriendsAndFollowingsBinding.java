/*
 * Builds one object with a typed field for each required view of the
 * activity_friends_and_followings layout. inflate and inflateAttached inflate the layout and pass
 * its root to bind. bind can also be called directly on a root inflated elsewhere. bind looks up
 * six children by id in a fixed order and casts the root to CoordinatorLayout. Only after that
 * does it call the private constructor, so a caller either gets a binding with every field set or
 * an exception.
 */
package uk.co.valroro.feature.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.feature.member.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.AppBarBannerAnchorLayout;
import uk.co.valroro.lib.design.banner.BottomBannerAnchorLayout;
import uk.co.valroro.view.FontAwareTabLayout;

/**
 * Holds typed references to the views of R.layout.activity_friends_and_followings, resolved once in bind. Every field is
 * non-null because bind throws rather than return a partial binding.
 */
public final class ActivityFriendsAndFollowingsBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AppBarBannerAnchorLayout appBarBanner;

    @NonNull
    public final BottomBannerAnchorLayout bottomBanner;

    /**
     * Private and reached only through getRoot, which returns it typed as CoordinatorLayout rather
     * than plain View.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FontAwareTabLayout tabLayout;

    @NonNull
    public final AppToolbar toolbar;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Called only from bind, so it stores each reference without checking it; bind has already
     * rejected every null.
     */
    private ActivityFriendsAndFollowingsBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout, @NonNull AppBarBannerAnchorLayout appBarBannerAnchorLayout, @NonNull BottomBannerAnchorLayout bottomBannerAnchorLayout, @NonNull ViewPager viewPager, @NonNull FontAwareTabLayout fontAwareTabLayout, @NonNull AppToolbar appToolbar) {
        this.rootView = coordinatorLayout;
        this.appBar = appBarLayout;
        this.appBarBanner = appBarBannerAnchorLayout;
        this.bottomBanner = bottomBannerAnchorLayout;
        this.viewPager = viewPager;
        this.tabLayout = fontAwareTabLayout;
        this.toolbar = appToolbar;
    }

    @NonNull
    public static ActivityFriendsAndFollowingsBinding bind(@NonNull View view) {
        // i always holds the id currently being looked up, so when a lookup returns null the
        // exception names that id. For example, if the app bar and both banners are found but
        // R.id.h0 is absent, i is R.id.h0 when control falls through.
        int i = R.id.g;
        // findChildViewById searches below the root, not the root itself. The lookups run in this
        // order and the first null ends the chain.
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i);
        if (appBarLayout != null) {
            i = R.id.m;
            AppBarBannerAnchorLayout appBarBannerAnchorLayout = (AppBarBannerAnchorLayout) ViewBindings.findChildViewById(view, i);
            if (appBarBannerAnchorLayout != null) {
                i = R.id.n;
                BottomBannerAnchorLayout bottomBannerAnchorLayout = (BottomBannerAnchorLayout) ViewBindings.findChildViewById(view, i);
                if (bottomBannerAnchorLayout != null) {
                    i = R.id.h0;
                    ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, i);
                    if (viewPager != null) {
                        i = R.id.i0;
                        FontAwareTabLayout fontAwareTabLayout = (FontAwareTabLayout) ViewBindings.findChildViewById(view, i);
                        if (fontAwareTabLayout != null) {
                            i = R.id.x0;
                            AppToolbar appToolbar = (AppToolbar) ViewBindings.findChildViewById(view, i);
                            if (appToolbar != null) {
                                // The root is cast only here, after every lookup has succeeded. A
                                // root of another type fails with ClassCastException, not with the
                                // missing-view message.
                                return new ActivityFriendsAndFollowingsBinding((CoordinatorLayout) view, appBarLayout, appBarBannerAnchorLayout, bottomBannerAnchorLayout, viewPager, fontAwareTabLayout, appToolbar);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. getResourceName turns the numeric id in i into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityFriendsAndFollowingsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAttached(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityFriendsAndFollowingsBinding inflateAttached(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so that inflate returns the layout root rather than the parent.
        // Passing the parent still lets it supply layout params for the root.
        View inflate = layoutInflater.inflate(R.layout.activity_friends_and_followings, viewGroup, false);
        // When z is true, viewGroup must be non-null, because addView is called on it directly.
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
