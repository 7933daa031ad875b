/*
 * Provides typed access to the views of an inflated CoordinatorLayout screen. That screen has a
 * toolbar, app bar, banner anchor, two text views, a progress bar, a DiscipleRecyclerView and a
 * SwipeRefreshLayout. bind() resolves each child by id in a fixed order and builds the binding. It
 * throws, naming the first absent id, if any view cannot be found. Two fields take their views
 * from ids with different names: progressBar from membersProgressBar and recyclerView from
 * membersRecyclerView.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.disciple.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.BannerAnchorLayout;
import uk.co.valroro.view.DiscipleRecyclerView;

public final class ActivityMembersDirectoryBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BannerAnchorLayout bannerAnchor;

  /**
   * Same object as rootView; bind() fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView countText;

  /**
   * Bound from R.id.membersProgressBar. Renaming that layout id means changing bind(), not this
   * field.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Bound from R.id.membersRecyclerView, not from an id called recyclerView.
   */
  @NonNull
  public final DiscipleRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppToolbar toolbar;

  public ActivityMembersDirectoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull BannerAnchorLayout bannerAnchor,
      @NonNull CoordinatorLayout contentLayout, @NonNull TextView emptyText,
      @NonNull TextView countText, @NonNull ProgressBar progressBar,
      @NonNull DiscipleRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerAnchor = bannerAnchor;
    this.contentLayout = contentLayout;
    this.emptyText = emptyText;
    this.countText = countText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Checks ids in the order below and stops at the first one not found among the root's
   * descendants. If emptyText and toolbar were both missing, the exception would name emptyText.
   */
  @NonNull
  public static ActivityMembersDirectoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bannerAnchor;
      BannerAnchorLayout bannerAnchor = ViewBindings.findChildViewById(rootView, id);
      if (bannerAnchor == null) {
        break missingId;
      }

      // The cast happens before the later lookups. A root that is not a CoordinatorLayout throws
      // ClassCastException here instead of the missing-view exception.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.membersProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.membersRecyclerView;
      DiscipleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityMembersDirectoryBinding((CoordinatorLayout) rootView, appBar, bannerAnchor,
          contentLayout, emptyText, countText, progressBar, recyclerView, swipeRefresh, toolbar);
    }
    // Reached only when a lookup broke out. The numeric id is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
