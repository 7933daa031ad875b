/*
 * Binds the poll_item layout, whose root is a ViewSwitcher, to typed fields for a card, question
 * text, option text, an options container and footer text. inflate builds the tree detached,
 * optionally adds it to the parent, then calls bind. bind looks up the five children by ID in a
 * fixed order and constructs the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException that names the missing ID.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.valroro.feature.post.R;

public final class PollItemBinding implements ViewBinding {
  @NonNull
  private final ViewSwitcher root;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView optionText;

  @NonNull
  public final ConstraintLayout optionsLayout;

  @NonNull
  public final TextView footerText;

  private PollItemBinding(@NonNull ViewSwitcher root, @NonNull MaterialCardView card,
      @NonNull TextView questionText, @NonNull TextView optionText,
      @NonNull ConstraintLayout optionsLayout, @NonNull TextView footerText) {
    this.root = root;
    this.card = card;
    this.questionText = questionText;
    this.optionText = optionText;
    this.optionsLayout = optionsLayout;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ViewSwitcher getRoot() {
    return root;
  }

  @NonNull
  public static PollItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root layout params for that
    // parent; the separate addView then attaches it, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.poll_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID just tried.
    // The code after the block therefore reports the first missing view in lookup order. For
    // example, if pollCard is found but pollQuestion is not, the message names pollQuestion and
    // the later IDs are never checked.
    missingId: {
      id = R.id.pollCard;
      // A view that has this ID but another class throws ClassCastException, not the missing-ID
      // error.
      MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.pollQuestion;
      TextView questionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.pollOption;
      TextView optionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      id = R.id.pollOptionsLayout;
      ConstraintLayout optionsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.pollFooter;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root that is not a ViewSwitcher fails
      // here with ClassCastException.
      return new PollItemBinding((ViewSwitcher) rootView, card, questionText, optionText,
          optionsLayout, footerText);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
