/*
 * Dagger-generated factory that creates RestartCourse from the Retrofit instance its single
 * provider supplies. create serves provider-based wiring, and newInstance serves direct
 * construction.
 */
package uk.co.valroro.feature.lms.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestartCourse_Factory implements Factory<RestartCourse> {
    private final Provider<Retrofit> retrofitProvider;

    public RestartCourse_Factory(Provider<Retrofit> provider) {
        this.retrofitProvider = provider;
    }

    @Override
    public RestartCourse get() {
        // Retrofit is requested on each call, and a new RestartCourse wraps it.
        return newInstance((Retrofit) this.retrofitProvider.get());
    }

    public static RestartCourse_Factory create(Provider<Retrofit> provider) {
        return new RestartCourse_Factory(provider);
    }

    public static RestartCourse newInstance(Retrofit retrofit) {
        return new RestartCourse(retrofit);
    }
}
