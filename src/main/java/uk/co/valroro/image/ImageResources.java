/*
 * Empty holder class; its private constructor prevents creating any instance.
 */
package uk.co.valroro.image;

public final class ImageResources {
  private ImageResources() {
  }
}
