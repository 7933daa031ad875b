/*
 * Inflates the widget_badges_section layout into a caller-supplied parent and binds three required
 * children: an icon, a flow layout and a section card. The parent serves as the root. bind fails
 * with a NullPointerException naming the first id it cannot find.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.post.R;
import uk.co.valroro.lib.design.card.SectionCard;
import uk.co.valroro.view.flowLayout.MaxLinesFlowLayout;

public final class WidgetBadgesSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MaxLinesFlowLayout badgesLayout;

  @NonNull
  public final SectionCard badgesCard;

  private WidgetBadgesSectionBinding(@NonNull View rootView, @NonNull ImageView iconView,
      @NonNull MaxLinesFlowLayout badgesLayout, @NonNull SectionCard badgesCard) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.badgesLayout = badgesLayout;
    this.badgesCard = badgesCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBadgesSectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not checked at run time; this throws before any inflation on a null parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this attaches the inflated views to parent.
    inflater.inflate(R.layout.widget_badges_section, parent);
    // The root is parent itself, so getRoot returns the caller's view.
    return bind(parent);
  }

  @NonNull
  public static WidgetBadgesSectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go icon, layout, card; a break skips construction and reaches the throw with id
    // still set to the failing lookup.
    missingId: {
      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.badges_layout;
      MaxLinesFlowLayout badgesLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgesLayout == null) {
        break missingId;
      }

      id = R.id.badges_card;
      SectionCard badgesCard = ViewBindings.findChildViewById(rootView, id);
      if (badgesCard == null) {
        break missingId;
      }

      return new WidgetBadgesSectionBinding(rootView, iconView, badgesLayout, badgesCard);
    }
    // The resource name of the missing id is used so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
