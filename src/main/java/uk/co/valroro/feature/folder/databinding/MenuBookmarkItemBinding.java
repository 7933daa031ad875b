/*
 * Wraps the bookmark menu item layout, whose root is a ButtonOverlayProgressLayout that holds a
 * MaterialCheckBox. inflate builds the tree from R.layout.menu_bookmark_item and hands it to bind.
 * bind finds the check box by id and returns a binding, or throws a NullPointerException naming
 * check_box when that view is absent.
 */
package uk.co.valroro.feature.folder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import uk.co.valroro.feature.folder.R;
import uk.co.valroro.lib.design.ButtonOverlayProgressLayout;

public final class MenuBookmarkItemBinding implements ViewBinding {
  @NonNull
  private final ButtonOverlayProgressLayout rootView;

  @NonNull
  public final MaterialCheckBox checkBox;

  /**
   * Same object as rootView, exposed as a typed public field alongside getRoot.
   */
  @NonNull
  public final ButtonOverlayProgressLayout progressLayout;

  private MenuBookmarkItemBinding(@NonNull ButtonOverlayProgressLayout rootView,
      @NonNull MaterialCheckBox checkBox, @NonNull ButtonOverlayProgressLayout progressLayout) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public ButtonOverlayProgressLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBookmarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_bookmark_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBookmarkItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // check_box is the only view searched by id, so it is the only id that can appear in the
      // thrown message.
      id = R.id.check_box;
      MaterialCheckBox checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The progress layout is the root itself, so it is taken by casting rootView rather than
      // searched for among its descendants. A root of any other type throws ClassCastException at
      // this cast.
      ButtonOverlayProgressLayout progressLayout = (ButtonOverlayProgressLayout) rootView;

      return new MenuBookmarkItemBinding((ButtonOverlayProgressLayout) rootView, checkBox,
          progressLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
