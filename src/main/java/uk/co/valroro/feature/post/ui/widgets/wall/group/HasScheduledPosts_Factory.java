/*
 * Creates HasScheduledPosts instances for Dagger from a Retrofit provider and an
 * ObserveAccountGroups provider. create stores both providers. Each get call asks each provider
 * for a value and passes both to newInstance, which calls the HasScheduledPosts constructor.
 * Whether those dependencies are shared or fresh on each call therefore depends on the providers
 * supplied.
 */
package uk.co.valroro.feature.post.ui.widgets.wall.group;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.group.domain.ObserveAccountGroups;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HasScheduledPosts_Factory implements Factory<HasScheduledPosts> {
    private final Provider<ObserveAccountGroups> observeAccountGroupsProvider;
    private final Provider<Retrofit> retrofitProvider;

    /**
     * Retrofit comes first and ObserveAccountGroups second, the reverse of the field declarations,
     * so callers of create must follow this order.
     */
    public HasScheduledPosts_Factory(Provider<Retrofit> provider, Provider<ObserveAccountGroups> provider2) {
        this.retrofitProvider = provider;
        this.observeAccountGroupsProvider = provider2;
    }

    @Override // javax.inject.Provider
    public HasScheduledPosts get() {
        return newInstance(this.retrofitProvider.get(), this.observeAccountGroupsProvider.get());
    }

    public static HasScheduledPosts_Factory create(Provider<Retrofit> provider, Provider<ObserveAccountGroups> provider2) {
        return new HasScheduledPosts_Factory(provider, provider2);
    }

    public static HasScheduledPosts newInstance(Retrofit retrofit, ObserveAccountGroups observeAccountGroups) {
        return new HasScheduledPosts(retrofit, observeAccountGroups);
    }
}
