/*
 * Inflates view_multiselect_dropdown_chip and binds its ConstraintLayout root together with the
 * chip's card, icon and label. Both inflate overloads lead into bind. bind looks up the card, then
 * the icon, then the label by id, and either builds the binding or throws an exception that names
 * the first id it could not find.
 */
package uk.co.valroro.feature.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.message.R;

public final class ViewMultiselectDropdownChipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView chipCard;

  /**
   * Refers to the same object as the root view, because bind assigns it from rootView instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout chipLayout;

  @NonNull
  public final ImageView chipIcon;

  @NonNull
  public final TextView chipLabel;

  private ViewMultiselectDropdownChipBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView chipCard, @NonNull ConstraintLayout chipLayout,
      @NonNull ImageView chipIcon, @NonNull TextView chipLabel) {
    this.rootView = rootView;
    this.chipCard = chipCard;
    this.chipLayout = chipLayout;
    this.chipIcon = chipIcon;
    this.chipLabel = chipLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching to one.
   */
  @NonNull
  public static ViewMultiselectDropdownChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMultiselectDropdownChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand below instead of through the inflater, so bind always receives the inflated
    // root itself.
    View root = inflater.inflate(R.layout.view_multiselect_dropdown_chip, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMultiselectDropdownChipBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its resource name.
    int id;
    // Each null lookup breaks here with id set to the missing view. For example, a missing
    // chip_label leaves id equal to R.id.chip_label, and that resource name goes into the message.
    missingId: {
      id = R.id.chip_card;
      CardView chipCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (chipCard == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot fail to find a view, but the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout chipLayout = (ConstraintLayout) rootView;

      id = R.id.chip_icon;
      ImageView chipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chipIcon == null) {
        break missingId;
      }

      id = R.id.chip_label;
      TextView chipLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chipLabel == null) {
        break missingId;
      }

      // rootView and chipLayout are passed as the same view, once as the root and once as the chip
      // layout field.
      return new ViewMultiselectDropdownChipBinding((ConstraintLayout) rootView, chipCard,
          chipLayout, chipIcon, chipLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
