/*
 * Binds the widget_livestream_banner_view layout, whose root is a MaterialCardView that also
 * serves as the background card. bind casts the root first, then looks up six required children in
 * a fixed order and throws naming the first one absent. Several fields are found under ids whose
 * names differ from the field names, so a layout edit must keep those ids for the lookups to
 * succeed.
 */
package uk.co.valroro.feature.livestream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.valroro.feature.livestream.R;

public final class WidgetLivestreamBannerViewBinding implements ViewBinding {
  /**
   * The same MaterialCardView object as cardViewBg.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardViewBg;

  /**
   * Looked up under the preview id.
   */
  @NonNull
  public final ImageView contentImage;

  /**
   * Looked up under the icon id.
   */
  @NonNull
  public final ImageView contentImageIcon;

  @NonNull
  public final MaterialCardView contentImageIconBg;

  /**
   * Looked up under the bannerSubTitle id.
   */
  @NonNull
  public final TextView contentTextSubTitle;

  /**
   * Looked up under the bannerTitle id.
   */
  @NonNull
  public final TextView contentTextTitle;

  /**
   * Looked up under the bannerTitleRight id.
   */
  @NonNull
  public final TextView contentTextTitleRight;

  private WidgetLivestreamBannerViewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardViewBg, @NonNull ImageView contentImage,
      @NonNull ImageView contentImageIcon, @NonNull MaterialCardView contentImageIconBg,
      @NonNull TextView contentTextSubTitle, @NonNull TextView contentTextTitle,
      @NonNull TextView contentTextTitleRight) {
    this.rootView = rootView;
    this.cardViewBg = cardViewBg;
    this.contentImage = contentImage;
    this.contentImageIcon = contentImageIcon;
    this.contentImageIconBg = contentImageIconBg;
    this.contentTextSubTitle = contentTextSubTitle;
    this.contentTextTitle = contentTextTitle;
    this.contentTextTitleRight = contentTextTitleRight;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLivestreamBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLivestreamBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind gets the card root; addView attaches it afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.widget_livestream_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLivestreamBannerViewBinding bind(@NonNull View rootView) {
    // The root card is also exposed as the background card.
    MaterialCardView cardViewBg = (MaterialCardView) rootView;

    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root was already cast above, so a root that is not a MaterialCardView throws
      // ClassCastException before any child is searched.
      id = R.id.preview;
      ImageView contentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView contentImageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentImageIcon == null) {
        break missingId;
      }

      id = R.id.contentImageIconBg;
      MaterialCardView contentImageIconBg = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (contentImageIconBg == null) {
        break missingId;
      }

      id = R.id.bannerSubTitle;
      TextView contentTextSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTextSubTitle == null) {
        break missingId;
      }

      id = R.id.bannerTitle;
      TextView contentTextTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTextTitle == null) {
        break missingId;
      }

      id = R.id.bannerTitleRight;
      TextView contentTextTitleRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTextTitleRight == null) {
        break missingId;
      }

      // cardViewBg is passed twice, as root and as background, so both fields refer to one card.
      return new WidgetLivestreamBannerViewBinding(cardViewBg, cardViewBg,
          contentImage, contentImageIcon, contentImageIconBg, contentTextSubTitle, contentTextTitle,
          contentTextTitleRight);
    }
    // Reached only through a break, so id names the first of the six children that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
