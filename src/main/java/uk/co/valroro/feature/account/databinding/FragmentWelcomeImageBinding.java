/*
 * Binds the views of the fragment_welcome_image layout to typed final fields. The inflate
 * overloads create the layout and pass its root to bind. bind finds the button and the background
 * image by id and reuses the root as contentLayout. If either child is missing, bind throws a
 * NullPointerException naming the missing id.
 */
package uk.co.valroro.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import uk.co.valroro.feature.account.R;
import uk.co.valroro.view.CroppedImage;

public final class FragmentWelcomeImageBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; contentLayout refers to this same view after a successful
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CroppedImage backgroundImage;

  private FragmentWelcomeImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton continueButton, @NonNull ConstraintLayout contentLayout,
      @NonNull CroppedImage backgroundImage) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.contentLayout = contentLayout;
    this.backgroundImage = backgroundImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind receives the layout root; a given parent still
    // supplies layout params and is required to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_welcome_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeImageBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to the view that was not found.
    int id;
    // Each id is stored before its lookup so a break leaves it on the view that was not found; if
    // both children are absent, action_button is the one reported, since it is searched first.
    missingId: {
      id = R.id.action_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it needs no missing check; this cast runs
      // between the two lookups and throws ClassCastException for a root that is not a
      // ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.welcome_background_image;
      CroppedImage backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      return new FragmentWelcomeImageBinding((ConstraintLayout) rootView, continueButton,
          contentLayout, backgroundImage);
    }
    // Reached only by a break; getResourceName gives the failing id's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
