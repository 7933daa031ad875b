/*
 * Exposes a CustomThemeBaseModule method through Dagger's Factory interface for a ViewPump
 * Interceptor, keeping the module given to create or the constructor in a final field.
 */
package uk.co.valroro.feature.theme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.github.inflationx.viewpump.Interceptor;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class CustomThemeBaseModule_ViewPager2ViewInterceptorFactory implements Factory<Interceptor> {
  private final CustomThemeBaseModule module;

  public CustomThemeBaseModule_ViewPager2ViewInterceptorFactory(CustomThemeBaseModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideViewPager2ViewInterceptor(module);
  }

  public static CustomThemeBaseModule_ViewPager2ViewInterceptorFactory create(
      CustomThemeBaseModule module) {
    return new CustomThemeBaseModule_ViewPager2ViewInterceptorFactory(module);
  }

  public static Interceptor provideViewPager2ViewInterceptor(CustomThemeBaseModule instance) {
    // The call goes to provideViewPager2Interceptor, and the Interceptor it returns is passed to
    // Preconditions.checkNotNullFromProvides and then returned; nothing is stored between get calls.
    Interceptor interceptor = instance.provideViewPager2Interceptor();
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }
}
