/*
 * Binds the list_item_comments_disabled layout, whose root is itself a TextView, so getRoot() and
 * commentsDisabledText return the same view object. inflate builds the view and hands it to bind,
 * which does no child lookups and only casts the root.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.post.R;

public final class ListItemCommentsDisabledBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView commentsDisabledText;

  private ListItemCommentsDisabledBinding(@NonNull TextView root,
      @NonNull TextView commentsDisabledText) {
    this.root = root;
    this.commentsDisabledText = commentsDisabledText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ListItemCommentsDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_* attributes are not applied until some parent later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCommentsDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false only so the root gets layout params built for that
    // parent; attaching happens separately, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_comments_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCommentsDisabledBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView commentsDisabledText = (TextView) rootView;

    return new ListItemCommentsDisabledBinding((TextView) rootView, commentsDisabledText);
  }
}
