/*
 * Dagger factory that obtains VerifyPurchaseJob from an instance method of
 * VerifyPurchaseJobModule, supplied with a VerifyPurchaseJobScheduler from a Provider. get()
 * resolves the scheduler provider on each call and hands the stored module and the scheduler to
 * the static provideVerifyPurchaseJob. That method checks the module's result before it is
 * returned.
 */
package uk.co.valroro.feature.purchase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseJobScheduler;
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerifyPurchaseJobModule_ProvideVerifyPurchaseJob$purchase_releaseFactory implements Factory<VerifyPurchaseJob> {
  /**
   * A VerifyPurchaseJobModule, not PurchaseModule, held as an instance because its
   * provideVerifyPurchaseJob is not static.
   */
  private final VerifyPurchaseJobModule module;

  private final Provider<VerifyPurchaseJobScheduler> schedulerProvider;

  public VerifyPurchaseJobModule_ProvideVerifyPurchaseJob$purchase_releaseFactory(
      VerifyPurchaseJobModule module, Provider<VerifyPurchaseJobScheduler> schedulerProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public VerifyPurchaseJob get() {
    // No caching in this class: each call takes the provider's current scheduler and asks the
    // module for a job again.
    return provideVerifyPurchaseJob(module, schedulerProvider.get());
  }

  public static VerifyPurchaseJobModule_ProvideVerifyPurchaseJob$purchase_releaseFactory create(
      VerifyPurchaseJobModule module, Provider<VerifyPurchaseJobScheduler> schedulerProvider) {
    return new VerifyPurchaseJobModule_ProvideVerifyPurchaseJob$purchase_releaseFactory(module, schedulerProvider);
  }

  /**
   * The module's result goes through Preconditions.checkNotNullFromProvides before it is returned, so callers only ever
   * see a value that has passed that call.
   */
  public static VerifyPurchaseJob provideVerifyPurchaseJob(VerifyPurchaseJobModule instance,
      VerifyPurchaseJobScheduler scheduler) {
    VerifyPurchaseJob job = instance.provideVerifyPurchaseJob(scheduler);
    // Throws NullPointerException when the module returns null, so a null VerifyPurchaseJob never
    // reaches its dependents.
    Preconditions.checkNotNullFromProvides(job);
    return job;
  }
}
