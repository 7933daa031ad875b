package uk.co.valroro.lib.auth

internal interface LoginDataVault {

  val token: AuthenticationToken?

  fun saveToken(authToken: AuthenticationToken)

  fun clear()
}
