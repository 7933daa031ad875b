/*
 * Empty holder class whose private constructor prevents any instance from being made.
 */
package uk.co.valroro.feature.image;

public final class AppResources {
  private AppResources() {
  }
}
