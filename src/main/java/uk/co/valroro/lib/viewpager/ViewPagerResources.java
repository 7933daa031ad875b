/*
 * A class with no members, whose private constructor rules out instances.
 */
package uk.co.valroro.lib.viewpager;

public final class ViewPagerResources {
  private ViewPagerResources() {
  }
  
}
