/*
 * Adapts two static SubscriptionRepository callbacks to Kotlin's one-argument function type. index
 * chooses the callback, and object is the repository it acts on.
 */
package uk.co.valroro.feature.account.data.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SubscriptionCallDispatcher implements Function1 {
  public final int index;

  public final SubscriptionRepository object;

  public SubscriptionCallDispatcher(SubscriptionRepository thisArgument, int index) {
    this.index = index;
    this.object = thisArgument;
  }

  @Override
  public final Object invoke(Object p0) {
    // Index 0 expects a Unit and any other index expects a Boolean. A value of the other type
    // makes the cast throw ClassCastException.
    switch (this.index) {
            case 0: return SubscriptionRepository.prefetchProductsCallback(this.object, (Unit) p0);
            default: return SubscriptionRepository.handleSubscriptionFlag(this.object, (Boolean) p0);
    }
  }
}
