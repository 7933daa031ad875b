/*
 * Reads optional strings by resource name at runtime from the host app's package. When a name is
 * missing, the lookup returns 0 and each helper falls back to a default string or returns null.
 */
package uk.co.valroro.feature.paywall.ui

import android.content.Context
import androidx.core.text.HtmlCompat
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.resources.R as LibResources

/**
 * Thin wrapper to get external app resources.
 */

fun Context.getEmailSupportResId(): Int {
  // getIdentifier returns 0 when no string resource has this name.
  val id = "forgot_pasword_email_support"
  return resources.getIdentifier(id, "string", packageName)
}

fun Context.getEmailSupportText(): CharSequence {
  val emailSupportResId = getEmailSupportResId()
    .takeIf { it != 0 }
  if (emailSupportResId == null) return resources.getString(LibResources.string.email_support_default)
  val email = resources.getString(emailSupportResId)
  // The ARGB value becomes a hex colour for the HTML markup; for example, 0xFF2196F3 gives
  // "#ff2196f3".
  val colorInt = "#${Integer.toHexString(ThemeColor.WALL_TINT.colorInt(this))}"
  val content = resources.getString(LibResources.string.email_support_format, colorInt, email)
  return HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/**
 * Returns null when the host app defines no such string.
 */
fun Context.getNoInternetText(): CharSequence? {
  val id = "no_internet_connection"
  return resources.getIdentifier(id, "string", packageName)
    .takeIf { it != 0 }
    ?.let(this::getString)
}

fun Context.getCancelButtonText(): CharSequence? {
  val id = "cancel_button"
  return resources.getIdentifier(id, "string", packageName)
    .takeIf { it != 0 }
    ?.let(this::getString)
}
