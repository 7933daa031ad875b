/*
 * Assembles a fixed set of ViewPump interceptors from three modules. The Builder accepts optional
 * module instances and, in build(), fills any left unset with new defaults. It then hands all
 * three to ViewInterceptorComponentImpl, which keeps them for its lifetime. Each call to
 * interceptors() asks the module factories afresh for ten interceptors and returns them as a
 * read-only set, so no interceptor is cached between calls.
 */
package uk.co.valroro.lib.theme.aggregator;

import dagger.internal.DaggerGenerated;
import dagger.internal.SetBuilder;

import io.github.inflationx.viewpump.Interceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import uk.co.valroro.feature.theme.CustomThemeBaseModule;
import uk.co.valroro.feature.theme.CustomThemeBaseModule_BaseInterceptorFactory;
import uk.co.valroro.feature.theme.CustomThemeBaseModule_FontInterceptorFactory;
import uk.co.valroro.feature.theme.CustomThemeBaseModule_GenericOverrideScopeFactory;
import uk.co.valroro.feature.theme.CustomThemeBaseModule_NestedScrollViewScrollEdgeTintingInterceptorFactory;
import uk.co.valroro.feature.theme.CustomThemeBaseModule_NestedStyleInterceptorFactory;
import uk.co.valroro.feature.theme.CustomThemeBaseModule_RecyclerViewInterceptorFactory;
import uk.co.valroro.feature.theme.CustomThemeBaseModule_ScrollViewScrollEdgeTintingInterceptorFactory;
import uk.co.valroro.feature.theme.CustomThemeBaseModule_ViewPager2ViewInterceptorFactory;
import uk.co.valroro.lib.design.shimmer.ShimmerViewModule;
import uk.co.valroro.lib.design.shimmer.ShimmerViewModule_ProvideShimmerViewInterceptor$shimmerview_releaseFactory;
import uk.co.valroro.lib.navigationui.NavigationViewModule;
import uk.co.valroro.lib.navigationui.NavigationViewModule_ProvideMaterialToolbarNavInterceptor$navigation_ui_releaseFactory;

@DaggerGenerated
public final class DaggerViewInterceptorComponent {
  private DaggerViewInterceptorComponent() {
  }

  /**
   * Shortcut for a component built entirely from default module instances, the same as
   * builder().build() with no setters called.
   */
  public static ViewInterceptorComponent create() {
    return new Builder().build();
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CustomThemeBaseModule customThemeBaseModule;

    private ShimmerViewModule shimmerViewModule;

    private NavigationViewModule navigationViewModule;

    private Builder() {
    }

    /**
     * Modules may be set in any order before build(). Each one still null is replaced here by a
     * fresh default, so build() never passes a null module onward. Calling build() twice on one
     * Builder reuses the same module objects for both components.
     */
    public ViewInterceptorComponent build() {
      if (customThemeBaseModule == null) {
        this.customThemeBaseModule = new CustomThemeBaseModule();
      }
      if (shimmerViewModule == null) {
        this.shimmerViewModule = new ShimmerViewModule();
      }
      if (navigationViewModule == null) {
        this.navigationViewModule = new NavigationViewModule();
      }
      return new ViewInterceptorComponentImpl(customThemeBaseModule, shimmerViewModule, navigationViewModule);
    }

    /**
     * Passing null throws a NullPointerException at once. To get the default module, leave the
     * setter uncalled instead.
     */
    public Builder setCustomThemeBaseModule(CustomThemeBaseModule customThemeBaseModule) {
      this.customThemeBaseModule = Objects.requireNonNull(customThemeBaseModule);
      return this;
    }

    public Builder setNavigationViewModule(NavigationViewModule navigationViewModule) {
      this.navigationViewModule = Objects.requireNonNull(navigationViewModule);
      return this;
    }

    public Builder setShimmerViewModule(ShimmerViewModule shimmerViewModule) {
      this.shimmerViewModule = Objects.requireNonNull(shimmerViewModule);
      return this;
    }
  }

  /**
   * Holds the three modules fixed at build time and has no other state, so one instance can answer
   * interceptors() any number of times.
   */
  public static final class ViewInterceptorComponentImpl implements ViewInterceptorComponent {
    private final CustomThemeBaseModule customThemeBaseModule;

    private final ShimmerViewModule shimmerViewModule;

    private final NavigationViewModule navigationViewModule;

    private final ViewInterceptorComponentImpl viewInterceptorComponentImpl = this;

    private ViewInterceptorComponentImpl(CustomThemeBaseModule customThemeBaseModuleParam,
        ShimmerViewModule shimmerViewModuleParam,
        NavigationViewModule navigationViewModuleParam) {
      this.customThemeBaseModule = customThemeBaseModuleParam;
      this.shimmerViewModule = shimmerViewModuleParam;
      this.navigationViewModule = navigationViewModuleParam;


    }

    @java.lang.Override
    public Set<Interceptor> interceptors() {
      // Contributions are gathered in a fixed order: eight from CustomThemeBaseModule, then one
      // shimmer interceptor and one toolbar navigation interceptor.
      SetBuilder<Interceptor> builder = SetBuilder.newSetBuilder(10);
      builder.add(CustomThemeBaseModule_BaseInterceptorFactory.provideBaseInterceptor(customThemeBaseModule));
      builder.add(CustomThemeBaseModule_NestedStyleInterceptorFactory.provideNestedStyleInterceptor(customThemeBaseModule));
      builder.add(CustomThemeBaseModule_GenericOverrideScopeFactory.provideGenericOverrideScopeInterceptor(customThemeBaseModule));
      builder.add(CustomThemeBaseModule_FontInterceptorFactory.provideFontInterceptor(customThemeBaseModule));
      builder.add(CustomThemeBaseModule_RecyclerViewInterceptorFactory.provideRecyclerViewInterceptor(customThemeBaseModule));
      builder.add(CustomThemeBaseModule_ViewPager2ViewInterceptorFactory.provideViewPager2ViewInterceptor(customThemeBaseModule));
      builder.add(CustomThemeBaseModule_NestedScrollViewScrollEdgeTintingInterceptorFactory.provideNestedScrollViewScrollEdgeTintingInterceptor(customThemeBaseModule));
      builder.add(CustomThemeBaseModule_ScrollViewScrollEdgeTintingInterceptorFactory.provideScrollViewScrollEdgeTintingInterceptor(customThemeBaseModule));
      builder.add(ShimmerViewModule_ProvideShimmerViewInterceptor$shimmerview_releaseFactory.provideShimmerViewInterceptor(shimmerViewModule));
      builder.add(NavigationViewModule_ProvideMaterialToolbarNavInterceptor$navigation_ui_releaseFactory.provideInstance(navigationViewModule));
      // Immutable result; interceptors that are equal to one another appear once, and the set does
      // not keep the order they were added in, so callers must not rely on ordering.
      return builder.build();
    }
  }
}
