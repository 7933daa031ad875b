/*
 * Wraps an inflated course card layout and holds typed references to its views, so callers reach
 * them without their own lookups. Either inflate overload loads the layout and hands the root to
 * bind. bind finds each required child and fails fast, naming the resource of the first one
 * absent; otherwise it builds the binding through the private constructor. The root view also
 * serves as the frameLayout field.
 */
package uk.co.valroro.feature.lms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ListCourseCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * Same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final MaterialCardView lessonCard;

  @NonNull
  public final TextView title;

  @NonNull
  public final TickView tickView;

  private ListCourseCardBinding(@NonNull final FrameLayout rootView,
      @NonNull final ConstraintLayout constraintLayout,
      @NonNull final MaterialCardView cardView,
      @NonNull final FrameLayout frameLayout,
      @NonNull final ImageView thumbnail,
      @NonNull final MaterialCardView lessonCard,
      @NonNull final TextView title,
      @NonNull final TickView tickView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.cardView = cardView;
    this.frameLayout = frameLayout;
    this.thumbnail = thumbnail;
    this.lessonCard = lessonCard;
    this.title = title;
    this.tickView = tickView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCourseCardBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCourseCardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so parent only supplies
    // layout params. The addView below then attaches the view, so a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.list_course_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCourseCardBinding bind(@NonNull final View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // A break from this labelled block skips the return and lands on the throw, with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The cast comes after the first two lookups, so if either of them is absent the
      // missing-view error wins. If both succeed and the root is not a FrameLayout, this line
      // raises ClassCastException.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.lesson_card;
      MaterialCardView lessonCard = ViewBindings.findChildViewById(rootView, id);
      if (lessonCard == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tick_view;
      TickView tickView = ViewBindings.findChildViewById(rootView, id);
      if (tickView == null) {
        break missingId;
      }

      return new ListCourseCardBinding((FrameLayout) rootView, constraintLayout, cardView,
          frameLayout, thumbnail, lessonCard, title, tickView);
    }
    // getResourceName returns the full package:type/entry form, so an absent title gives a message
    // ending in ":id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
