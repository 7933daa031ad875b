/*
 * Binds the sub-search screen layout to typed view fields. It has the same shape as the main
 * search binding, but it inflates subSearchLayout and its text view comes from subSearchTextView.
 * inflate produces the view tree and passes the root to bind, which resolves every required child
 * by id and cast, or throws a NullPointerException naming the first id it cannot find. After a
 * successful bind no field is null, and getRoot returns the root CoordinatorLayout.
 */
package uk.co.valroro.feature.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.feature.search.SearchResourceIds;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.AppBarBannerAnchorLayout;
import uk.co.valroro.lib.design.banner.BottomBannerAnchorLayout;

public final class FragmentSubSearchBinding implements ViewBinding {
  /**
   * Holds the same instance as coordinatorLayout, because bind passes the cast root for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CoordinatorLayout resultsCoordinatorLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppBarLayout resultsAppBarLayout;

  @NonNull
  public final BottomBannerAnchorLayout bottomBannerAnchorLayout;

  @NonNull
  public final AppBarBannerAnchorLayout appBannerAnchorLayout;

  @NonNull
  public final TextView subSearchTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView resultsRecyclerView;

  @NonNull
  public final AppToolbar toolbar;

  private FragmentSubSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull CoordinatorLayout resultsCoordinatorLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull AppBarLayout resultsAppBarLayout,
      @NonNull BottomBannerAnchorLayout bottomBannerAnchorLayout,
      @NonNull AppBarBannerAnchorLayout appBannerAnchorLayout, @NonNull TextView subSearchTextView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView resultsRecyclerView,
      @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.resultsCoordinatorLayout = resultsCoordinatorLayout;
    this.appBarLayout = appBarLayout;
    this.resultsAppBarLayout = resultsAppBarLayout;
    this.bottomBannerAnchorLayout = bottomBannerAnchorLayout;
    this.appBannerAnchorLayout = appBannerAnchorLayout;
    this.subSearchTextView = subSearchTextView;
    this.progressBar = progressBar;
    this.resultsRecyclerView = resultsRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout attributes are not turned into layout parameters by a
   * container.
   */
  @NonNull
  public static FragmentSubSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView, so callers attaching must pass a
   * parent.
   */
  @NonNull
  public static FragmentSubSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the layout root itself; the parent, if
    // given, still shapes its layout parameters, and attaching happens in the next step.
    View root = inflater.inflate(SearchResourceIds.layout.subSearchLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a CoordinatorLayout root that holds all nine child ids checked below. A view with a
   * matching id but a different class throws ClassCastException at its cast rather than being
   * reported as missing.
   */
  @NonNull
  public static FragmentSubSearchBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    // A failed lookup breaks out with id still set to the id just tried, and the code after the
    // block reports that id. subSearchTextView is checked right after the root cast, so if it and
    // resultsAppBarLayout are both absent, subSearchTextView is the one named.
    missingId: {
      id = SearchResourceIds.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = SearchResourceIds.id.appBannerAnchorLayout;
      AppBarBannerAnchorLayout appBannerAnchorLayout = (AppBarBannerAnchorLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBannerAnchorLayout == null) {
        break missingId;
      }

      id = SearchResourceIds.id.bottomBannerAnchorLayout;
      BottomBannerAnchorLayout bottomBannerAnchorLayout = (BottomBannerAnchorLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerAnchorLayout == null) {
        break missingId;
      }

      // The root is cast rather than found by id; a root of another class throws
      // ClassCastException once the first three lookups have passed.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = SearchResourceIds.id.subSearchTextView;
      TextView subSearchTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subSearchTextView == null) {
        break missingId;
      }

      id = SearchResourceIds.id.resultsAppBarLayout;
      AppBarLayout resultsAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (resultsAppBarLayout == null) {
        break missingId;
      }

      id = SearchResourceIds.id.resultsCoordinatorLayout;
      CoordinatorLayout resultsCoordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (resultsCoordinatorLayout == null) {
        break missingId;
      }

      id = SearchResourceIds.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = SearchResourceIds.id.resultsRecyclerView;
      RecyclerView resultsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (resultsRecyclerView == null) {
        break missingId;
      }

      id = SearchResourceIds.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached when no lookup broke out, so every @NonNull field is filled.
      return new FragmentSubSearchBinding(coordinatorLayout, coordinatorLayout,
          resultsCoordinatorLayout, appBarLayout, resultsAppBarLayout, bottomBannerAnchorLayout,
          appBannerAnchorLayout, subSearchTextView, progressBar, resultsRecyclerView, toolbar);
    }
    // The message uses the package:type/name form that getResourceName produces; an id absent from
    // these resources makes that call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
