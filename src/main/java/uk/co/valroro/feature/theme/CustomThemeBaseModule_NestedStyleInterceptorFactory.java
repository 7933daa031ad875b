/*
 * Exposes CustomThemeBaseModule.provideNestedStyleInterceptor as a Dagger Factory of ViewPump
 * Interceptor, storing the module from the constructor or create in a final field.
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
public final class CustomThemeBaseModule_NestedStyleInterceptorFactory implements Factory<Interceptor> {
  private final CustomThemeBaseModule module;

  public CustomThemeBaseModule_NestedStyleInterceptorFactory(CustomThemeBaseModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    // No memoization: every get call runs the static helper, which asks the module afresh and
    // passes its result to Preconditions.checkNotNullFromProvides before returning it.
    return provideNestedStyleInterceptor(module);
  }

  public static CustomThemeBaseModule_NestedStyleInterceptorFactory create(
      CustomThemeBaseModule module) {
    return new CustomThemeBaseModule_NestedStyleInterceptorFactory(module);
  }

  public static Interceptor provideNestedStyleInterceptor(CustomThemeBaseModule instance) {
    Interceptor interceptor = instance.provideNestedStyleInterceptor();
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }
}
