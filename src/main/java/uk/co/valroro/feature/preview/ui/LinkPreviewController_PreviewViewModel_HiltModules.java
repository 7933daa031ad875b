/*
 * Two Dagger modules register PreviewViewModel with Hilt's view model lookup. BindsModule,
 * installed in ViewModelComponent, puts the view model into the Hilt view model map keyed by its
 * class. KeyModule, installed in ActivityRetainedComponent, adds that same class key to the key
 * set, so both must use PreviewViewModel.class.
 */
package uk.co.valroro.feature.preview.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;

/**
 * A collection of Dagger modules for the @HiltViewModel injections in this class.
 */
@OriginatingElement(
    topLevelClass = LinkPreviewController.class
)
public final class LinkPreviewController_PreviewViewModel_HiltModules {
  private LinkPreviewController_PreviewViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(LinkPreviewController.PreviewViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(LinkPreviewController.PreviewViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(LinkPreviewController.PreviewViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
