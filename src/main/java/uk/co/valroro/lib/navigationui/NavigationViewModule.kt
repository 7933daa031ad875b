/*
 * Contributes a ViewPump Interceptor to the app-wide Hilt set; the toolbar entry is added to a new
 * GenericOverrideScope before that scope's createInterceptor is called.
 */
package uk.co.valroro.lib.navigationui

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import io.github.inflationx.viewpump.Interceptor
import uk.co.valroro.feature.theme.GenericOverrideScope

@Module
@InstallIn(SingletonComponent::class)
class NavigationViewModule {
    @Provides
    @IntoSet
    fun provideInterceptor(): Interceptor =
        GenericOverrideScope().run {
            ToolbarViewInterceptor.registerToolbarInterceptor(this)
            createInterceptor()
        }
}
