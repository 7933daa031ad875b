/*
 * Checks at runtime that a redirect URI string leads back into this app. It builds a browsable
 * VIEW intent limited to the app's own package and asks the package manager which activities would
 * resolve it, throwing IllegalArgumentException when none would.
 */
package uk.co.valroro.feature.account.ui.openid

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import javax.inject.Inject

class CheckRedirectUri @Inject constructor(private val application: Application) {
  fun check(uri: String) {
    // Fail fast if the app is misconfigured.
    val handledIntent = Intent()
    // Limiting the intent to this package means activities in other apps, such as browsers, do not
    // count as handlers.
    handledIntent.setPackage(application.packageName)
    handledIntent.action = Intent.ACTION_VIEW
    handledIntent.addCategory(Intent.CATEGORY_BROWSABLE)
    handledIntent.data = Uri.parse(uri)
    // The flags-object overload exists only from API 33, so older versions use the plain int
    // overload; both pass no flags.
    val resolveInfos: Collection<*> =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        application
          .packageManager
          .queryIntentActivities(
            /* intent = */ handledIntent,
            /* flags = */
            PackageManager.ResolveInfoFlags.of(0L)
          )
      } else {
        application
          .packageManager
          .queryIntentActivities(/* intent = */ handledIntent, /* flags = */ 0)
      }
    require(!resolveInfos.isEmpty()) {
      "redirect_uri=$uri is not handled by any activity in this app! " +
        "Ensure that the ? in your build.gradle file is correctly configured, or " +
        "that an appropriate intent filter exists in your app manifest."
    }
  }
}
