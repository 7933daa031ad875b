/*
 * Wraps CustomThemeBaseModule's provideBaseInterceptor as a Dagger Factory for a ViewPump
 * Interceptor: the module is captured once, through create or the constructor, and each get
 * forwards to the static helper.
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
public final class CustomThemeBaseModule_BaseInterceptorFactory implements Factory<Interceptor> {
  private final CustomThemeBaseModule module;

  public CustomThemeBaseModule_BaseInterceptorFactory(CustomThemeBaseModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    // Nothing is cached here, so whether repeated get calls share one Interceptor is up to the
    // module method.
    return provideBaseInterceptor(module);
  }

  public static CustomThemeBaseModule_BaseInterceptorFactory create(CustomThemeBaseModule module) {
    return new CustomThemeBaseModule_BaseInterceptorFactory(module);
  }

  public static Interceptor provideBaseInterceptor(CustomThemeBaseModule instance) {
    Interceptor interceptor = instance.provideBaseInterceptor();
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }
}
