/*
 * Binds a small layout: a FrameLayout root holding a TickView found under the tick id, with the
 * root exposed both as frame and through getRoot(). inflate creates the layout detached,
 * optionally attaches it, and calls bind. bind throws a NullPointerException naming tick if that
 * child is absent.
 */
package uk.co.valroro.feature.lms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.lms.R;
import uk.co.valroro.lib.design.TickView;

public final class LessonDetailsMenuItemTickBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TickView tick;

  private LessonDetailsMenuItemTickBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frame, @NonNull TickView tick) {
    this.rootView = rootView;
    this.frame = frame;
    this.tick = tick;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonDetailsMenuItemTickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonDetailsMenuItemTickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the layout's FrameLayout itself; the parent is used only for
    // layout params unless attachToParent adds it.
    View root = inflater.inflate(R.layout.lesson_details_menu_item_tick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonDetailsMenuItemTickBinding bind(@NonNull View rootView) {
    int id;
    // Only one id is looked up, so any NullPointerException from this method names tick.
    missingId: {
      id = R.id.tick;
      TickView tick = (TickView) ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      // The root is cast only after the tick lookup succeeds, so a missing tick is reported before
      // the root's type is checked.
      FrameLayout frame = (FrameLayout) rootView;

      return new LessonDetailsMenuItemTickBinding((FrameLayout) rootView, frame, tick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
