package uk.co.valroro.lib.auth

interface LoginDataVault {

  val token: AuthenticationToken?

  fun saveToken(authToken: AuthenticationToken)

  fun clear()
}
