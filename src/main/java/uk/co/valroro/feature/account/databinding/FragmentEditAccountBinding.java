/*
 * Binds the fragment_edit_account layout, whose root is a CoordinatorLayout, to six typed fields.
 * inflate builds the tree and passes it to bind, which looks up five children by id and fills
 * coordinatorLayout from the root itself. bind returns a binding, or throws a NullPointerException
 * naming the first id not found.
 */
package uk.co.valroro.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.feature.account.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;

public final class FragmentEditAccountBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout fieldsContainer;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  /**
   * Same object as the root that getRoot returns; bind casts the root into it rather than
   * searching for a child.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Named save here but found under the edit_account_button id.
   */
  @NonNull
  public final Button save;

  @NonNull
  public final AppToolbar toolbar;

  private FragmentEditAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout fieldsContainer,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull Button save, @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fieldsContainer = fieldsContainer;
    this.progressBar = progressBar;
    this.coordinatorLayout = coordinatorLayout;
    this.save = save;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAccountBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.edit_account_app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.edit_account_linear_layout;
      LinearLayout fieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldsContainer == null) {
        break missingId;
      }

      // Uses the unprefixed progress_bar id, the same one the SAML binding looks up; within this
      // layout it must resolve to a ContentLoadingProgressBar or the assignment throws
      // ClassCastException.
      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // No id is set before this step, so it can never be the source of the missing-view error; a
      // non-CoordinatorLayout root fails here with ClassCastException, but only after the first
      // three lookups succeed.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.edit_account_button;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.edit_account_toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast a second time here for the private rootView field, so it and
      // coordinatorLayout point to the same view.
      return new FragmentEditAccountBinding((CoordinatorLayout) rootView, appBarLayout, fieldsContainer,
          progressBar, coordinatorLayout, save, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
