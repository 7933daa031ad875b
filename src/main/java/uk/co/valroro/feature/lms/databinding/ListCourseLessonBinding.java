/*
 * Resolves the views of a course lesson row into typed fields. inflate loads the layout and passes
 * its root to bind, which looks the children up in a fixed order. bind either builds the binding
 * through the private constructor or throws, naming the first id it could not find. The root must
 * be a ConstraintLayout, and bind casts it only after every child has been found.
 */
package uk.co.valroro.feature.lms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.valroro.feature.lms.R;
import uk.co.valroro.lib.design.TickView;

public final class ListCourseLessonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TickView tickView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  /**
   * Typed as a plain View, so the layout may use any view class for the divider.
   */
  @NonNull
  public final View divider;

  private ListCourseLessonBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialCardView cardView,
      @NonNull final TickView tickView,
      @NonNull final ImageView thumbnail,
      @NonNull final TextView title,
      @NonNull final View divider) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tickView = tickView;
    this.thumbnail = thumbnail;
    this.title = title;
    this.divider = divider;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCourseLessonBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCourseLessonBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is always false here, and the addView below does the attaching, which requires
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_course_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCourseLessonBinding bind(@NonNull final View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.card;
      // The field is cardView but the layout id is card, and the tick comes from lesson_tick.
      // Renaming either id in the layout makes its lookup fail with the exception below.
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.lesson_tick;
      TickView tickView = ViewBindings.findChildViewById(rootView, id);
      if (tickView == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a root of another type shows up as
      // ClassCastException rather than as the missing-view message.
      return new ListCourseLessonBinding((ConstraintLayout) rootView, cardView, tickView, thumbnail, title, divider);
    }
    // For example, if only the divider is absent, id is R.id.divider at this point and the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
