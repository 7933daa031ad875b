/*
 * Lets a Function1 over a View look up either the image URL or the GIF URL of a stored
 * ImageVersion, by delegating to static helpers on CommentViewHolder.
 */
package uk.co.valroro.feature.comment.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.image.domain.ImageVersion;

public final class ImageVersionViewFunction implements Function1 {
  // 0: image url, otherwise gif url.
  public final int index;
  public final ImageVersion imageVersion;

  public ImageVersionViewFunction(ImageVersion imageVersion, int i) {
    this.index = i;
    this.imageVersion = imageVersion;
  }

  @Override
  public final Object invoke(Object obj) {
    int i = this.index;
    ImageVersion imageVersion = this.imageVersion;
    // The argument is cast to View before the switch, so a non-View argument fails in both modes.
    View view = (View) obj;
    switch (i) {
      case 0:
        return CommentViewHolder.getImageUrl$lambda$17(imageVersion, view);
      default:
        return CommentViewHolder.getGifUrl$lambda$18(imageVersion, view);
    }
  }
}
