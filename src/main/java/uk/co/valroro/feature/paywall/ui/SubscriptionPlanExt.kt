/*
 * Plan display helpers that fall back to bundled resources when a plan's icon URL or title is
 * missing or blank.
 */
package uk.co.valroro.feature.paywall.ui

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan
import uk.co.valroro.lib.resources.R as LibResources

fun SubscriptionPlan.loadPlanImage(imageView: ImageView) {
    val url = iconUrl
    if (!url.isNullOrBlank()) {
        // Glide shows the placeholder while loading; a null or blank URL skips Glide and sets the
        // placeholder directly.
        Glide.with(imageView.context).load(url)
            .placeholder(LibResources.drawable.plan_image_placeholder).into(imageView)
    } else {
        imageView.setImageResource(LibResources.drawable.plan_image_placeholder)
    }
}

fun SubscriptionPlan.getPlanTitle(context: Context): CharSequence {
    val default = context.getString(LibResources.string.plan_default_title)
    // Both null and whitespace-only titles fall back to the default string.
    return title
        .takeIf { !it.isNullOrBlank() }
        ?: default
}
