/*
 * Dagger factory that builds ProcessPurchaseImpl from a VerifyPurchase use case and a
 * VerifyPurchaseJob. get resolves both providers in that order and constructs a new
 * ProcessPurchaseImpl on every call. The purchase item factories take the ProcessPurchase type,
 * not this implementation.
 */
package uk.co.valroro.feature.purchase.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase;
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProcessPurchaseImpl_Factory implements Factory<ProcessPurchaseImpl> {
  private final Provider<VerifyPurchase> verifyPurchaseProvider;

  /**
   * Resolved only when get runs, after verifyPurchaseProvider, so an exception from the first
   * provider means the job provider is never asked.
   */
  private final Provider<VerifyPurchaseJob> verifyPurchaseJobProvider;

  public ProcessPurchaseImpl_Factory(Provider<VerifyPurchase> verifyPurchaseProvider,
      Provider<VerifyPurchaseJob> verifyPurchaseJobProvider) {
    this.verifyPurchaseProvider = verifyPurchaseProvider;
    this.verifyPurchaseJobProvider = verifyPurchaseJobProvider;
  }

  @Override
  public ProcessPurchaseImpl get() {
    return newInstance(verifyPurchaseProvider.get(), verifyPurchaseJobProvider.get());
  }

  public static ProcessPurchaseImpl_Factory create(
      Provider<VerifyPurchase> verifyPurchaseProvider,
      Provider<VerifyPurchaseJob> verifyPurchaseJobProvider) {
    return new ProcessPurchaseImpl_Factory(verifyPurchaseProvider, verifyPurchaseJobProvider);
  }

  /**
   * Builds the implementation directly from resolved values, skipping the providers.
   */
  public static ProcessPurchaseImpl newInstance(VerifyPurchase verifyPurchase,
      VerifyPurchaseJob verifyPurchaseJob) {
    return new ProcessPurchaseImpl(verifyPurchase, verifyPurchaseJob);
  }
}
