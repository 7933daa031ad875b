/*
 * Chooses how to draw a folder thumbnail from its premium status, once at construction, and
 * forwards each setImage call to that choice. In-app purchases use PremiumSetImage with no icon
 * key. Subscriptions use the first required plan's icon URL, which is null when the list is empty.
 * Free folders use RectSetImage with the theme placeholder.
 */
package uk.co.valroro.feature.component.folder

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.widget.ImageView
import uk.co.valroro.feature.component.PremiumSetImage
import uk.co.valroro.feature.component.RectSetImage
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.paywall.domain.PremiumStatus
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.SetImage
import uk.co.valroro.theme.ThemeDrawables

class FolderSetImage(
    private val themeDrawables: ThemeDrawables,
    private val colorFamily: ColorFamily,
    folder: Folder,
) : SetImage {
    private val delegate = with(folder.premiumStatus) {
        when (this) {
            is PremiumStatus.InAppPurchase -> PremiumSetImage(themeDrawables, colorFamily, null, folder.thumbnail)
            is PremiumStatus.Subscription -> PremiumSetImage(themeDrawables, colorFamily, requiredPlans.firstOrNull()?.iconUrl, folder.thumbnail)
            PremiumStatus.Free -> RectSetImage(folder.thumbnail, ::placeholder)
        }
    }

    override fun setImage(imageView: ImageView) {
        delegate.setImage(imageView)
    }

    /**
     * Ignores the rect and always returns the color family's themed drawable.
     */
    private fun placeholder(rect: Rect): Drawable {
        return themeDrawables.familyFor(colorFamily).drawable()
    }
}
