/*
 * Wraps the view_single_select_dropdown_chip layout, whose root is itself a TextView, so rootView
 * and label are the same object. inflate creates the layout and passes it to bind, which does no
 * id lookup and only checks for null and casts.
 */
package uk.co.valroro.feature.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.member.R;

public final class ViewSingleSelectDropdownChipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView label;

  private ViewSingleSelectDropdownChipBinding(@NonNull TextView rootView,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingleSelectDropdownChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSingleSelectDropdownChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_single_select_dropdown_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSingleSelectDropdownChipBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException named rootView; a root that is not a
    // TextView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView label = (TextView) rootView;

    return new ViewSingleSelectDropdownChipBinding((TextView) rootView, label);
  }
}
