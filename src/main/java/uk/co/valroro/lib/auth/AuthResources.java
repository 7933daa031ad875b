/*
 * Empty holder class; a private constructor keeps it from being instantiated.
 */
package uk.co.valroro.lib.auth;

public final class AuthResources {
  private AuthResources() {
  }
}
