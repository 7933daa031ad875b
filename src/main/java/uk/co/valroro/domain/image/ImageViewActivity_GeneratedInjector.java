/*
 * Declares the inject method through which the activity component fills an ImageViewActivity;
 * Hilt_ImageViewActivity reaches it by casting its component.
 */
package uk.co.valroro.domain.image;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ImageViewActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ImageViewActivity_GeneratedInjector {
  void inject(ImageViewActivity imageViewActivity);
}
