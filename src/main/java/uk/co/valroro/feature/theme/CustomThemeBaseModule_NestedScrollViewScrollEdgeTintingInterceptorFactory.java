/*
 * Supplies a ViewPump Interceptor through Dagger's Factory interface by forwarding to a
 * CustomThemeBaseModule held in a final field; create and the constructor are the two ways to bind
 * that module.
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
public final class CustomThemeBaseModule_NestedScrollViewScrollEdgeTintingInterceptorFactory implements Factory<Interceptor> {
  private final CustomThemeBaseModule module;

  public CustomThemeBaseModule_NestedScrollViewScrollEdgeTintingInterceptorFactory(
      CustomThemeBaseModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideNestedScrollViewScrollEdgeTintingInterceptor(module);
  }

  public static CustomThemeBaseModule_NestedScrollViewScrollEdgeTintingInterceptorFactory create(
      CustomThemeBaseModule module) {
    return new CustomThemeBaseModule_NestedScrollViewScrollEdgeTintingInterceptorFactory(module);
  }

  public static Interceptor provideNestedScrollViewScrollEdgeTintingInterceptor(
      CustomThemeBaseModule instance) {
    // The module method used is provideScrollInterceptor, not a method named after this factory;
    // its return value goes to Preconditions.checkNotNullFromProvides and then back to the caller.
    Interceptor interceptor = instance.provideScrollInterceptor();
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }
}
