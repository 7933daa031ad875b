/*
 * Hilt base for FolderPlaybackService, a media3 MediaLibraryService. onCreate injects the
 * service's fields before calling super.onCreate, through a service component manager that is
 * created lazily and only once. Injection goes through FolderPlaybackService_GeneratedInjector and
 * happens at most once per instance.
 */
package uk.co.valroro.feature.folder.ui.player;

import androidx.annotation.CallSuper;
import androidx.media3.session.MediaLibraryService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_FolderPlaybackService extends MediaLibraryService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_FolderPlaybackService() {
  }

  @Override
  public final Object generatedComponent() {
    return getServiceComponentManager().generatedComponent();
  }

  @Override
  @CallSuper
  public void onCreate() {
    // Injection comes first, so the subclass fields filled by the injector are already set when
    // MediaLibraryService's own onCreate runs.
    injectIfNecessary();
    super.onCreate();
  }

  public final ServiceComponentManager getServiceComponentManager() {
    // The volatile field and the recheck under componentManagerLock mean only one
    // ServiceComponentManager is created, even if two threads ask at once.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createServiceComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentManager componentManager() {
    return getServiceComponentManager();
  }

  public ServiceComponentManager createServiceComponentManager() {
    return new ServiceComponentManager(this);
  }

  public void injectIfNecessary() {
    if (!injected) {
      // The flag is raised before inject, so even if inject throws, a later call does not try
      // again.
      injected = true;
      ((FolderPlaybackService_GeneratedInjector) generatedComponent()).inject((FolderPlaybackService) this);
    }
  }
}
