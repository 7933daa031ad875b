/*
 * Holds typed references to the views of one inflated layout, so callers can reach them without
 * repeating id lookups. bind() takes an already inflated root and finds each required child by id
 * in a fixed order. It then passes them, with the root, to the constructor, and getRoot() hands
 * that root back. The root must be a CoordinatorLayout and every listed id must exist below it;
 * otherwise bind() throws instead of returning a binding with null fields.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.disciple.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.AppBarBannerAnchorLayout;
import uk.co.valroro.view.DiscipleRecyclerView;

public final class ActivityCommentsV2Binding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppBarBannerAnchorLayout bannerAnchor;

  @NonNull
  public final DiscipleRecyclerView recyclerView;

  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final TextView messageText;

  /**
   * Same object as rootView: bind() fills it by casting the root itself rather than by looking up
   * a child id.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppToolbar toolbar;

  public ActivityCommentsV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppBarBannerAnchorLayout bannerAnchor,
      @NonNull DiscipleRecyclerView recyclerView, @NonNull FrameLayout containerFrame,
      @NonNull FrameLayout overlayFrame, @NonNull TextView messageText,
      @NonNull CoordinatorLayout contentLayout, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerAnchor = bannerAnchor;
    this.recyclerView = recyclerView;
    this.containerFrame = containerFrame;
    this.overlayFrame = overlayFrame;
    this.messageText = messageText;
    this.contentLayout = contentLayout;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Each findChildViewById call searches the root's descendants for the id and yields null when
   * none matches. The first null ends the search, so only one missing id is ever reported. For
   * example, if both swipeRefresh and toolbar were absent, the message would name swipeRefresh,
   * because it is checked first.
   */
  @NonNull
  public static ActivityCommentsV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bannerAnchor;
      AppBarBannerAnchorLayout bannerAnchor = ViewBindings.findChildViewById(rootView, id);
      if (bannerAnchor == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      DiscipleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.containerFrame;
      FrameLayout containerFrame = ViewBindings.findChildViewById(rootView, id);
      if (containerFrame == null) {
        break missingId;
      }

      id = R.id.overlayFrame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // No lookup here. The cast throws ClassCastException if the root is not a CoordinatorLayout,
      // but only after the six lookups above have succeeded.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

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

      return new ActivityCommentsV2Binding((CoordinatorLayout) rootView, appBar, bannerAnchor,
          recyclerView, containerFrame, overlayFrame, messageText, contentLayout, swipeRefresh,
          toolbar);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // exception message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
