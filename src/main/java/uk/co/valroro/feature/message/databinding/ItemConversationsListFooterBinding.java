/*
 * Wraps the item_conversations_list_footer layout, whose root is itself a TextView, so there are
 * no child lookups. Both inflate overloads end in bind, which only checks the root for null and
 * casts it.
 */
package uk.co.valroro.feature.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.message.R;

public final class ItemConversationsListFooterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemConversationsListFooterBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationsListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationsListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToParent true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.item_conversations_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationsListFooterBinding bind(@NonNull View rootView) {
    // Casting null to TextView would succeed, so this check is the only thing that stops a null
    // root being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any view other than a TextView.
    return new ItemConversationsListFooterBinding((TextView) rootView);
  }
}
