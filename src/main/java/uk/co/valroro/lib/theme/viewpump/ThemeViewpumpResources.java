/*
 * Carries no members, and its private constructor forbids creating instances.
 */
package uk.co.valroro.lib.theme.viewpump;

public final class ThemeViewpumpResources {
  private ThemeViewpumpResources() {
  }
  
}
