/*
 * Holds typed references to the views of the item_album layout: a root LinearLayout, a title and a
 * subtitle DTextView, and an ImageView. Callers either inflate the layout, which then goes through
 * bind, or pass an already inflated view to bind directly. bind looks up each child by id and
 * builds the holder only when all three are found, so every public field is non-null once
 * construction succeeds.
 */
package uk.co.valroro.feature.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.music.MusicResources;
import uk.co.valroro.feature.music.R;
import uk.co.valroro.theme.widget.text.DTextView;

public final class ItemAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DTextView titleView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final DTextView subtitleView;

  private ItemAlbumBinding(@NonNull LinearLayout rootView, @NonNull DTextView titleView,
      @NonNull ImageView imageView, @NonNull DTextView subtitleView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.imageView = imageView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching is handled separately below;
    // when attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.item_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was missing;
    // for example, a layout without R.id.image stops at the second lookup, and the message names
    // that id.
    missingId: {
      id = R.id.title;
      DTextView titleView = (DTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text;
      DTextView subtitleView = (DTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new ItemAlbumBinding((LinearLayout) rootView, titleView, imageView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
