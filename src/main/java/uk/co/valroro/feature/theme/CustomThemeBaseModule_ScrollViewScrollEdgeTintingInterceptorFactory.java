/*
 * Bridges a CustomThemeBaseModule method to Dagger's Factory interface for a ViewPump Interceptor;
 * the module is fixed when create or the constructor runs.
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
public final class CustomThemeBaseModule_ScrollViewScrollEdgeTintingInterceptorFactory implements Factory<Interceptor> {
  private final CustomThemeBaseModule module;

  public CustomThemeBaseModule_ScrollViewScrollEdgeTintingInterceptorFactory(
      CustomThemeBaseModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideScrollViewScrollEdgeTintingInterceptor(module);
  }

  public static CustomThemeBaseModule_ScrollViewScrollEdgeTintingInterceptorFactory create(
      CustomThemeBaseModule module) {
    return new CustomThemeBaseModule_ScrollViewScrollEdgeTintingInterceptorFactory(module);
  }

  public static Interceptor provideScrollViewScrollEdgeTintingInterceptor(
      CustomThemeBaseModule instance) {
    // Here the module method is provideScrollEdgeInterceptor; each get reaches it through this
    // helper, with no caching, and the result is passed to Preconditions.checkNotNullFromProvides before it is returned.
    Interceptor interceptor = instance.provideScrollEdgeInterceptor();
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }
}
