/*
 * Empty holder class; the private constructor stops any instance being made.
 */
package uk.co.valroro.lib.appevents;

public final class AppEventsResources {
  private AppEventsResources() {
  }
}
