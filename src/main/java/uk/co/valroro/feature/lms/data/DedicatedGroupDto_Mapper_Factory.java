/*
 * Dagger-generated factory that constructs DedicatedGroupDto.Mapper from the Android Application
 * supplied by its single provider. create wraps that provider for injection wiring.
 */
package uk.co.valroro.feature.lms.data;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DedicatedGroupDto_Mapper_Factory implements Factory<DedicatedGroupDto.Mapper> {
    private final Provider<Application> applicationProvider;

    public DedicatedGroupDto_Mapper_Factory(Provider<Application> provider) {
        this.applicationProvider = provider;
    }

    @Override
    public DedicatedGroupDto.Mapper get() {
        // The Application is fetched on every get, and each call builds a new Mapper around it.
        return newInstance((Application) this.applicationProvider.get());
    }

    public static DedicatedGroupDto_Mapper_Factory create(Provider<Application> provider) {
        return new DedicatedGroupDto_Mapper_Factory(provider);
    }

    /**
     * Static path that skips the provider, for callers that already hold an Application.
     */
    public static DedicatedGroupDto.Mapper newInstance(Application application) {
        return new DedicatedGroupDto.Mapper(application);
    }
}
