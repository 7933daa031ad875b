/*
 * Dagger factory for the fragment-level DeepLinkExecutor, marked by the
 * DeepLinkExecutor.FragmentScoped qualifier. get() resolves a Fragment, Retrofit, GetGroup and
 * AnalyticsClient, then asks DeepLinkExecutorFragmentModule.provide to build the executor. The
 * result is checked for null before it is returned. ButtonNavigationImpl_Factory records this same
 * qualifier.
 */
package uk.co.valroro.feature.deeplink;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.group.domain.GetGroup;

/**
 * The qualifier separates this binding from the activity-qualified DeepLinkExecutor, so both can
 * exist in one graph.
 */
@ScopeMetadata
@QualifierMetadata("uk.co.valroro.feature.deeplink.DeepLinkExecutor.FragmentScoped")
@DaggerGenerated
public final class DeepLinkExecutorFragmentModule_ProvideFactory implements Factory<DeepLinkExecutor> {
  private final DeepLinkExecutorFragmentModule module;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<GetGroup> getGroupProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  public DeepLinkExecutorFragmentModule_ProvideFactory(DeepLinkExecutorFragmentModule module,
      Provider<Fragment> fragmentProvider, Provider<Retrofit> retrofitProvider,
      Provider<GetGroup> getGroupProvider, Provider<AnalyticsClient> analyticsClientProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.retrofitProvider = retrofitProvider;
    this.getGroupProvider = getGroupProvider;
    this.analyticsClientProvider = analyticsClientProvider;
  }

  @Override
  public DeepLinkExecutor get() {
    // Providers are queried in the order fragment, Retrofit, GetGroup, analytics, matching
    // provide's parameters; this differs from the activity factory, where analytics comes second.
    return provide(module, fragmentProvider.get(), retrofitProvider.get(), getGroupProvider.get(), analyticsClientProvider.get());
  }

  public static DeepLinkExecutorFragmentModule_ProvideFactory create(
      DeepLinkExecutorFragmentModule module, Provider<Fragment> fragmentProvider,
      Provider<Retrofit> retrofitProvider, Provider<GetGroup> getGroupProvider,
      Provider<AnalyticsClient> analyticsClientProvider) {
    return new DeepLinkExecutorFragmentModule_ProvideFactory(module, fragmentProvider, retrofitProvider, getGroupProvider, analyticsClientProvider);
  }

  public static DeepLinkExecutor provide(DeepLinkExecutorFragmentModule instance,
      Fragment fragment, Retrofit retrofit, GetGroup getGroup,
      AnalyticsClient analyticsClient) {
    DeepLinkExecutor executor = instance.provide(fragment, retrofit, getGroup, analyticsClient);
    // A null executor from the module fails here with a NullPointerException instead of being
    // injected.
    Preconditions.checkNotNullFromProvides(executor);
    return executor;
  }
}
