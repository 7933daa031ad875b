/*
 * Holds typed references to the required child views of the fragment_events layout, a list screen
 * with an app bar, banner anchors and a pull-to-refresh container. inflate() inflates without
 * attaching, attaches to the parent only on request, and hands the root to bind(). bind() looks up
 * each id in order and builds the binding only when all are present. The first missing view ends
 * binding with a NullPointerException that carries its resource name.
 */
package uk.co.valroro.feature.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.feature.event.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.AppBarBannerAnchorLayout;
import uk.co.valroro.lib.design.banner.BottomBannerAnchorLayout;

public final class FragmentEventsBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot(); bind() casts it to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppBarBannerAnchorLayout bannerAnchor;

  @NonNull
  public final BottomBannerAnchorLayout bottomBannerAnchor;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * Private so that only bind() creates bindings, after checking that every view exists.
   */
  private FragmentEventsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppBarBannerAnchorLayout bannerAnchor,
      @NonNull BottomBannerAnchorLayout bottomBannerAnchor,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerAnchor = bannerAnchor;
    this.bottomBannerAnchor = bottomBannerAnchor;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root, which bind() needs. When
    // attachToParent is true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view leaves the block with that id.
    int id;
    // Leaving this block by break is the only way past it without returning; the code after it is
    // the failure path.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner_anchor;
      AppBarBannerAnchorLayout bannerAnchor = (AppBarBannerAnchorLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerAnchor == null) {
        break missingId;
      }

      id = R.id.bottom_banner_anchor;
      BottomBannerAnchorLayout bottomBannerAnchor = (BottomBannerAnchorLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerAnchor == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // These ids are also used by the detail screen's binding, but each lookup searches only
      // under this rootView, so the two do not clash.
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; a root of any type other than
      // CoordinatorLayout fails here with a ClassCastException.
      return new FragmentEventsBinding((CoordinatorLayout) rootView, appBar, bannerAnchor,
          bottomBannerAnchor, recyclerView, refreshLayout, toolbar);
    }
    // id holds the last id tried. For example, a layout lacking bottom_banner_anchor gives a
    // message ending in id/bottom_banner_anchor, even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
