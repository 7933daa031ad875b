/*
 * Empty holder class whose private constructor blocks all instantiation.
 */
package uk.co.valroro.lib.androidx.lifecycle;

public final class LifecycleResources {
  private LifecycleResources() {
  }
}
