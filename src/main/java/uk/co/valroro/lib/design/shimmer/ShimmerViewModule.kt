/*
 * Adds the ShimmerView interceptor to the app-wide Hilt set of Interceptor bindings, so every
 * consumer of that set receives the shimmer colour overrides.
 */
package uk.co.valroro.lib.design.shimmer

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import io.github.inflationx.viewpump.Interceptor

@Module
@InstallIn(SingletonComponent::class)
public class ShimmerViewModule {

    @Provides
    @IntoSet
    public fun provideInterceptor(): Interceptor {
        return ShimmerView.createInterceptor()
    }
}
