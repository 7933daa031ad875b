/*
 * Supplies PlanListItem.Mapper objects built from the Application given by a provider. get() reads
 * the provider and constructs a new Mapper through newInstance on each call. The Reusable scope
 * metadata lets Dagger reuse a mapper instead of calling this factory every time, but the factory
 * itself does not cache.
 */
package uk.co.valroro.feature.paywall.ui;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class PlanListItem_Mapper_Factory implements Factory<PlanListItem.Mapper> {
  private final Provider<Application> applicationProvider;

  public PlanListItem_Mapper_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PlanListItem.Mapper get() {
    return newInstance(applicationProvider.get());
  }

  public static PlanListItem_Mapper_Factory create(Provider<Application> applicationProvider) {
    return new PlanListItem_Mapper_Factory(applicationProvider);
  }

  public static PlanListItem.Mapper newInstance(Application application) {
    return new PlanListItem.Mapper(application);
  }
}
