/*
 * Turns CustomThemeBaseModule.provideFontInterceptor into a Dagger Factory of ViewPump Interceptor
 * values, holding the module in a final field set by the constructor or by create.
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
public final class CustomThemeBaseModule_FontInterceptorFactory implements Factory<Interceptor> {
  private final CustomThemeBaseModule module;

  public CustomThemeBaseModule_FontInterceptorFactory(CustomThemeBaseModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideFontInterceptor(module);
  }

  public static CustomThemeBaseModule_FontInterceptorFactory create(CustomThemeBaseModule module) {
    return new CustomThemeBaseModule_FontInterceptorFactory(module);
  }

  /**
   * Static so the binding can be built without a factory object; the module's result goes through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static Interceptor provideFontInterceptor(CustomThemeBaseModule instance) {
    Interceptor interceptor = instance.provideFontInterceptor();
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }
}
