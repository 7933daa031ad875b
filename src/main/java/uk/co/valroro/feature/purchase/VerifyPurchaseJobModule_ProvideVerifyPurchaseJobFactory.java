// Dagger factory for uk.co.valroro.feature.purchase.VerifyPurchaseJobModule.provideVerifyPurchaseJob, under the name the generated component calls.
package uk.co.valroro.feature.purchase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a new VerifyPurchaseJob on each get by passing the scheduler from p0Provider to the
 * module's provideVerifyPurchaseJob; no instance is kept between calls.
 */
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class VerifyPurchaseJobModule_ProvideVerifyPurchaseJobFactory implements Factory<uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob> {
  // The module instance whose provideVerifyPurchaseJob makes the job.
  private final uk.co.valroro.feature.purchase.VerifyPurchaseJobModule module;
  private final Provider<uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseJobScheduler> p0Provider;

  public VerifyPurchaseJobModule_ProvideVerifyPurchaseJobFactory(uk.co.valroro.feature.purchase.VerifyPurchaseJobModule module, Provider<uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseJobScheduler> p0Provider) {
    this.module = module;
    this.p0Provider = p0Provider;
  }

  @Override
  public uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob get() {
    // The scheduler is fetched from its provider again on every call.
    return provideVerifyPurchaseJob(module, p0Provider.get());
  }

  // Only wraps its arguments, the same as the constructor.
  public static VerifyPurchaseJobModule_ProvideVerifyPurchaseJobFactory create(uk.co.valroro.feature.purchase.VerifyPurchaseJobModule module, Provider<uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseJobScheduler> p0Provider) {
    return new VerifyPurchaseJobModule_ProvideVerifyPurchaseJobFactory(module, p0Provider);
  }

  public static uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob provideVerifyPurchaseJob(uk.co.valroro.feature.purchase.VerifyPurchaseJobModule instance, uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseJobScheduler p0) {
    // A null returned by the module method throws a NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideVerifyPurchaseJob(p0));
  }
}
