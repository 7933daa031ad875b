/*
 * View binding for the licenses list screen: inflate builds the layout, then bind finds the app
 * bar, both banner anchors, the recycler view and the toolbar by id and keeps them in final
 * fields. The root is cast to CoordinatorLayout, so the layout's top view must be one. When any
 * child id is not found, bind stops at the first missing one and throws a NullPointerException
 * naming that id's resource.
 */
package uk.co.valroro.feature.licenses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.feature.licenses.AppResources;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.AppBarBannerAnchorLayout;
import uk.co.valroro.lib.design.banner.BottomBannerAnchorLayout;

public final class FragmentLicensesListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppBarBannerAnchorLayout appBannerAnchor;

  @NonNull
  public final BottomBannerAnchorLayout bottomBannerAnchor;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppToolbar toolbar;

  private FragmentLicensesListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppBarBannerAnchorLayout appBannerAnchor,
      @NonNull BottomBannerAnchorLayout bottomBannerAnchor, @NonNull RecyclerView recyclerView,
      @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appBannerAnchor = appBannerAnchor;
    this.bottomBannerAnchor = bottomBannerAnchor;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLicensesListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's own layout params have no container to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLicensesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent only supplies layout params.
    // Attaching is left to addView, so passing attachToParent true with a null parent fails there.
    View root = inflater.inflate(AppResources.layout.fragmentLicensesList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLicensesListBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was not found.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, and only a full
    // set of five views reaches the return.
    missingId: {
      id = AppResources.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = AppResources.id.appBannerAnchor;
      AppBarBannerAnchorLayout appBannerAnchor = (AppBarBannerAnchorLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBannerAnchor == null) {
        break missingId;
      }

      id = AppResources.id.bottomBannerAnchor;
      BottomBannerAnchorLayout bottomBannerAnchor = (BottomBannerAnchorLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerAnchor == null) {
        break missingId;
      }

      id = AppResources.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a CoordinatorLayout.
      return new FragmentLicensesListBinding((CoordinatorLayout) rootView, appBarLayout,
          appBannerAnchor, bottomBannerAnchor, recyclerView, toolbar);
    }
    // For example, if only the toolbar lookup fails, id still holds AppResources.id.toolbar, and
    // the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
