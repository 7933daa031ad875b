/*
 * Captures one Image and, on each invocation, routes the argument to an ArchiveItemDownloader or
 * BadgeView static method picked by the stored kind.
 */
package uk.co.valroro.feature.folder.data;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.image.domain.Image;
import uk.co.valroro.feature.image.ui.ImageLoader;
import uk.co.valroro.lib.design.badge.BadgeView;

public final class ImageCallbackFunction implements Function1 {

    public final int kind;
    public final Image image;

    public ImageCallbackFunction(Image image, int i) {
        this.kind = i;
        this.image = image;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Image thumbnailImage = this.image;
        // Kind 0 expects an Object[] to combine, kind 1 a Throwable for the error path, and any
        // other value an ImageLoader.Spec; a mismatched argument fails its cast.
        switch (i) {
            case 0:
                return ArchiveItemDownloader.combineImageResults(thumbnailImage, (Object[]) obj);
            case 1:
                return ArchiveItemDownloader.onThumbnailError(thumbnailImage, (Throwable) obj);
            default:
                return BadgeView.bindBadgeImage(thumbnailImage, (ImageLoader.Spec) obj);
        }
    }
}
