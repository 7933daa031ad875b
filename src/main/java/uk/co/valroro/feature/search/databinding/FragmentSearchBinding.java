/*
 * Binds the search screen layout to typed view fields. inflate builds the view tree from layout
 * searchLayout and hands its root to bind. bind finds each required child by id and casts it to
 * its expected class, stopping with a NullPointerException that names the first missing id. On
 * success every field holds a non-null view, and getRoot returns the root CoordinatorLayout.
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

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Same object as coordinatorLayout: bind casts the root view and passes it for both parameters.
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
  public final TextView searchTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView resultsRecyclerView;

  @NonNull
  public final AppToolbar toolbar;

  private FragmentSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull CoordinatorLayout resultsCoordinatorLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull AppBarLayout resultsAppBarLayout,
      @NonNull BottomBannerAnchorLayout bottomBannerAnchorLayout,
      @NonNull AppBarBannerAnchorLayout appBannerAnchorLayout, @NonNull TextView searchTextView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView resultsRecyclerView,
      @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.resultsCoordinatorLayout = resultsCoordinatorLayout;
    this.appBarLayout = appBarLayout;
    this.resultsAppBarLayout = resultsAppBarLayout;
    this.bottomBannerAnchorLayout = bottomBannerAnchorLayout;
    this.appBannerAnchorLayout = appBannerAnchorLayout;
    this.searchTextView = searchTextView;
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
   * Inflates without a parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the root is added to it with
   * addView.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching. The parent still supplies layout
    // parameters, but the call returns the layout root rather than the parent, and the root is
    // then added by hand.
    View root = inflater.inflate(SearchResourceIds.layout.searchLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout that contains all nine child ids looked up below. A child
   * found with the wrong class fails its cast with ClassCastException instead of being reported as
   * missing.
   */
  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    // Each successful lookup falls through to the next. A break leaves id holding the id that
    // failed, which the code after the block reports. Lookup order decides the message: if both
    // progressBar and toolbar are missing, progressBar is reported because it is checked first.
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

      // The root is not looked up by id but cast directly, so a root of another class throws
      // ClassCastException, though only after the first three lookups have succeeded.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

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

      id = SearchResourceIds.id.searchTextView;
      TextView searchTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchTextView == null) {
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

      // Reached only when all nine lookups returned views, which is what guarantees every @NonNull
      // field.
      return new FragmentSearchBinding(coordinatorLayout, coordinatorLayout,
          resultsCoordinatorLayout, appBarLayout, resultsAppBarLayout, bottomBannerAnchorLayout,
          appBannerAnchorLayout, searchTextView, progressBar, resultsRecyclerView, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; an id
    // unknown to these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
