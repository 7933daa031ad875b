/*
 * Has no members, and its private constructor keeps it from ever being instantiated.
 */
package uk.co.valroro.lib.recyclerview;

public final class RecyclerViewResources {
  private RecyclerViewResources() {
  }
  
}
