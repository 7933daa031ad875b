/*
 * Dagger factory that obtains ObserveInAppMessage from an instance method of PurchaseModule,
 * supplied with a NetworkObserveInAppMessage from a Provider. get() resolves that provider on
 * every call and routes the stored module and the network object through the static
 * provideObserveInAppMessage. That method checks the module's result for null before returning it.
 */
package uk.co.valroro.feature.purchase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.purchase.data.NetworkObserveInAppMessage;
import uk.co.valroro.feature.purchase.domain.ObserveInAppMessage;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PurchaseModule_ProvideObserveInAppMessageFactory implements Factory<ObserveInAppMessage> {
  /**
   * Needed as an instance since provideObserveInAppMessage on the module is not static.
   */
  private final PurchaseModule module;

  private final Provider<NetworkObserveInAppMessage> messageProvider;

  public PurchaseModule_ProvideObserveInAppMessageFactory(PurchaseModule module,
      Provider<NetworkObserveInAppMessage> messageProvider) {
    this.module = module;
    this.messageProvider = messageProvider;
  }

  @Override
  public ObserveInAppMessage get() {
    // No caching: each call takes a fresh value from the provider and invokes the module again.
    return provideObserveInAppMessage(module, messageProvider.get());
  }

  public static PurchaseModule_ProvideObserveInAppMessageFactory create(PurchaseModule module,
      Provider<NetworkObserveInAppMessage> messageProvider) {
    return new PurchaseModule_ProvideObserveInAppMessageFactory(module, messageProvider);
  }

  /**
   * The module's result goes through Preconditions.checkNotNullFromProvides before it is handed back.
   */
  public static ObserveInAppMessage provideObserveInAppMessage(PurchaseModule instance,
      NetworkObserveInAppMessage message) {
    ObserveInAppMessage observeMessage = instance.provideObserveInAppMessage(message);
    // Throws NullPointerException if the module returns null, so dependents never receive a null
    // ObserveInAppMessage.
    Preconditions.checkNotNullFromProvides(observeMessage);
    return observeMessage;
  }
}
