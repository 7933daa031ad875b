/*
 * Supplies the ViewPump Interceptor from ShimmerViewModule to Dagger. get delegates to the static
 * provideShimmerViewInterceptor, which calls the module's provideInterceptor and rejects a null
 * result. The result is not cached, so each get asks the module anew.
 */
package uk.co.valroro.lib.design.shimmer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.github.inflationx.viewpump.Interceptor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ShimmerViewModule_ProvideShimmerViewInterceptor$shimmerview_releaseFactory implements Factory<Interceptor> {
    private final ShimmerViewModule module;

    public ShimmerViewModule_ProvideShimmerViewInterceptor$shimmerview_releaseFactory(ShimmerViewModule shimmerViewModule) {
        this.module = shimmerViewModule;
    }

    /**
     * create only wraps the constructor; the module reference is held for the factory's lifetime
     * and used on every get.
     */
    public static ShimmerViewModule_ProvideShimmerViewInterceptor$shimmerview_releaseFactory create(ShimmerViewModule shimmerViewModule) {
        return new ShimmerViewModule_ProvideShimmerViewInterceptor$shimmerview_releaseFactory(shimmerViewModule);
    }

    public static Interceptor provideShimmerViewInterceptor(ShimmerViewModule shimmerViewModule) {
        Interceptor provideInterceptor = shimmerViewModule.provideInterceptor();
        // Throws NullPointerException if the module returns null, since a provides method not
        // marked nullable must not yield null.
        Preconditions.checkNotNullFromProvides(provideInterceptor);
        return provideInterceptor;
    }

    @Override // javax.inject.Provider
    public Interceptor get() {
        return provideShimmerViewInterceptor(this.module);
    }
}
