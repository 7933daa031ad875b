/*
 * Binds a layout whose root view is itself a FragmentContainerView, so there are no child lookups
 * and rootView and fragmentContainer are the same object. The inflate overloads load the layout
 * and then delegate to bind().
 */
package uk.co.valroro.disciple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.disciple.R;

public final class ActivityWelcomeOnboardingwebBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  public ActivityWelcomeOnboardingwebBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeOnboardingwebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied to the root, and the result
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeOnboardingwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when asked. If attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_welcome_onboardingweb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeOnboardingwebBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is some other view type. The same object fills both
    // fields.
    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

    return new ActivityWelcomeOnboardingwebBinding((FragmentContainerView) rootView,
        fragmentContainer);
  }
}
