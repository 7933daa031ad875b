/*
 * Has no members, and its private constructor blocks instantiation from other classes.
 */
package uk.co.valroro.lib.permission;

public final class PermissionResources {
  private PermissionResources() {
  }
}
