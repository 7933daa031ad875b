/*
 * View binding for a layout whose root is a CoordinatorLayout. inflate inflates R.layout.a and
 * hands the root to bind. bind looks up five required children by id and builds the binding, or
 * throws a NullPointerException naming the first id it could not find. The root view fills both
 * rootView and coordinatorLayout, and getRoot() and a() both return it.
 */
package uk.co.valroro.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.feature.account.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;

public final class ActivityProfileEditBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final LinearLayout linearLayout;

  public final ContentLoadingProgressBar progressBar;

  public final CoordinatorLayout coordinatorLayout;

  public final Button button;

  public final AppToolbar toolbar;

  public ActivityProfileEditBinding(CoordinatorLayout rootView,
      AppBarLayout appBarLayout, LinearLayout linearLayout,
      ContentLoadingProgressBar progressBar,
      CoordinatorLayout coordinatorLayout, Button button,
      AppToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.coordinatorLayout = coordinatorLayout;
    this.button = button;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public CoordinatorLayout a() {
    return rootView;
  }

  public static ActivityProfileEditBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  public static ActivityProfileEditBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach false, and attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityProfileEditBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching, and a null result breaks out of this labeled block
    // with id still naming that view. Lookups run in the order b, h, r, t, v. For example, if b
    // and h are found but R.id.r is absent, the block exits with id equal to R.id.r, and that
    // resource name goes into the message.
    missingId: {
      id = R.id.b;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.h;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.r;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // No lookup is made for this field: the root view is cast and reused, so a root that is not
      // a CoordinatorLayout fails with ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.t;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.v;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityProfileEditBinding((CoordinatorLayout) rootView, appBarLayout,
          linearLayout, progressBar, coordinatorLayout, button, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
