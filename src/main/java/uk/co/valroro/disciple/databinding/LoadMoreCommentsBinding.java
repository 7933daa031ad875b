/*
 * Wraps an inflated load_more_comments_row in typed fields. inflate creates the row, adds it to a
 * parent when asked and hands it to bind, which looks up the button text view and its progress bar
 * and builds the binding only when both exist. The constructor is private, so the static methods
 * are the only way to get a binding.
 */
package uk.co.valroro.disciple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.valroro.disciple.R;

/**
 * Typed references to the load_more_comments_row layout of a NextCommentsWidget.
 */
@SuppressWarnings("unused")
public final class LoadMoreCommentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView viewPreviousCommentsButton;

  @NonNull
  public final ProgressBar viewPreviousCommentsButtonProgress;

  /**
   * Private, so every instance comes from bind and its fields are non-null.
   */
  private LoadMoreCommentsBinding(@NonNull FrameLayout rootView, @NonNull TextView viewPreviousCommentsButton, @NonNull ProgressBar viewPreviousCommentsButtonProgress) {
    this.rootView = rootView;
    this.viewPreviousCommentsButton = viewPreviousCommentsButton;
    this.viewPreviousCommentsButtonProgress = viewPreviousCommentsButtonProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadMoreCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadMoreCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.load_more_comments_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view the layout lacks.
   */
  @NonNull
  public static LoadMoreCommentsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id that failed,
    // e.g. R.id.view_previous_comments_button_progress when only the button is present.
    int id;
    missingId: {
      id = R.id.view_previous_comments_button;
      TextView viewPreviousCommentsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPreviousCommentsButton == null) {
        break missingId;
      }

      id = R.id.view_previous_comments_button_progress;
      ProgressBar viewPreviousCommentsButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewPreviousCommentsButtonProgress == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a FrameLayout.
      return new LoadMoreCommentsBinding((FrameLayout) rootView, viewPreviousCommentsButton, viewPreviousCommentsButtonProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
