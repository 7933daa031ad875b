/*
 * Links the notification centre fragment layout to typed view references. inflate turns the layout
 * resource into a view tree, adds it to a parent if asked, and hands the root to bind. bind looks
 * up each required child by id in a fixed order and stops at the first one missing. Fields are set
 * only in the private constructor, which only bind reaches after every lookup has succeeded, so a
 * returned binding holds every view.
 */
package uk.co.valroro.feature.notification.databinding;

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

import uk.co.valroro.feature.notification.NotificationResources;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.AppBarBannerAnchorLayout;
import uk.co.valroro.lib.design.banner.BottomBannerAnchorLayout;

public final class FragmentNotificationCentreBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppBarBannerAnchorLayout appBannerAnchor;

  @NonNull
  public final BottomBannerAnchorLayout bottomBannerAnchor;

  /**
   * Not looked up by id: it is the root view itself, cast, so it and getRoot return the same
   * object.
   */
  @NonNull
  public final CoordinatorLayout rootCoordinator;

  @NonNull
  public final RecyclerView notificationList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppToolbar toolbar;

  private FragmentNotificationCentreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppBarBannerAnchorLayout appBannerAnchor,
      @NonNull BottomBannerAnchorLayout bottomBannerAnchor,
      @NonNull CoordinatorLayout rootCoordinator, @NonNull RecyclerView notificationList,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppToolbar toolbar) {
    this.root = rootView;
    this.appBar = appBar;
    this.appBannerAnchor = appBannerAnchor;
    this.bottomBannerAnchor = bottomBannerAnchor;
    this.rootCoordinator = rootCoordinator;
    this.notificationList = notificationList;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentNotificationCentreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationCentreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added by hand below, because inflating with attach true would
    // return the parent instead of the layout root, which bind needs.
    View root = inflater.inflate(NotificationResources.layout.fragmentNotificationCentre, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationCentreBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the exception names the exact
    // view that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below; the return
    // inside is reached only when all lookups succeed.
    missingId: {
      id = NotificationResources.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = NotificationResources.id.appBannerAnchor;
      AppBarBannerAnchorLayout appBannerAnchor = (AppBarBannerAnchorLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBannerAnchor == null) {
        break missingId;
      }

      id = NotificationResources.id.bottomBannerAnchor;
      BottomBannerAnchorLayout bottomBannerAnchor = (BottomBannerAnchorLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerAnchor == null) {
        break missingId;
      }

      // Unchecked cast: bind requires the passed root to be a CoordinatorLayout and throws
      // ClassCastException otherwise; id is not reassigned here because no lookup can fail.
      CoordinatorLayout rootCoordinator = (CoordinatorLayout) rootView;

      id = NotificationResources.id.notificationList;
      RecyclerView notificationList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (notificationList == null) {
        break missingId;
      }

      id = NotificationResources.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = NotificationResources.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so root and rootCoordinator are the
      // same CoordinatorLayout.
      return new FragmentNotificationCentreBinding((CoordinatorLayout) rootView, appBar, appBannerAnchor, bottomBannerAnchor, rootCoordinator, notificationList, swipeRefresh, toolbar);
    }
    // Example: if swipeRefresh is absent, id still holds NotificationResources.id.swipeRefresh,
    // and getResourceName turns it into the full package:type/entry name that is added to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
