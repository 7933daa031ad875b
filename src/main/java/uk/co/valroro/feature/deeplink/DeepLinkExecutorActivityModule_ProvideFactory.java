/*
 * Dagger factory for the activity-level DeepLinkExecutor, marked by the
 * DeepLinkExecutor.ActivityScoped qualifier. get() resolves a FragmentActivity, AnalyticsClient,
 * Retrofit and GetGroup, then asks DeepLinkExecutorActivityModule.provide to build the executor.
 * The result is checked for null before it is returned. The fragment counterpart takes a Fragment
 * instead of an activity and lists the remaining dependencies in a different order.
 */
package uk.co.valroro.feature.deeplink;

import androidx.fragment.app.FragmentActivity;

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
 * The qualifier lets this binding sit beside the fragment-qualified DeepLinkExecutor; consumers
 * choose between them by annotation.
 */
@ScopeMetadata
@QualifierMetadata("uk.co.valroro.feature.deeplink.DeepLinkExecutor.ActivityScoped")
@DaggerGenerated
public final class DeepLinkExecutorActivityModule_ProvideFactory implements Factory<DeepLinkExecutor> {
  private final DeepLinkExecutorActivityModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<GetGroup> getGroupProvider;

  public DeepLinkExecutorActivityModule_ProvideFactory(DeepLinkExecutorActivityModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<AnalyticsClient> analyticsClientProvider, Provider<Retrofit> retrofitProvider,
      Provider<GetGroup> getGroupProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.retrofitProvider = retrofitProvider;
    this.getGroupProvider = getGroupProvider;
  }

  @Override
  public DeepLinkExecutor get() {
    // Dependencies are fetched in the order activity, analytics, Retrofit, GetGroup, which differs
    // from the fragment module's order; keep the argument positions aligned with provide's
    // signature when editing.
    return provide(module, activityProvider.get(), analyticsClientProvider.get(), retrofitProvider.get(), getGroupProvider.get());
  }

  public static DeepLinkExecutorActivityModule_ProvideFactory create(
      DeepLinkExecutorActivityModule module, Provider<FragmentActivity> activityProvider,
      Provider<AnalyticsClient> analyticsClientProvider, Provider<Retrofit> retrofitProvider,
      Provider<GetGroup> getGroupProvider) {
    return new DeepLinkExecutorActivityModule_ProvideFactory(module, activityProvider, analyticsClientProvider, retrofitProvider, getGroupProvider);
  }

  public static DeepLinkExecutor provide(DeepLinkExecutorActivityModule instance,
      FragmentActivity activity, AnalyticsClient analyticsClient, Retrofit retrofit,
      GetGroup getGroup) {
    DeepLinkExecutor executor = instance.provide(activity, analyticsClient, retrofit, getGroup);
    // A null executor from the module fails here with a NullPointerException.
    Preconditions.checkNotNullFromProvides(executor);
    return executor;
  }
}
