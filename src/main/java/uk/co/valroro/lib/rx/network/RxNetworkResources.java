/*
 * An empty holder class whose private constructor stops anyone from creating instances.
 */
package uk.co.valroro.lib.rx.network;

public final class RxNetworkResources {
  private RxNetworkResources() {
  }
  
}
