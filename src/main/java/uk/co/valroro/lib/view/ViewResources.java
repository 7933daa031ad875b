/*
 * Contains nothing and cannot be created, because the constructor is private.
 */
package uk.co.valroro.lib.view;

public final class ViewResources {
  private ViewResources() {
  }
  
}
