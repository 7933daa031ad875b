/*
 * Adapts a CustomThemeBaseModule method to Dagger's Factory interface for a ViewPump Interceptor,
 * keeping the module passed to the constructor or to create.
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
public final class CustomThemeBaseModule_GenericOverrideScopeFactory implements Factory<Interceptor> {
  private final CustomThemeBaseModule module;

  public CustomThemeBaseModule_GenericOverrideScopeFactory(CustomThemeBaseModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    // Each get call asks the module again, with no caching.
    return provideGenericOverrideScopeInterceptor(module);
  }

  public static CustomThemeBaseModule_GenericOverrideScopeFactory create(CustomThemeBaseModule module) {
    return new CustomThemeBaseModule_GenericOverrideScopeFactory(module);
  }

  public static Interceptor provideGenericOverrideScopeInterceptor(CustomThemeBaseModule instance) {
    // Despite the factory's name, the module method called here is provideGenericInterceptor; its
    // result passes through Preconditions.checkNotNullFromProvides and the same reference is returned.
    Interceptor interceptor = instance.provideGenericInterceptor();
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }
}
