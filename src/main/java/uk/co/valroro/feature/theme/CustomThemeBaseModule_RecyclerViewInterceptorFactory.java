/*
 * Exposes CustomThemeBaseModule.provideRecyclerViewInterceptor as a Dagger Factory for a ViewPump
 * Interceptor; the module reference is fixed at construction and never changes.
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
public final class CustomThemeBaseModule_RecyclerViewInterceptorFactory implements Factory<Interceptor> {
  private final CustomThemeBaseModule module;

  public CustomThemeBaseModule_RecyclerViewInterceptorFactory(CustomThemeBaseModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideRecyclerViewInterceptor(module);
  }

  public static CustomThemeBaseModule_RecyclerViewInterceptorFactory create(
      CustomThemeBaseModule module) {
    return new CustomThemeBaseModule_RecyclerViewInterceptorFactory(module);
  }

  /**
   * Public and static so callers can obtain the Interceptor straight from a module instance
   * without building this factory; the value is handed to Preconditions.checkNotNullFromProvides first.
   */
  public static Interceptor provideRecyclerViewInterceptor(CustomThemeBaseModule instance) {
    Interceptor interceptor = instance.provideRecyclerViewInterceptor();
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }
}
