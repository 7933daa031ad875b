/*
 * Binds the views of the fragment_magic_link_code layout to typed final fields, so callers reach
 * each child without repeated id lookups. Both inflate overloads create the layout and pass its
 * root to bind. bind looks up each child by id in a fixed order, stops at the first one not found,
 * and throws a NullPointerException naming it. It calls the private constructor only when every
 * lookup succeeds. The object then holds nothing but these view references, and getRoot hands back
 * the inflated root for display.
 */
package uk.co.valroro.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import uk.co.valroro.feature.account.R;

public final class FragmentMagicLinkCodeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; every public field below is this view or a descendant found from
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextInputEditText etInput;

  @NonNull
  public final TextInputLayout codeInputLayout;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageView imageBackgroundOverlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView resendText;

  /**
   * Private, so instances come only from bind, which has found every argument before any field is
   * set.
   */
  private FragmentMagicLinkCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subtitle, @NonNull TextView subtitleText,
      @NonNull TextInputEditText etInput, @NonNull TextInputLayout codeInputLayout,
      @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
      @NonNull ImageView imageBackground, @NonNull ImageView imageBackgroundOverlay,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout container,
      @NonNull TextView btnNext, @NonNull TextView resendText) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.subtitleText = subtitleText;
    this.etInput = etInput;
    this.codeInputLayout = codeInputLayout;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.imageBackground = imageBackground;
    this.imageBackgroundOverlay = imageBackgroundOverlay;
    this.progressBar = progressBar;
    this.container = container;
    this.btnNext = btnNext;
    this.resendText = resendText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached
   * anywhere; the caller must place getRoot into a view tree.
   */
  @NonNull
  public static FragmentMagicLinkCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMagicLinkCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the inflater use a given parent to build the
    // root's layout params. Attaching by hand below means bind receives the layout root in both
    // cases, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_magic_link_code, parent, false);
    // When attachToParent is true, parent is dereferenced here, so a caller passing true must also
    // pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMagicLinkCodeBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to the view that was not found.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that failed.
    // For example, if both magic_link_title and magic_link_subtitle are absent, the block stops at
    // the title and the message names that one. Reordering these steps changes which missing view
    // is reported.
    missingId: {
      id = R.id.magic_link_title;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.magic_link_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.magic_link_code_input;
      TextInputEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.magic_link_code_input_layout;
      TextInputLayout codeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeInputLayout == null) {
        break missingId;
      }

      id = R.id.magic_link_start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.magic_link_end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.magic_link_logo;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.magic_link_background;
      ImageView imageBackgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imageBackgroundOverlay == null) {
        break missingId;
      }

      id = R.id.magic_link_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // container is the root itself rather than a child lookup, so it cannot be missing and needs
      // no check; the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.magic_link_error;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.magic_link_resend;
      TextView resendText = ViewBindings.findChildViewById(rootView, id);
      if (resendText == null) {
        break missingId;
      }

      // Reached only when all lookups above succeeded; the root is cast again for rootView, so
      // rootView and container refer to the same view object.
      return new FragmentMagicLinkCodeBinding((ConstraintLayout) rootView, subtitle, subtitleText,
          etInput, codeInputLayout, startGuideline, endGuideline, imageBackground, imageBackgroundOverlay,
          progressBar, container, btnNext, resendText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
