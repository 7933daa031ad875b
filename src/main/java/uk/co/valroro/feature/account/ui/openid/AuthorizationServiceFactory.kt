/*
 * Builds a fresh AppAuth AuthorizationService, bound to the application context, on each call to
 * create.
 */
package uk.co.valroro.feature.account.ui.openid

import android.app.Application
import javax.inject.Inject
import net.openid.appauth.AuthorizationService

class AuthorizationServiceFactory @Inject constructor(private val application: Application) {
  fun create(): AuthorizationService = AuthorizationService(application)
}
