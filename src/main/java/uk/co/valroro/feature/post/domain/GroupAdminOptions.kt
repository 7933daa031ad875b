/*
 * Exposes two nullable admin flags that resolveAdminFlag combines into one.
 */
package uk.co.valroro.feature.post.domain

internal interface GroupAdminOptions {

  val adminRestricted: Boolean?

  val adminEnabled: Boolean?
}
