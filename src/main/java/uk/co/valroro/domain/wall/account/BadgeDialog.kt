/*
 * Builds a themed dialog that shows one badge: a fixed title, then a custom view inflated from
 * dialog_badge and filled from the Badge. The image and headline are hidden when their values are
 * null or blank, while the description is always set. The finished view is added to the parent
 * that the dialog builder supplies.
 */
package uk.co.valroro.domain.wall.account

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.image.displayImage
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.lib.dialog.themedDialog
import uk.co.valroro.theme.widget.theme
import uk.co.valroro.lib.resources.R as ResourcesR

fun Fragment.createBadgeDialog(badge: Badge): ThemedDialog =
    themedDialog { builder ->
        builder.title(getString(ResourcesR.string.badge_dialog_title))

        builder.view { viewParent ->
            val inflater = LayoutInflater.from(viewParent.context)
            // Inflated with attachToRoot false so the parent's layout params apply but the view is
            // added only once, by the addView call at the end.
            val dialogView =
                inflater.inflate(
                    R.layout.dialog_badge,
                    viewParent,
                    false,
                )
            val dialogViewImage = dialogView.findViewById<ImageView>(R.id.badge_image)

            dialogViewImage.visibility =
                if (badge.imageUrl.isNullOrBlank()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            // Image loading starts only for a non-null URL, and uses the theme's post_background
            // colour and the image view found above.
            badge.imageUrl?.let {
                it.displayImage(
                    viewParent.context,
                    theme().color("post_background"),
                    dialogViewImage,
                )
            }

            val headlineTextView = dialogView.findViewById<TextView>(R.id.badge_headline)
            headlineTextView.visibility =
                if (badge.headline.isNullOrBlank()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            headlineTextView.text = badge.headline

            dialogView.findViewById<TextView>(R.id.badge_description).text = badge.description
            viewParent.addView(dialogView)
        }
    }
