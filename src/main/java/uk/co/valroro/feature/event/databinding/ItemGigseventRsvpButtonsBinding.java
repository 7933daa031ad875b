/*
 * Binds a small layout whose root is a LinearLayout holding three MaterialCardViews and three
 * inner LinearLayouts. bind casts the root first, then finds each child by id in a fixed order,
 * and throws naming the first id it cannot find. ItemGigseventFutureBinding.bind calls this bind
 * on a child view it has found, so a failure here surfaces through that call.
 */
package uk.co.valroro.feature.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.valroro.feature.event.R;

public final class ItemGigseventRsvpButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final MaterialCardView firstCard;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final MaterialCardView secondCard;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final MaterialCardView thirdCard;

  @NonNull
  public final LinearLayout fourthLayout;

  private ItemGigseventRsvpButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull MaterialCardView firstCard,
      @NonNull LinearLayout secondLayout, @NonNull MaterialCardView secondCard,
      @NonNull LinearLayout thirdLayout, @NonNull MaterialCardView thirdCard,
      @NonNull LinearLayout fourthLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.firstCard = firstCard;
    this.secondLayout = secondLayout;
    this.secondCard = secondCard;
    this.thirdLayout = thirdLayout;
    this.thirdCard = thirdCard;
    this.fourthLayout = fourthLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGigseventRsvpButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGigseventRsvpButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root and not the parent, which lets bind
    // receive it directly.
    View root = inflater.inflate(R.layout.item_gigsevent_rsvp_buttons, parent, false);
    // A true attachToParent needs a non-null parent. Adding happens before bind, so a failed bind
    // leaves the view in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGigseventRsvpButtonsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Not a lookup: the root itself is stored, so containerLayout and getRoot are the same
      // object. The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any id is checked.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.n0;
      // Returns null when no view below the root has this id; the generic result is cast to
      // MaterialCardView, so a different view class under the id throws ClassCastException rather
      // than being reported as missing.
      MaterialCardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.o0;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.p0;
      MaterialCardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.q0;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.r0;
      MaterialCardView thirdCard = ViewBindings.findChildViewById(rootView, id);
      if (thirdCard == null) {
        break missingId;
      }

      id = R.id.s0;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root appears twice because it fills both
      // the private root and containerLayout.
      return new ItemGigseventRsvpButtonsBinding((LinearLayout) rootView, containerLayout, firstCard,
          secondLayout, secondCard, thirdLayout, thirdCard, fourthLayout);
    }
    // id still holds the id of the lookup that returned null, so the message names that view, e.g.
    // the second id when the first card is found and the next layout is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
