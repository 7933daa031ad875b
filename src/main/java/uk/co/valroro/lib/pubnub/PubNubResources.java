/*
 * Has no members, and its private constructor stops instantiation from other classes.
 */
package uk.co.valroro.lib.pubnub;

public final class PubNubResources {
  private PubNubResources() {
  }
}
