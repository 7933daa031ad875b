package uk.co.valroro.lib.auth

interface LoginDataVault {

  val token: AuthenticationToken?

  // Nothing stores it yet: null counts as not forced, so the paywall opens only for a premium app.
  val forcePaywallOpen: Boolean? get() = null

  fun saveToken(authToken: AuthenticationToken)

  fun clear()
}
