/*
 * Binds the views of the fragment_post_details layout to typed final fields, with a
 * CoordinatorLayout as root. Either inflate overload inflates the layout and passes it to bind,
 * which finds eight views by id in a fixed order and fails on the first missing one. The root is
 * reused for coordinatorLayout rather than looked up. Unlike the feed bindings, it holds a loading
 * indicator, a text view and a frame layout, and has no bottom banner or floating action button.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import uk.co.valroro.feature.post.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.AppBarBannerAnchorLayout;

public final class FragmentPostDetailsBinding implements ViewBinding {
  /**
   * The root; bind also stores it as coordinatorLayout, so both refer to one view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up under frame_layout, so this is a child view, not the root.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Filled from the circle_progress_bar id, so the field name and the id differ.
   */
  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final AppBarBannerAnchorLayout appBarBanner;

  /**
   * Filled from details_recycler_view, not recycler_view as in the feed bindings.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from the details_text_view id.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * Private; bind is the only caller, and only after every lookup returned a view.
   */
  private FragmentPostDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull CircleProgressBar progressBar, @NonNull AppBarBannerAnchorLayout appBarBanner,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.appBarLayout = appBarLayout;
    this.progressBar = progressBar;
    this.appBarBanner = appBarBanner;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.coordinatorLayout = coordinatorLayout;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  /**
   * Returns the CoordinatorLayout root.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent is passed so it can build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_post_details, parent, false);
    // parent must be non-null whenever attachToParent is true, as addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A failure in bind happens after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPostDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // frame_layout is tried first, so a layout missing both it and toolbar reports frame_layout.
      id = R.id.frame_layout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The view under this id must be a CircleProgressBar; any other class throws
      // ClassCastException at this cast.
      id = R.id.circle_progress_bar;
      CircleProgressBar progressBar = (CircleProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.app_bar_banner;
      AppBarBannerAnchorLayout appBarBanner = (AppBarBannerAnchorLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarBanner == null) {
        break missingId;
      }

      // A layout that has only recycler_view and not details_recycler_view fails here.
      id = R.id.details_recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.details_text_view;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // No lookup and no null check here; the root must itself be a CoordinatorLayout or the cast
      // throws.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Last lookup; once it passes, all constructor arguments are non-null.
      id = R.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as coordinatorLayout.
      return new FragmentPostDetailsBinding((CoordinatorLayout) rootView, frameLayout, appBarLayout,
          progressBar, appBarBanner, recyclerView, textView, coordinatorLayout, swipeRefresh,
          toolbar);
    }
    // id still holds the failed lookup, so for a missing details_text_view the message names
    // package:id/details_text_view in full.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, with the readable resource name rather than the integer in
    // its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
