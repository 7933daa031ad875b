/*
 * A Hilt module that adds ViewPump interceptors to a singleton-scoped set. The set holds a base
 * override scope, a Calligraphy font interceptor, a generic style scope, a nested style scope, and
 * scroll, RecyclerView, nested-scroll-edge and ViewPager2 interceptors. Each scope-based provider
 * fills a new scope with registration calls and then turns it into an interceptor with
 * createInterceptor. Every registration therefore has to come before that final call.
 */
package uk.co.valroro.feature.theme

import androidx.viewpager2.widget.viewPager2ScrollEdgeTinting
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptorWrapper
import io.github.inflationx.viewpump.Interceptor
import uk.co.valroro.lib.design.R

@InstallIn(SingletonComponent::class)
@Module
internal class CustomThemeBaseModule {

  @Provides
  @IntoSet
  fun provideBaseInterceptor(): Interceptor {
    // A new scope for each provision. Each call below adds its overrides to this scope in the
    // order written.
    val scope = OverrideScope()
    // `with` puts AndroidViewInterceptor in scope, which Kotlin needs to call a member extension
    // it declares. The same holds for the other `with` calls here.
    with(AndroidViewInterceptor) { scope.registerViewOverrides() }
    scope.addTextViewOverrides()
    scope.registerButtonOverrides()
    scope.registerCardOverrides()
    scope.registerProgressBarOverrides()
    scope.addEditTextOverrides()
    scope.registerResourceOverrides()
    scope.addImageViewOverrides()
    scope.registerCircleProgressBarInterceptors()
    scope.addTextInputLayoutOverrides()
    with(MaterialToolbarInterceptor) { scope.overrideAppToolbar() }
    scope.addTabLayoutOverrides()
    scope.registerAvatarOverrides()
    scope.registerBadgeOverrides()
    OverrideCheckableViews.registerOverrides(scope)
    return scope.createInterceptor()
  }

  @Provides
  @IntoSet
  fun provideFontInterceptor(): Interceptor {
    // Calligraphy applies the default font file to text that gives no font of its own through the
    // attribute named here.
    return CalligraphyInterceptorWrapper(
      CalligraphyConfig.Builder()
        .setDefaultFontPath("proximanova-regular-webfont.ttf")
        .setFontAttrId(R.attr.fontPath)
        .build()
    )
  }

  @Provides
  @IntoSet
  fun provideGenericInterceptor(): Interceptor {
    // Uses GenericOverrideScope, a separate scope type from the base provider's OverrideScope.
    val scope = GenericOverrideScope()
    with(AndroidViewInterceptor) { scope.registerGenericViewOverrides() }
    with(ListMenuItemViewInterceptor) { scope.addListMenuItemOverrides() }
    with(ActionMenuItemViewInterceptor) { scope.register() }
    with(MaterialToolbarInterceptor) { scope.overrideToolbarStyle() }
    return scope.createInterceptor()
  }

  @Provides
  @IntoSet
  fun provideScrollInterceptor(): Interceptor =
    createScrollViewInterceptor()

  @Provides
  @IntoSet
  fun provideNestedStyleInterceptor(): Interceptor {
    // Only the member avatar override is registered on this scope.
    val scope = NestedStyleOverrideScope()
    scope.overrideMemberAvatarView()
    return scope.createInterceptor()
  }

  @Provides
  @IntoSet
  fun provideRecyclerViewInterceptor(): Interceptor =
    createRecyclerViewInterceptor()

  @Provides
  @IntoSet
  fun provideScrollEdgeInterceptor(): Interceptor =
    createNestedScrollViewInterceptor()

  @Provides
  @IntoSet
  fun provideViewPager2Interceptor(): Interceptor =
    viewPager2ScrollEdgeTinting()
}
