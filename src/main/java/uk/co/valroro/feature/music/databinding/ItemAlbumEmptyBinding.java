/*
 * Binds the item_album_empty layout, whose RelativeLayout root holds a single DTextView found
 * under R.id.text. The inflate overloads create the layout and pass it to bind, which either
 * returns a holder with both references set or throws when the text view is absent.
 */
package uk.co.valroro.feature.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.music.MusicResources;
import uk.co.valroro.feature.music.R;
import uk.co.valroro.theme.widget.text.DTextView;

public final class ItemAlbumEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DTextView emptyTextView;

  private ItemAlbumEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull DTextView emptyTextView) {
    this.rootView = rootView;
    this.emptyTextView = emptyTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout parameters; attaching
    // happens through addView only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_album_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumEmptyBinding bind(@NonNull View rootView) {
    int id = R.id.text;
    DTextView emptyTextView = (DTextView) ViewBindings.findChildViewById(rootView, id);
    // With only one required view, no labelled block is needed, and the missing id is reported
    // directly by its resource name.
    if (emptyTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemAlbumEmptyBinding((RelativeLayout) rootView, emptyTextView);
  }
}
