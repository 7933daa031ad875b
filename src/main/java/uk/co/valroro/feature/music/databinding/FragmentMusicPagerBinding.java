/*
 * Binds the tabbed music pager layout: bind looks up the app bar, its two banner anchors, the view
 * pager, the tab strip and the toolbar in a fixed order, each only after the previous one is
 * found. The first view that is missing stops the chain and is reported by name in a
 * NullPointerException. inflate builds the layout and hands it to bind, so callers get either a
 * fully populated binding or an exception.
 */
package uk.co.valroro.feature.music.databinding;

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

import uk.co.valroro.feature.music.MusicResources;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.AppBarBannerAnchorLayout;
import uk.co.valroro.lib.design.banner.BottomBannerAnchorLayout;
import uk.co.valroro.view.FontAwareTabLayout;

public final class FragmentMusicPagerBinding implements ViewBinding {
	@NonNull
	private final CoordinatorLayout rootView;

	@NonNull
	public final AppBarLayout appBarLayout;

	@NonNull
	public final AppBarBannerAnchorLayout appBarBannerAnchor;

	@NonNull
	public final BottomBannerAnchorLayout bottomBannerAnchor;

	@NonNull
	public final ViewPager viewPager;

	@NonNull
	public final FontAwareTabLayout tabLayout;

	/**
	 * Holds the root itself rather than a child; bind passes the same CoordinatorLayout for both
	 * this field and rootView.
	 */
	@NonNull
	public final CoordinatorLayout coordinatorLayout;

	@NonNull
	public final AppToolbar toolbar;

	@Override
	@NonNull
	public CoordinatorLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentMusicPagerBinding bind(@NonNull final View rootView) {
		// The running i is what the failure message reads; for example, a layout without the tab
		// strip leaves i at tabLayout, and the message shows that resource's name.
		int i = MusicResources.id.appBarLayout;
		AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, i);
		if (appBarLayout != null) {
			i = MusicResources.id.appBarBannerAnchor;
			AppBarBannerAnchorLayout appBarBannerAnchor = (AppBarBannerAnchorLayout) ViewBindings.findChildViewById(rootView, i);
			if (appBarBannerAnchor != null) {
				i = MusicResources.id.bottomBannerAnchor;
				BottomBannerAnchorLayout bottomBannerAnchor = (BottomBannerAnchorLayout) ViewBindings.findChildViewById(rootView, i);
				if (bottomBannerAnchor != null) {
					i = MusicResources.id.viewPager;
					ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, i);
					if (viewPager != null) {
						i = MusicResources.id.tabLayout;
						FontAwareTabLayout tabLayout = (FontAwareTabLayout) ViewBindings.findChildViewById(rootView, i);
						if (tabLayout != null) {
							// The cast happens after five lookups succeed and before the toolbar
							// lookup; a root of another type throws ClassCastException here.
							CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
							i = MusicResources.id.toolbar;
							AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, i);
							if (toolbar != null) {
								return new FragmentMusicPagerBinding(coordinatorLayout, appBarLayout, appBarBannerAnchor, bottomBannerAnchor, viewPager, tabLayout, coordinatorLayout, toolbar);
							}
						}
					}
				}
			}
		}
		String resName = rootView.getResources().getResourceName(i);
		throw new NullPointerException("Missing required view with ID: ".concat(resName));
	}

	@NonNull
	public static FragmentMusicPagerBinding inflate(@NonNull final LayoutInflater inflater) {
		// With no parent, the inflater has no layout parameters to give the root, and the view
		// stays unattached.
		return inflate(inflater, null, false);
	}

	private FragmentMusicPagerBinding(@NonNull final CoordinatorLayout rootView, @NonNull final AppBarLayout appBarLayout, @NonNull final AppBarBannerAnchorLayout appBarBannerAnchor, @NonNull final BottomBannerAnchorLayout bottomBannerAnchor, @NonNull final ViewPager viewPager, @NonNull final FontAwareTabLayout tabLayout, @NonNull final CoordinatorLayout coordinatorLayout, @NonNull final AppToolbar toolbar) {
		this.rootView = rootView;
		this.appBarLayout = appBarLayout;
		this.appBarBannerAnchor = appBarBannerAnchor;
		this.bottomBannerAnchor = bottomBannerAnchor;
		this.viewPager = viewPager;
		this.tabLayout = tabLayout;
		this.coordinatorLayout = coordinatorLayout;
		this.toolbar = toolbar;
	}

	@NonNull
	public static FragmentMusicPagerBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup parent, final boolean attachToRoot) {
		// false is passed so the inflater returns the new layout rather than the parent, which
		// bind needs as its root; attaching is then done by hand and needs a non-null parent.
		View layout = layoutInflater.inflate(MusicResources.layout.musicPagerLayout, parent, false);
		if (attachToRoot) {
			parent.addView(layout);
		}
		return bind(layout);
	}
}
