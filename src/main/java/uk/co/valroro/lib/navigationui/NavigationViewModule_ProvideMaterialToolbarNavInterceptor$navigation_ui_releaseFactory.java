/*
 * Supplies a ViewPump Interceptor by delegating to a NavigationViewModule instance held from
 * construction. get() and the static provideInstance both end in the same module call.
 */
package uk.co.valroro.lib.navigationui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.github.inflationx.viewpump.Interceptor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NavigationViewModule_ProvideMaterialToolbarNavInterceptor$navigation_ui_releaseFactory implements Factory<Interceptor> {
  /**
   * The module whose provideInterceptor method makes each Interceptor. It is fixed for this
   * factory's lifetime.
   */
  private final NavigationViewModule module;

  public NavigationViewModule_ProvideMaterialToolbarNavInterceptor$navigation_ui_releaseFactory(
      NavigationViewModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideInstance(module);
  }

  public static NavigationViewModule_ProvideMaterialToolbarNavInterceptor$navigation_ui_releaseFactory create(
      NavigationViewModule module) {
    // Each create call makes a new factory, but factories built over the same module reach the
    // same provideInterceptor method.
    return new NavigationViewModule_ProvideMaterialToolbarNavInterceptor$navigation_ui_releaseFactory(module);
  }

  /**
   * Nothing is cached here, so whether callers share one Interceptor depends entirely on
   * module.provideInterceptor. The result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static Interceptor provideInstance(NavigationViewModule module) {
    Interceptor interceptor = module.provideInterceptor();
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }
}
