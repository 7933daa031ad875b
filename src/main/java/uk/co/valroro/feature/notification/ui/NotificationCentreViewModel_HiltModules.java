package uk.co.valroro.feature.notification.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;

/**
 * The Hilt_ module for {@link NotificationCentreViewModel NotificationCentreViewModel}.
 */
@OriginatingElement(topLevelClass = NotificationCentreViewModel.class)
public final class NotificationCentreViewModel_HiltModules {
  /**
   * Holder for the two modules; never instantiated.
   */
  private NotificationCentreViewModel_HiltModules() {
  }

  /**
   * The Hilt_ binds module for members into {@link androidx.lifecycle.ViewModel ViewModel}'s {@link dagger.hilt.android.internal.lifecycle.HiltViewModelMap HiltViewModelMap}.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the HiltViewModelMap under its class; the lazy key avoids loading
     * the class until the entry is looked up.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @ClassKey(NotificationCentreViewModel.class)
    public abstract ViewModel bindViewModel(NotificationCentreViewModel notificationCentreViewModel);
  }

  /**
   * The Hilt_ module that adds this view model to {@link dagger.hilt.android.internal.lifecycle.HiltViewModelMap HiltViewModelMap}'s key set.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks the class in the key set; the value is always true and only the key matters.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @ClassKey(NotificationCentreViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
