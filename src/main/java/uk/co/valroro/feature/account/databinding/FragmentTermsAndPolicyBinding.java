/*
 * Binds the views of the fragment_terms_and_policy layout to typed final fields. The inflate
 * overloads create the layout and pass its root to bind. bind finds five children by id in a fixed
 * order, and casts the root to CoordinatorLayout only after all of them are found. If any child is
 * missing, bind throws a NullPointerException naming it.
 */
package uk.co.valroro.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import uk.co.valroro.feature.account.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;

public final class FragmentTermsAndPolicyBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; all five public fields are views found beneath it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final MaterialButton acceptButton;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final WebView policyWebView;

  private FragmentTermsAndPolicyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout contentFrame,
      @NonNull MaterialButton acceptButton, @NonNull AppToolbar toolbar,
      @NonNull WebView policyWebView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.acceptButton = acceptButton;
    this.toolbar = toolbar;
    this.policyWebView = policyWebView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsAndPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsAndPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always gets the layout root; a given parent still
    // provides layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_terms_and_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsAndPolicyBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to the view that was not found.
    int id;
    // id is set before each lookup, so a break leaves it on the failed view; if terms_app_bar and
    // terms_web_view were both absent, the block stops at terms_app_bar and reports only it.
    missingId: {
      id = R.id.terms_app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.terms_content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // action_button is also looked up by FragmentWelcomeImageBinding; because the search starts
      // at this layout's root, each binding gets the view from its own layout.
      id = R.id.action_button;
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.terms_toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.terms_web_view;
      WebView policyWebView = ViewBindings.findChildViewById(rootView, id);
      if (policyWebView == null) {
        break missingId;
      }

      // The root cast runs after all lookups, so missing children are reported before a wrong root
      // type can throw ClassCastException.
      return new FragmentTermsAndPolicyBinding((CoordinatorLayout) rootView, appBar, contentFrame,
          acceptButton, toolbar, policyWebView);
    }
    // Entered only after a break; the resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
