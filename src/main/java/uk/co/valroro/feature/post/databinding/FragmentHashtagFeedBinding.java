/*
 * Binds the views of the fragment_hashtag_feed layout to typed final fields. It has the same shape
 * as the group feed binding but has no floating action button, so bind does six id lookups instead
 * of seven. Both inflate overloads end in bind, which either returns a complete binding or throws
 * on the first missing view.
 */
package uk.co.valroro.feature.post.databinding;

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

import uk.co.valroro.feature.post.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.AppBarBannerAnchorLayout;
import uk.co.valroro.lib.design.banner.BottomBannerAnchorLayout;

public final class FragmentHashtagFeedBinding implements ViewBinding {
  /**
   * The layout's root; bind stores this same view again in coordinatorLayout, so getRoot and that
   * field return one object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppBarBannerAnchorLayout appBarBanner;

  @NonNull
  public final BottomBannerAnchorLayout bottomBanner;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this, after each looked-up view has been checked for null.
   */
  private FragmentHashtagFeedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppBarBannerAnchorLayout appBarBanner,
      @NonNull BottomBannerAnchorLayout bottomBanner,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppToolbar toolbar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appBarBanner = appBarBanner;
    this.bottomBanner = bottomBanner;
    this.coordinatorLayout = coordinatorLayout;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  /**
   * Returns the root typed as CoordinatorLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHashtagFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHashtagFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent is passed only so the inflater can build
    // layout params for the root.
    View root = inflater.inflate(R.layout.fragment_hashtag_feed, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView before any
    // binding is tried.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing-view exception from bind comes after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHashtagFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first view missing in this order decides the message: with app_bar_layout and
      // recycler_view both absent, app_bar_layout is reported.
      id = R.id.app_bar_layout;
      // A match of the wrong class throws ClassCastException at this cast instead.
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.app_bar_banner;
      AppBarBannerAnchorLayout appBarBanner = (AppBarBannerAnchorLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarBanner == null) {
        break missingId;
      }

      id = R.id.bottom_banner;
      BottomBannerAnchorLayout bottomBanner = (BottomBannerAnchorLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBanner == null) {
        break missingId;
      }

      // Comes after the bottom_banner check, so a missing bottom banner is reported before a root
      // of the wrong type can fail this cast.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last lookup; once it passes, every constructor argument is non-null.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentHashtagFeedBinding((CoordinatorLayout) rootView, appBarLayout, appBarBanner,
          bottomBanner, coordinatorLayout, swipeRefresh, toolbar, recyclerView);
    }
    // id names the lookup that broke out; R.id.swipe_refresh, for example, becomes its full
    // package:id/swipe_refresh name.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException with the readable name, not the integer id, in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
