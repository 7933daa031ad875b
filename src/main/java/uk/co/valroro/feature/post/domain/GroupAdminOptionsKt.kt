/*
 * Yields adminEnabled only when adminRestricted is exactly false; true or null gives null.
 */
package uk.co.valroro.feature.post.domain

internal fun GroupAdminOptions.resolveAdminFlag(): Boolean? =
  when (adminRestricted) {
    false -> adminEnabled
    else -> null
  }
