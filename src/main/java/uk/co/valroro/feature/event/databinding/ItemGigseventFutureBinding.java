/*
 * Wraps one inflated row layout and holds typed references to its buttons, cards, groups, text and
 * image views, a barrier and a divider, plus two nested bindings for sub-layouts. The inflate
 * methods build the view tree from a layout resource and pass its root to bind. bind looks up each
 * child by id in a fixed order and creates the object only once every lookup has succeeded. The
 * two nested bindings come from handing found child views to the bind methods of
 * ItemGigseventRsvpBinding and ItemGigseventRsvpButtonsBinding, so their lookups run inside this
 * one. All references are final and are set once in the private constructor.
 */
package uk.co.valroro.feature.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.valroro.feature.event.AppResources;

public final class ItemGigseventFutureBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it receives to
   * ConstraintLayout, so a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button goingButton;

  @NonNull
  public final Button maybeButton;

  @NonNull
  public final Button notGoingButton;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final Group cardGroup;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final Group detailsGroup;

  @NonNull
  public final MaterialCardView secondCardView;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final ImageView priceIcon;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView attendeesText;

  @NonNull
  public final TextView hostText;

  @NonNull
  public final ImageView hostIcon;

  @NonNull
  public final Barrier barrier;

  /**
   * Holds a nested binding rather than a view; its root is the child view that bind finds under
   * its own id.
   */
  @NonNull
  public final ItemGigseventRsvpBinding rsvpBinding;

  @NonNull
  public final ItemGigseventRsvpButtonsBinding rsvpButtonsBinding;

  /**
   * Typed as plain View, so any view class placed under this id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View dividerView;

  /**
   * Reached only from bind, after every lookup has returned non-null, so none of the stored
   * references is null.
   */
  private ItemGigseventFutureBinding(@NonNull ConstraintLayout rootView, @NonNull Button goingButton,
      @NonNull Button maybeButton, @NonNull Button notGoingButton,
      @NonNull LinearLayout buttonsLayout, @NonNull MaterialCardView cardView,
      @NonNull Group cardGroup, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout headerLayout, @NonNull Group detailsGroup,
      @NonNull MaterialCardView secondCardView, @NonNull Group secondGroup,
      @NonNull TextView titleText, @NonNull ImageView iconImage, @NonNull TextView dateText,
      @NonNull TextView timeText, @NonNull ImageView locationIcon, @NonNull TextView locationText,
      @NonNull ImageView priceIcon, @NonNull TextView priceText, @NonNull TextView attendeesText,
      @NonNull TextView hostText, @NonNull ImageView hostIcon, @NonNull Barrier barrier,
      @NonNull ItemGigseventRsvpBinding rsvpBinding,
      @NonNull ItemGigseventRsvpButtonsBinding rsvpButtonsBinding, @NonNull View dividerView) {
    this.rootView = rootView;
    this.goingButton = goingButton;
    this.maybeButton = maybeButton;
    this.notGoingButton = notGoingButton;
    this.buttonsLayout = buttonsLayout;
    this.cardView = cardView;
    this.cardGroup = cardGroup;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.detailsGroup = detailsGroup;
    this.secondCardView = secondCardView;
    this.secondGroup = secondGroup;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.dateText = dateText;
    this.timeText = timeText;
    this.locationIcon = locationIcon;
    this.locationText = locationText;
    this.priceIcon = priceIcon;
    this.priceText = priceText;
    this.attendeesText = attendeesText;
    this.hostText = hostText;
    this.hostIcon = hostIcon;
    this.barrier = barrier;
    this.rsvpBinding = rsvpBinding;
    this.rsvpButtonsBinding = rsvpButtonsBinding;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGigseventFutureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the layout_
    // attributes on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGigseventFutureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the new root view rather than
    // the parent and that view can be handed to bind; a non-null parent still supplies the layout
    // params.
    View root = inflater.inflate(AppResources.layout.layoutResD, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent. The view is added before binding, so if
      // bind then throws, the view stays attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGigseventFutureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block to the throw below, with id still holding the id that
    // failed; getting through every lookup returns from inside the block and skips the throw.
    missingId: {
      id = AppResources.id.resIdLowerL;
      // findChildViewById searches below the root and returns null when no view carries the id.
      // Its generic result is cast to the local's type, so a view of the wrong class under this id
      // throws ClassCastException instead of returning null.
      Button goingButton = ViewBindings.findChildViewById(rootView, id);
      if (goingButton == null) {
        break missingId;
      }

      // Lookups run strictly in order, so only the first missing view is reported: if this and the
      // earlier button are found but the next one is not, id ends up holding that next id and the
      // message names it.
      id = AppResources.id.resIdLowerM;
      Button maybeButton = ViewBindings.findChildViewById(rootView, id);
      if (maybeButton == null) {
        break missingId;
      }

      id = AppResources.id.resIdLowerN;
      Button notGoingButton = ViewBindings.findChildViewById(rootView, id);
      if (notGoingButton == null) {
        break missingId;
      }

      id = AppResources.id.resIdLowerO;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = AppResources.id.resIdLowerQ;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = AppResources.id.resIdLowerS;
      Group cardGroup = ViewBindings.findChildViewById(rootView, id);
      if (cardGroup == null) {
        break missingId;
      }

      id = AppResources.id.resIdLowerT;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.id.resIdLowerX;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = AppResources.id.resIdLowerY;
      Group detailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailsGroup == null) {
        break missingId;
      }

      id = AppResources.id.resIdLowerZ;
      MaterialCardView secondCardView = ViewBindings.findChildViewById(rootView, id);
      if (secondCardView == null) {
        break missingId;
      }

      id = AppResources.id.resIdUpperB;
      Group secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = AppResources.id.resIdUpperE;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.id.resIdUpperG;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = AppResources.id.resIdUpperI;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = AppResources.id.resIdUpperJ;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = AppResources.id.resIdUpperK;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = AppResources.id.resIdUpperL;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = AppResources.id.resIdUpperN;
      ImageView priceIcon = ViewBindings.findChildViewById(rootView, id);
      if (priceIcon == null) {
        break missingId;
      }

      id = AppResources.id.resIdUpperQ;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = AppResources.id.resIdUpperR;
      TextView attendeesText = ViewBindings.findChildViewById(rootView, id);
      if (attendeesText == null) {
        break missingId;
      }

      id = AppResources.id.resIdUpperT;
      TextView hostText = ViewBindings.findChildViewById(rootView, id);
      if (hostText == null) {
        break missingId;
      }

      id = AppResources.id.resIdUpperV;
      ImageView hostIcon = ViewBindings.findChildViewById(rootView, id);
      if (hostIcon == null) {
        break missingId;
      }

      id = AppResources.id.resIdUpperY;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = AppResources.id.resIdLowerA0;
      // The nested layout's root is looked up as a plain View here; its own type is checked when
      // the nested bind casts it.
      View rsvpBinding = ViewBindings.findChildViewById(rootView, id);
      if (rsvpBinding == null) {
        break missingId;
      }
      // The nested bind performs its own lookups and throws its own exception naming its id, so a
      // missing view inside the sub-layout surfaces from there and not from the throw at the end
      // of this method.
      ItemGigseventRsvpBinding binding_rsvpBinding = ItemGigseventRsvpBinding.bind(rsvpBinding);

      id = AppResources.id.resIdLowerB0;
      View rsvpButtonsBinding = ViewBindings.findChildViewById(rootView, id);
      if (rsvpButtonsBinding == null) {
        break missingId;
      }
      // Same pattern for the second sub-layout; that nested bind casts the found view to
      // LinearLayout.
      ItemGigseventRsvpButtonsBinding binding_rsvpButtonsBinding = ItemGigseventRsvpButtonsBinding.bind(rsvpButtonsBinding);

      id = AppResources.id.resIdLowerT0;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a wrong root class fails here and not at the
      // start.
      return new ItemGigseventFutureBinding((ConstraintLayout) rootView, goingButton, maybeButton,
          notGoingButton, buttonsLayout, cardView, cardGroup, contentLayout, headerLayout,
          detailsGroup, secondCardView, secondGroup, titleText, iconImage, dateText, timeText,
          locationIcon, locationText, priceIcon, priceText, attendeesText, hostText, hostIcon,
          barrier, binding_rsvpBinding, binding_rsvpButtonsBinding, dividerView);
    }
    // Turns the failing integer id back into its resource name (package:type/entry) so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers get either a fully populated binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
