/*
 * Registers SubSearchArticlesFragment.SubSearchArticlesViewModel with Hilt's view model support.
 * BindsModule, in the view model component, puts the instance into a ViewModel map keyed by its
 * class. KeyModule, in the activity-retained component, adds a key-set entry under the same class
 * key.
 */
package uk.co.valroro.feature.search.ui;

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

@OriginatingElement(topLevelClass = SubSearchArticlesFragment.class)
public final class SubSearchArticlesFragment_SubSearchArticlesViewModel_HiltModules {
  private SubSearchArticlesFragment_SubSearchArticlesViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds exposes the given instance as a ViewModel without wrapping it. IntoMap with ClassKey
     * files it under the nested view model class.
     */
    @Binds
    @IntoMap
    @ClassKey(SubSearchArticlesFragment.SubSearchArticlesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SubSearchArticlesFragment.SubSearchArticlesViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(SubSearchArticlesFragment.SubSearchArticlesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true; the ClassKey, not the value, is what identifies this entry in the key set.
      return true;
    }
  }
}
