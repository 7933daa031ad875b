/*
 * Binds the activity_view_image_adapter layout: a RelativeLayout root holding a TouchImageView, an
 * AspectRatioImageView, an ImageView and a caption TextView. inflate builds the tree and hands it
 * to bind, which looks up the four children by id in order, throws on the first one absent, and
 * reuses the root as contentLayout, so every field is non-null once a binding exists.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ortiz.touchview.TouchImageView;

import uk.co.valroro.feature.post.R;
import uk.co.valroro.view.AspectRatioImageView;

public final class ActivityViewImageAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TouchImageView touchImageView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final AspectRatioImageView aspectImageView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView captionText;

  private ActivityViewImageAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull TouchImageView touchImageView, @NonNull RelativeLayout contentLayout,
      @NonNull AspectRatioImageView aspectImageView, @NonNull ImageView imageView,
      @NonNull TextView captionText) {
    this.rootView = rootView;
    this.touchImageView = touchImageView;
    this.contentLayout = contentLayout;
    this.aspectImageView = aspectImageView;
    this.imageView = imageView;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewImageAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is not passed as an attach target to the inflater; it only shapes layout parameters,
   * and a true attachToParent needs a non-null parent because addView is then called on it.
   */
  @NonNull
  public static ActivityViewImageAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_view_image_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewImageAdapterBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it identifies the first view not found,
    // in this order, for the message below.
    missingId: {
      id = R.id.touch_image_view;
      TouchImageView touchImageView = (TouchImageView) ViewBindings.findChildViewById(rootView, id);
      if (touchImageView == null) {
        break missingId;
      }

      // contentLayout is the root cast to RelativeLayout, not a child, so it skips the null check
      // and equals getRoot.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // aspectImageView comes from the preview_image id and imageView further down from
      // icon_image; neither field name matches its id.
      id = R.id.preview_image;
      AspectRatioImageView aspectImageView = (AspectRatioImageView) ViewBindings.findChildViewById(rootView, id);
      if (aspectImageView == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      return new ActivityViewImageAdapterBinding((RelativeLayout) rootView, touchImageView,
          contentLayout, aspectImageView, imageView, captionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
