/*
 * Binds the item_album_no_internet layout, a RelativeLayout root holding an ImageView and a
 * DTextView message. Both inflate overloads inflate the layout and delegate to bind, which checks
 * the image first and then the message, and throws a NullPointerException naming the first absent
 * id.
 */
package uk.co.valroro.feature.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.music.MusicResources;
import uk.co.valroro.feature.music.R;
import uk.co.valroro.theme.widget.text.DTextView;

public final class ItemAlbumNoInternetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Resolved from R.id.image in bind.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * Resolved from R.id.text in bind.
   */
  @NonNull
  public final DTextView messageView;

  private ItemAlbumNoInternetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull DTextView messageView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_album_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumNoInternetBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name.
    int id;
    // If R.id.image is missing, the block exits at once with id still pointing at it, so the
    // message lookup is skipped and only the image is reported.
    missingId: {
      id = R.id.image;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text;
      DTextView messageView = (DTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws a ClassCastException.
      return new ItemAlbumNoInternetBinding((RelativeLayout) rootView, imageView, messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
