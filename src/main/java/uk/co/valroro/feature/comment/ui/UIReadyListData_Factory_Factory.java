/*
 * Supplies UIReadyListData.Factory objects to Dagger from an Application provider and a
 * Highlight.Mapper provider. get() reads both providers and passes the values to newInstance,
 * which calls the UIReadyListData.Factory constructor. create() wraps the providers in a new
 * instance of this class. The result is itself a factory, so this class builds the builder, not
 * the list data.
 */
package uk.co.valroro.feature.comment.ui;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.mention.ui.Highlight;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UIReadyListData_Factory_Factory implements Factory<UIReadyListData.Factory> {
  private final Provider<Application> applicationProvider;

  private final Provider<Highlight.Mapper> mapperProvider;

  public UIReadyListData_Factory_Factory(Provider<Application> applicationProvider,
      Provider<Highlight.Mapper> mapperProvider) {
    this.applicationProvider = applicationProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public UIReadyListData.Factory get() {
    // Each call constructs a new UIReadyListData.Factory; nothing is cached between calls.
    return newInstance(applicationProvider.get(), mapperProvider.get());
  }

  public static UIReadyListData_Factory_Factory create(
      Provider<Application> applicationProvider, Provider<Highlight.Mapper> mapperProvider) {
    return new UIReadyListData_Factory_Factory(applicationProvider, mapperProvider);
  }

  public static UIReadyListData.Factory newInstance(Application application, Highlight.Mapper mapper) {
    return new UIReadyListData.Factory(application, mapper);
  }
}
