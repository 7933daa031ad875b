/*
 * Keeps the login token only in process memory through an AtomicReference, so it is lost when the
 * process ends and reads see the latest save or clear.
 */
package uk.co.valroro.lib.auth

import androidx.annotation.RestrictTo
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class InMemoryLoginDataVault @Inject constructor() : LoginDataVault {
  private val storedToken = AtomicReference<AuthenticationToken?>()

  override val token: AuthenticationToken?
    get() = storedToken.get()
  override fun saveToken(authToken: AuthenticationToken) = storedToken.set(authToken)
  override fun clear() = storedToken.set(null)
}
