/*
 * Holds a session's credentials and turns them into request headers.
 */
package uk.co.valroro.lib.auth

import java.util.HashMap

data class AuthenticationToken(
  val secretId: String,
  val expires: String? = null,
  val secret: String? = null,
  val refreshToken: String? = null,
) {

  /**
   * Always sets the secret-id header and adds the secret only when it is non-null; expires and
   * refreshToken never go into headers.
   */
  fun toHeaders(): Map<String, String> {
    val headers: MutableMap<String, String> = HashMap()
    headers[SECRET_ID_HEADER] = secretId
    if (secret != null) {
      headers[SECRET_HEADER] = secret
    }
    return headers
  }

  companion object {

    const val SECRET_ID_HEADER = "X-Secret-Id"
    const val SECRET_HEADER = "X-Secret"
    const val REVISION_NUMBER_HEADER = "X-Android-Revision-Number"
  }
}
