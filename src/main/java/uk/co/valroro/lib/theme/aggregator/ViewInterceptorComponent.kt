package uk.co.valroro.lib.theme.aggregator

import dagger.Component
import io.github.inflationx.viewpump.Interceptor
import uk.co.valroro.feature.theme.CustomThemeBaseModule
import uk.co.valroro.lib.design.shimmer.ShimmerViewModule
import uk.co.valroro.lib.navigationui.NavigationViewModule

/**
 * Gathers the ViewPump interceptors that theme every inflated view (see wrapContextWithInit).
 */
@Component(modules = [CustomThemeBaseModule::class, ShimmerViewModule::class, NavigationViewModule::class])
interface ViewInterceptorComponent {

    fun interceptors(): Set<Interceptor>

    fun provideInterceptors(): Set<Interceptor> = interceptors()

    companion object {
        /** One component for the process, built on first use. */
        val instance: ViewInterceptorComponent by lazy { DaggerViewInterceptorComponent.create() }
    }
}
