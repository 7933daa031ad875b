/*
 * Builds a GcmRepository around the Retrofit instance read from retrofitProvider, which must be
 * set before get is called.
 */
package uk.co.valroro.gcm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GcmRepository_Factory implements Factory<GcmRepository> {
    public Provider<Retrofit> retrofitProvider;

    @Override // javax.inject.Provider
    public GcmRepository get() {
        return newInstance(this.retrofitProvider.get());
    }

    public static GcmRepository newInstance(Retrofit retrofit) {
        return new GcmRepository(retrofit);
    }
}
