/*
 * Dagger factory that exposes ButtonNavigationImpl as the ButtonNavigation interface. It passes
 * the resolved implementation to
 * ButtonNavigationImpl.Module.INSTANCE.buttonNavigation$app_release.
 */
package uk.co.valroro.feature.deeplink;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ButtonNavigationImpl_Module_ButtonNavigation$app_releaseFactory implements Factory<ButtonNavigation> {
  private final Provider<ButtonNavigationImpl> implProvider;

  public ButtonNavigationImpl_Module_ButtonNavigation$app_releaseFactory(
      Provider<ButtonNavigationImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public ButtonNavigation get() {
    // Whether the same ButtonNavigationImpl is reused depends on the implementation provider; this
    // class adds no caching.
    return buttonNavigation$app_release(implProvider.get());
  }

  public static ButtonNavigationImpl_Module_ButtonNavigation$app_releaseFactory create(
      Provider<ButtonNavigationImpl> implProvider) {
    return new ButtonNavigationImpl_Module_ButtonNavigation$app_releaseFactory(implProvider);
  }

  public static ButtonNavigation buttonNavigation$app_release(ButtonNavigationImpl impl) {
    ButtonNavigation navigation = ButtonNavigationImpl.Module.INSTANCE.buttonNavigation$app_release(impl);
    // A null result from the module is rejected with a NullPointerException.
    Preconditions.checkNotNullFromProvides(navigation);
    return navigation;
  }
}
