/*
 * Builds a GcmManager from the application, the GCM repository and the installation, reading each
 * one from its provider on every get call.
 */
package uk.co.valroro.gcm;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.data.gcm.Installation;

/**
 * The singleton scope is recorded only as metadata; get builds a new GcmManager on every call, so
 * keeping one instance is up to the component that holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GcmManager_Factory implements Factory<GcmManager> {
    public Provider<Application> applicationProvider;
    public Provider<GcmRepository> gcmRepositoryProvider;
    public Provider<Installation> installationProvider;

    @Override // javax.inject.Provider
    public GcmManager get() {
        return newInstance(this.applicationProvider.get(), this.gcmRepositoryProvider.get(), this.installationProvider.get());
    }

    public static GcmManager newInstance(Application application, GcmRepository gcmRepository, Installation installation) {
        return new GcmManager(application, gcmRepository, installation);
    }
}
