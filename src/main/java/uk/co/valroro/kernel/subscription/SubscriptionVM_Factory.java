/*
 * Supplies SubscriptionVM objects to Dagger: get reads a CheckConfirmedEmail from the provider
 * field, casts it, and passes it to newInstance, which calls the constructor.
 */
package uk.co.valroro.kernel.subscription;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.data.CheckConfirmedEmail;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SubscriptionVM_Factory implements Factory<SubscriptionVM> {
  /**
   * This raw Provider is assigned from outside and must be set before get runs, since get
   * dereferences it.
   */
  public Provider checkConfirmedEmailProvider;

  @Override
  public SubscriptionVM get() {
    return newInstance((CheckConfirmedEmail) checkConfirmedEmailProvider.get());
  }

  /** Proxies {@link SubscriptionVM#SubscriptionVM(CheckConfirmedEmail)} constructor. */
  public static SubscriptionVM newInstance(CheckConfirmedEmail checkConfirmedEmail) {
    return new SubscriptionVM(checkConfirmedEmail);
  }
}
