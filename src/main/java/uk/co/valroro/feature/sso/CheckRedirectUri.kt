/*
 * Checks that some activity inside this app can open a given OpenID redirect URI, and throws when
 * none can, so that a misconfigured redirect is caught before the login flow.
 */
package uk.co.valroro.feature.sso

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

class CheckRedirectUri constructor(
  private val application: Application
) {
  fun ensureRedirectUriHandled(uri: String) {
    val intent = Intent()
    intent.setPackage(application.packageName)
    intent.action = Intent.ACTION_VIEW
    intent.addCategory(Intent.CATEGORY_BROWSABLE)
    intent.data = Uri.parse(uri)

    // Android 13 and later take the query flags as ResolveInfoFlags, and older versions take a
    // plain int; both calls pass no flags.
    val handlers = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      application.packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(0))
    } else {
      application.packageManager.queryIntentActivities(intent, 0)
    }

    // An empty list means that no browsable VIEW activity in this package matches the URI, so
    // nothing here could receive the redirect.
    if (handlers.isEmpty()) {
      throw IllegalArgumentException("redirect_uri=" + uri + " is not handled by any activity in this app! " +
        "Ensure that the ? in your build.gradle file is correctly configured, " +
        "or that an appropriate intent filter exists in your app manifest.")
    }
  }
}
