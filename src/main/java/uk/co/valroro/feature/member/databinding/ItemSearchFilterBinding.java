/*
 * Holds typed references to the seven views of the item_search_filter layout, so callers reach
 * them without repeated id lookups. Callers get an instance through inflate, which builds the
 * layout and hands its root to bind, or they call bind directly on a root inflated elsewhere. bind
 * resolves each required child by id and throws one exception naming the first id it cannot find,
 * so a returned binding has every field set.
 */
package uk.co.valroro.feature.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.member.R;

public final class ItemSearchFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final RelativeLayout filterContainer;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView icon;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private ItemSearchFilterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView valueText, @NonNull View divider,
      @NonNull LinearLayout optionsContainer, @NonNull RelativeLayout filterContainer,
      @NonNull TextView label, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.valueText = valueText;
    this.divider = divider;
    this.optionsContainer = optionsContainer;
    this.filterContainer = filterContainer;
    this.label = label;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false lets the parent supply layout params for the root but leaves
    // attaching to the next step; attachToParent true needs a non-null parent, because addView is
    // then called on it.
    View root = inflater.inflate(R.layout.item_search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFilterBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the failed id, and the code
    // after the block reports it; lookups run in field order, so if both arrow and label are
    // absent the message names arrow.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.optionsContainer;
      LinearLayout optionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.filterContainer;
      RelativeLayout filterContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ItemSearchFilterBinding((RelativeLayout) rootView, arrow, valueText, divider,
          optionsContainer, filterContainer, label, icon);
    }
    // getResourceName returns the package:type/entry form, so a missing arrow gives a message
    // ending in id/arrow after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
