/*
 * Inflates the widget_account_header_fields layout into a caller-supplied parent and binds seven
 * required child views to typed fields. The parent itself becomes the binding's root. bind looks
 * the children up in a fixed order and throws, naming the first id it cannot find. It never
 * returns a binding that has null fields.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.post.R;
import uk.co.valroro.lib.design.card.SectionCard;

public final class WidgetAccountHeaderFieldsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final RecyclerView fieldsList;

  @NonNull
  public final View divider;

  @NonNull
  public final SectionCard sectionCard;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final RecyclerView linksList;

  private WidgetAccountHeaderFieldsBinding(@NonNull View rootView, @NonNull TextView nameView,
      @NonNull RecyclerView fieldsList, @NonNull View divider,
      @NonNull SectionCard sectionCard, @NonNull TextView labelView, @NonNull ImageView avatarView,
      @NonNull RecyclerView linksList) {
    this.rootView = rootView;
    this.nameView = nameView;
    this.fieldsList = fieldsList;
    this.divider = divider;
    this.sectionCard = sectionCard;
    this.labelView = labelView;
    this.avatarView = avatarView;
    this.linksList = linksList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAccountHeaderFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // the message "parent" before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to parent.
    inflater.inflate(R.layout.widget_account_header_fields, parent);
    // Binding on parent, not on a layout root, so every lookup below searches all of parent's
    // descendants.
    return bind(parent);
  }

  @NonNull
  public static WidgetAccountHeaderFieldsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break the message names the view that was missing.
    int id;
    missingId: {
      id = R.id.name_view;
      // findChildViewById checks parent's children in child order and returns the first match, so
      // a view with the same id already in parent may be returned before the inflated one.
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.fields_list;
      RecyclerView fieldsList = ViewBindings.findChildViewById(rootView, id);
      if (fieldsList == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as plain View, so any view class with this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.section_card;
      SectionCard sectionCard = ViewBindings.findChildViewById(rootView, id);
      if (sectionCard == null) {
        break missingId;
      }

      id = R.id.label_view;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.links_list;
      RecyclerView linksList = ViewBindings.findChildViewById(rootView, id);
      if (linksList == null) {
        break missingId;
      }

      return new WidgetAccountHeaderFieldsBinding(rootView, nameView, fieldsList, divider,
          sectionCard, labelView, avatarView, linksList);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
