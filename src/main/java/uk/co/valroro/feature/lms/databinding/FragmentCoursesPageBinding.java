/*
 * Binds the courses page: a CoordinatorLayout root with an app bar, two banner anchor layouts, a
 * ViewPager2, a tab strip and a toolbar, each resolved once by id into a final field. inflate
 * creates the layout detached, optionally attaches it, and passes the root to bind. bind checks
 * the ids in field order and throws on the first one that is absent. Unlike the course details
 * binding, there is no separate coordinator field, so the root is reached only through getRoot().
 */
package uk.co.valroro.feature.lms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.feature.lms.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.AppBarBannerAnchorLayout;
import uk.co.valroro.lib.design.banner.BottomBannerAnchorLayout;
import uk.co.valroro.lib.design.tabs.TabLayout;

public final class FragmentCoursesPageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppBarBannerAnchorLayout appBarBanner;

  @NonNull
  public final BottomBannerAnchorLayout bottomBanner;

  /**
   * Nothing in this binding connects pager and tabs; they are just two independent lookups.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final AppToolbar toolbar;

  private FragmentCoursesPageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppBarBannerAnchorLayout appBarBanner,
      @NonNull BottomBannerAnchorLayout bottomBanner, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabs, @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appBarBanner = appBarBanner;
    this.bottomBanner = bottomBanner;
    this.pager = pager;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoursesPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoursesPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned root is the layout's CoordinatorLayout, not
    // the parent; attaching happens on the next step if requested.
    View root = inflater.inflate(R.layout.fragment_courses_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoursesPageBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block sends all six misses to the single throw below, with id recording which
    // lookup failed.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.appBarBanner;
      AppBarBannerAnchorLayout appBarBanner = (AppBarBannerAnchorLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarBanner == null) {
        break missingId;
      }

      id = R.id.bottomBanner;
      BottomBannerAnchorLayout bottomBanner = (BottomBannerAnchorLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBanner == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a CoordinatorLayout throws
      // ClassCastException here, and only after all six lookups have passed.
      return new FragmentCoursesPageBinding((CoordinatorLayout) rootView, appBar, appBarBanner,
          bottomBanner, pager, tabs, toolbar);
    }
    // For example, a layout with no tabs view stops after pager is found, leaving id as R.id.tabs,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
