/*
 * Empty holder class, and its private constructor prevents any instance from being created.
 */
package uk.co.valroro.lib.theme.aggregator;

public final class ThemeAggregatorResources {
  private ThemeAggregatorResources() {
  }
  
}
