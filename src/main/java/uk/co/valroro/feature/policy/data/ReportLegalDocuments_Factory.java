/*
 * Dagger factory that creates a new ReportLegalDocuments from a Retrofit instance on every get().
 */
package uk.co.valroro.feature.policy.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReportLegalDocuments_Factory implements Factory<ReportLegalDocuments> {
   private final Provider<Retrofit> retrofitProvider;

   public ReportLegalDocuments_Factory(Provider<Retrofit> retrofitProvider) {
      this.retrofitProvider = retrofitProvider;
   }

   /**
    * Only forwards to the constructor; both paths give an equivalent factory.
    */
   public static ReportLegalDocuments_Factory create(Provider<Retrofit> retrofitProvider) {
      return new ReportLegalDocuments_Factory(retrofitProvider);
   }

   public static ReportLegalDocuments newInstance(Retrofit retrofit) {
      return new ReportLegalDocuments(retrofit);
   }

   @Override
   public ReportLegalDocuments get() {
      // The provider is queried on each call, so whether the Retrofit is shared depends on its
      // binding's scope, not on this factory.
      return newInstance((Retrofit)this.retrofitProvider.get());
   }
}
