/*
 * Binds the stream_control merge layout, whose card and checkbox control are inflated straight
 * into a parent the caller must supply. inflate checks the parent, inflates into it, and passes
 * the parent to bind, which finds both required children or throws naming the first one missing.
 */
package uk.co.valroro.feature.livestream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.livestream.R;

public final class StreamControlBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate, that is the parent that received the merged
   * views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final CheckBox control;

  private StreamControlBinding(@NonNull View rootView, @NonNull CardView card,
      @NonNull CheckBox control) {
    this.rootView = rootView;
    this.card = card;
    this.control = control;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout needs a real parent, so a null one is rejected here with an exception naming
    // it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Merge layout: the views are inflated straight into the parent.
    inflater.inflate(R.layout.stream_control, parent);
    // The parent is handed to bind because the merged views have no root of their own.
    return bind(parent);
  }

  @NonNull
  public static StreamControlBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.card;
      CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.control;
      CheckBox control = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      return new StreamControlBinding(rootView, card, control);
    }
    // Only a break reaches this line, so id is the card id or the control id, whichever was not
    // found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
